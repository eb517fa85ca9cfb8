/*
 * Declares what a client of a remote service must offer: callback registration, connecting and
 * disconnecting with state checks, account and scope settings, feature and endpoint lookups,
 * service binding and sign-in needs.
 */
package app.api;

import app.connection.ConnectionCallbacks;
import app.service.ApiRequest;
import app.service.ServiceInfo;
import app.common.Feature;

import java.util.Set;

public interface ApiClient
{
    void registerCallbacks(ConnectionCallbacks connectionCallbacks);

    boolean isConnected();

    Set getScopes();

    void setAccountName(String accountName);

    int getClientVersion();

    boolean isConnecting();

    Feature[] getFeatures();

    void connect();

    String getEndpointName();

    void bindService(ApiRequest apiRequest);

    void disconnect();

    void fetchServiceInfo(ServiceInfo info, Set scopes);

    boolean requiresSignIn();
}
