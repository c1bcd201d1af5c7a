/*
 * Callback taking two Objects and returning an Object, typed as kotlin.Function.
 */
package functions;

public interface Function2 extends kotlin.Function {
    Object invoke(Object p1, Object p2);
}
