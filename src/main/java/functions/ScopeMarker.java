/*
 * Empty marker interface that adds nothing beyond kotlin.Function.
 */
package functions;

public interface ScopeMarker extends kotlin.Function {
}
