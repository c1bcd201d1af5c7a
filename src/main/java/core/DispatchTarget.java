package core;

/**
 * A store link target: dispatch type, package name, market id and web id.
 */
public final class DispatchTarget {
    public final int type;
    public final String packageName;
    public final String marketId;
    public final String webId;

    public DispatchTarget(int type, String packageName, String marketId, String webId) {
        this.type = type;
        this.packageName = packageName;
        this.marketId = marketId;
        this.webId = webId;
    }
}
