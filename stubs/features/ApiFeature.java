/* Stand-in for Play services API features: a named feature at a version that a call needs. */
package features;

public class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
