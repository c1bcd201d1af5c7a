/* Stand-in for Play Billing: consume params. */
package params;

public final class ConsumeRequest {
    public String purchaseToken;
}
