/* Stand-in for Play services API features: a named feature at a version that a call names (the local service needs none). */
package features;

public class ApiFeature {
    public ApiFeature(String name, long version) {
    }
}
