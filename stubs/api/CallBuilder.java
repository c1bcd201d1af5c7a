/* Stand-in for Play services' API call builder: the call body and the features it needs. */
package api;

import features.ApiFeature;

public final class CallBuilder {
    public ApiFeature[] features;
    public RemoteCall call;
    public int methodKey;
    public boolean autoResolve;

    public static CallBuilder builder() {
        return new CallBuilder();
    }

    public CallBuilder build() {
        return this;
    }
}
