/* Stand-in for the key-value backup service's write request: the bytes to keep under their key. */
package requests;

public final class WriteRequest {
    public final byte[] bytes;
    public final String key;

    public WriteRequest(byte[] bytes, boolean alreadyInCache, String key) {
        this.bytes = bytes;
        this.key = key;
    }
}
