// Stand-in for the connection listener both API client listeners are passed on as.
package connection;

public interface ConnectionListener {
}
