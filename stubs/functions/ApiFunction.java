/* Stand-in for a Play services remote call: runs against the service and completes the listener (a tasks.ErrorCallback). */
package functions;

public interface ApiFunction {
    void accept(Object service, Object listener);
}
