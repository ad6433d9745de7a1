// Stand-in for the API client settings passed when a client is built.
package client;

public class ClientConfig {
}
