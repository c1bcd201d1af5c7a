/* Stand-in for the Play Games saved-game metadata changes: the change that changes nothing. */
package t0;

public final class e_2 {
    public static final f_2 D = app.saves.MetadataChanges.EMPTY;
}
