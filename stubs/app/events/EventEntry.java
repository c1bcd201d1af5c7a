/* Stand-in for a Play Games event of a batch: the event's name is what the service records. */
package app.events;

import android.os.Bundle;

public final class EventEntry {
    public final String name;

    public EventEntry(long time, String name, Bundle properties) {
        this.name = name;
    }
}
