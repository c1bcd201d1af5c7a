/* Stand-in for a Play Games event of a batch: when, which event, and its properties. */
package app.events;

import android.os.Bundle;

public final class EventEntry {
    public final long time;
    public final String name;
    public final Bundle properties;

    public EventEntry(long time, String name, Bundle properties) {
        this.time = time;
        this.name = name;
        this.properties = properties;
    }
}
