/* Stand-in for the Play services call builder: the call, its method key and the features it needs. */
package app.games;

public final class ApiCallBuilder {
    public functions.ApiFunction call;
    public int methodKey;
    public features.ApiFeature[] features;

    public static ApiCallBuilder builder() {
        return new ApiCallBuilder();
    }

    public ApiCallBuilder build() {
        return this;
    }
}
