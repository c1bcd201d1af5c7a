/* Stand-in for the Play services bound-service connection. */
package app.common;

public interface BoundConnection extends android.content.ServiceConnection {
}
