/* Stand-in for the Play Games compare-profile screen of another player. */
package com.google.android.gms.internal.games_v2;

import android.content.Intent;

import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;

public final class D_2 implements i_2 {
    public final String otherId;
    public final String otherName;
    public final String currentName;

    public D_2(String otherId, String otherName, String currentName) {
        this.otherId = otherId;
        this.otherName = otherName;
        this.currentName = currentName;
    }

    @Override
    public tasks.Task a(e_2 client) {
        client.service();
        Intent intent = new Intent("playgames.COMPARE_PROFILE").putExtra("oi", otherId).putExtra("o", otherName).putExtra("m", currentName);
        return TaskImpl.of(intent, null);
    }
}
