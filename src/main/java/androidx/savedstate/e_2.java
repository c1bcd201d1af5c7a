/*
 * Stores providers by string key in insertion order and hands out restored Bundles one key at a
 * time. b appends a new key-provider entry at the map's tail and throws if the key is already
 * taken. a returns and removes the sub-bundle saved under a key, but only once d is true.
 */
package androidx.savedstate;

import android.os.BaseBundle;
import android.os.Bundle;

import collection.LinkedEntryMap;
import collection.MapEntry;

public final class e_2 {
    public final LinkedEntryMap a = new LinkedEntryMap();
    public boolean f = true;
    public Bundle c;
    public boolean b;
    public boolean d;
    public a_2 e;

    public final Bundle a(String key) {
        if (!this.d) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        } else {
            Bundle restored = this.c;
            Bundle result;
            if (restored != null) {
                result = restored.getBundle(key);
                restored = this.c;
                if (restored != null) {
                    restored.remove(key);
                }

                BaseBundle remaining = this.c;
                // Once the last key is taken, c becomes null, so later calls return null without a
                // lookup; with keys x and y restored, asking for x and then y leaves c null.
                if (remaining == null || remaining.isEmpty()) {
                    this.c = null;
                }
            } else {
                result = null;
            }

            return result;
        }
    }

    public final void b(String key, d_2 provider) {
        LinkedEntryMap entries = this.a;
        MapEntry entry = entries.getEntry(key);
        Object existing;
        if (entry != null) {
            existing = entry.value;
        } else {
            entry = new MapEntry(key, provider);
            // The new entry is linked at the tail by hand, so walking from head follows
            // registration order.
            ++entries.size;
            MapEntry tail = entries.tail;
            if (tail == null) {
                entries.head = entry;
                entries.tail = entry;
            } else {
                tail.next = entry;
                entry.previous = tail;
                entries.tail = entry;
            }

            existing = null;
        }

        if (existing == null) {
            return;
        }

        StringBuilder message = new StringBuilder();
        message.append("SavedStateProvider with the given key is already registered");
        throw new IllegalArgumentException(message.toString());
    }
}
