/* Stand-in for the Play Games saved-game metadata changes. */
package app.saves;

public final class MetadataChanges {
    public static final t0.f_2 EMPTY = new t0.f_2(null, null, null, null, null);
}
