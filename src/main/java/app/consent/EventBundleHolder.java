package app.consent;

import app.core.DispatchHolder;

/**
 * Wraps a single DispatchHolder, which is fixed at construction.
 */
public final class EventBundleHolder {
    public final DispatchHolder eventBuilder;

    public EventBundleHolder(DispatchHolder keyed_entry) {
        this.eventBuilder = keyed_entry;
    }
}
