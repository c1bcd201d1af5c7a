/* Stand-in for the Play service client that tracks callbacks told of a binder death. */
package billing;

import java.util.HashSet;

public final class BillingServiceClient {
    public final Object lock = new Object();
    public final HashSet deathCallbacks = new HashSet();
}
