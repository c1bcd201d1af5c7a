/* Stand-in for Play services API features, under the name the games calls use. */
package app.api;

public final class ApiFeature extends features.ApiFeature {
    public ApiFeature(String name, long version) {
        super(name, version);
    }
}
