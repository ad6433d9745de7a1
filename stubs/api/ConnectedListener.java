// Stand-in for the API client's "connected" listener.
package api;

public interface ConnectedListener {
}
