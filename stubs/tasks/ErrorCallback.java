/* Stand-in for the Play services task completion source: a call sets its result or its error. */
package tasks;

public interface ErrorCallback {
    void setResult(Object result);

    void onError(Exception e);
}
