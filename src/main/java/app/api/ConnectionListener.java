/*
 * Callbacks for a connection being established or suspended, with an int cause.
 */
package app.api;

public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int cause);
}
