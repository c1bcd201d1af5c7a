/* Stand-in for the Play services client base: the connected service behind a client. */
package common;

public abstract class BaseClient {
    public abstract Object getService();
}
