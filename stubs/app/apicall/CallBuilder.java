/* Stand-in for the Play services call builder of the newer clients: the call (runner), its key and features. */
package app.apicall;

public final class CallBuilder {
    public functions.ApiFunction runner;
    public int methodKey;
    public boolean autoResolve;
    public app.api.ApiFeature[] features;

    public static CallBuilder newBuilder() {
        return new CallBuilder();
    }

    public CallBuilder build() {
        return this;
    }
}
