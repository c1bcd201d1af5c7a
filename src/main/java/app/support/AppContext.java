package app.support;

import games.callbacks.GamesCallbacks;

/**
 * What the activity hands every module: the notification icon and the shared callbacks.
 */
public final class AppContext {
    public int iconRes;
    public GamesCallbacks callbacks;
}
