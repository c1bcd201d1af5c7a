/* Stand-in for one entry of the key-value backup service's read response: its bytes. */
package response;

public final class ResponseEntry {
    public final byte[] data;

    public ResponseEntry(byte[] data) {
        this.data = data;
    }
}
