/* Stand-in for Play Billing: subscription update option of a billing flow. */
package options;

public final class FlowOption {
    public FlowOption(int mode) {
    }
}
