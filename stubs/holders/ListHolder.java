/* Stand-in for Play Billing: query params builder and details reply, holding a list. */
package holders;

import java.util.List;

public final class ListHolder {
    public List list;
}
