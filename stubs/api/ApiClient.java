// Stand-in for a built API client.
package api;

public interface ApiClient {
}
