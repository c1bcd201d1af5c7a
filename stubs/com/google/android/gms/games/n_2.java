/* Stand-in for a Play Games saved-game conflict: the stored game (a), the conflict id (b), the conflicting game (c) and contents for the resolution (d). */
package com.google.android.gms.games;

import app.saves.SavedContents;
import app.saves.SavedGame;

public final class n_2 {
    public final SavedGame a;
    public final String b;
    public final SavedGame c;
    public final SavedContents d;

    public n_2(SavedGame a, String b, SavedGame c, SavedContents d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
