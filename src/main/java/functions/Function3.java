/*
 * Callback taking three Objects and returning an Object, typed as kotlin.Function.
 */
package functions;

public interface Function3 extends kotlin.Function {
    Object invoke(Object p1, Object p2, Object p3);
}
