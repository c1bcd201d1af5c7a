/* Stand-in for a Play Games saved game: its open contents. */
package t0;

public interface b_2 {
    app.saves.SavedContents n0();
}
