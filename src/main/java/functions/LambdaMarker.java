/*
 * Empty marker interface that adds nothing beyond kotlin.Function.
 */
package functions;

public interface LambdaMarker extends kotlin.Function {
}
