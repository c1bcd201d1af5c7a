/*
 * Callback taking no arguments and returning an Object, typed as kotlin.Function.
 */
package functions;

public interface Function0 extends kotlin.Function {
    Object invoke();
}
