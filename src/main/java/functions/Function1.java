/*
 * Callback taking one Object and returning an Object, typed as kotlin.Function.
 */
package functions;

public interface Function1 extends kotlin.Function {
    Object invoke(Object p1);
}
