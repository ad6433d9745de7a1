// Stand-in for the API client's "connection failed" listener.
package api;

public interface FailedListener {
}
