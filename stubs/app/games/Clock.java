/* Stand-in for the Play services clock. */
package app.games;

public interface Clock {
    long getTime();
}
