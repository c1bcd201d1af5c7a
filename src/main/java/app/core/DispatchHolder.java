package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

import base.AbstractProvider;
import core.DispatchTarget;

/**
 * One holder with several roles, each its own constructor: only the roles that the program calls.
 */
public final class DispatchHolder {
    public Object item;
    public String qualifier;
    public AbstractProvider provider;
    public AbstractProvider.AppInfo info;
    public Object primary;
    public Object secondary;

    /** Billing param builders: 16 product details params (item details, qualifier offer token), 17 product query (item id, qualifier type). */
    public DispatchHolder(int kind, boolean unused) {
    }

    /** Store link: type 2 Amazon, 9 LG World, 10 BlackBerry App World, any other Google Play. */
    public DispatchHolder(DispatchTarget target) {
        provider = target.type == 2 ? new StoreSpec(0) : target.type == 9 ? new LgWorldStore() : target.type == 10 ? new StoreSpec(1) : new StoreSpec(3);
        info = new AbstractProvider.AppInfo(target.packageName, target.marketId, target.webId);
    }

    /** Player-icon upload: the sign-in callback (primary) sends its player (secondary) with the icon. */
    public DispatchHolder(Object callback, Object player, int kind, boolean unused) {
        primary = callback;
        secondary = player;
    }

    /** Event builder: the event name (primary) and its properties (secondary). */
    public DispatchHolder(String name) {
        primary = name;
        secondary = new Bundle();
    }

    public void checkKey(String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Event property key must not be empty");
        }
    }

    /** Replies on event 1 with status 1 and {i, n}, plus "p" (the icon as PNG) when there is one. */
    public void uploadGameIcon(Bitmap icon) {
        app.consent.PlayGamesBridge owner = ((app.consent.IntentImageCallback) primary).owner;
        com.google.android.gms.games.f_2 player = (com.google.android.gms.games.f_2) secondary;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (icon != null) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        owner.loadStarted = false;
        owner.sendMessage(1, 0, 1, 0, app.consent.PlayGamesBridge.buildEntryJson(player.h0(), player.k(), png.toByteArray()));
    }

    public void launchViewIntent(Context context) {
        provider.openDetails(context, info);
    }
}
