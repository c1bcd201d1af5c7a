package app.consent;

/**
 * Shares one flag array with the delayed timeout task, so both see the same value.
 */
public final class TimeoutHolder {
    public final ConsentController owner;
    public final boolean[] flags;

    public TimeoutHolder(ConsentController owner, boolean[] flags) {
        this.owner = owner;
        this.flags = flags;
    }
}
