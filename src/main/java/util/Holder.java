package util;

/**
 * Holds one value for the code that reads it back; kind says which value it is.
 */
public final class Holder {
    public final int kind;
    public final Object value;

    public Holder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
