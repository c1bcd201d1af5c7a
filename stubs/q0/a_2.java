/* Stand-in for a Play Games leaderboard score: the score (S) and its rank (T). */
package q0;

public final class a_2 {
    public final long score;
    public final long rank;

    public a_2(long score, long rank) {
        this.score = score;
        this.rank = rank;
    }

    public long S() {
        return score;
    }

    public long T() {
        return rank;
    }
}
