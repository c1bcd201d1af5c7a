/* Stand-in for the Play Games error that asks the player to share the friends list first. */
package com.google.android.gms.games;

import android.app.PendingIntent;

public final class FriendsResolutionRequiredException extends Exception {
    public final PendingIntent resolution;

    public FriendsResolutionRequiredException(PendingIntent resolution) {
        super("Friends list access required");
        this.resolution = resolution;
    }

    public PendingIntent c() {
        return resolution;
    }
}
