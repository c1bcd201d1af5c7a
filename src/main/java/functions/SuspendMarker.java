/*
 * Empty marker interface that adds nothing beyond kotlin.Function.
 */
package functions;

public interface SuspendMarker extends kotlin.Function {
}
