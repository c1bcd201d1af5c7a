/* Stand-in for the key-value backup service's read response: the entries found, by key. */
package response;

import java.util.Map;

public final class ResponseData {
    public final Map entries;

    public ResponseData(Map entries) {
        this.entries = entries;
    }
}
