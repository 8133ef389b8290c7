/*
 * Turns system network events into changes of the ConnectionManager's active set. A network that
 * becomes available and reports internet capability is handed to a NetworkCheckCoroutine on the IO
 * dispatcher, which adds it only on success. A lost network is removed at once, and the state is
 * recomputed.
 */
package app.videoexport;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.Dispatchers;

import app.editor4.p0_2;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    public final ConnectionManager connectionManager;

    public ConnectivityCallback(ConnectionManager connectionManager) {
        super();
        this.connectionManager = connectionManager;
    }

    @Override
    public final void onAvailable(Network network) {
        p0_2.x(network, "network");
        ConnectivityManager connectivityManager = this.connectionManager.connectivityManager;
        Boolean hasInternet = null;
        NetworkCapabilities capabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(network) : null;
        if (capabilities != null) {
            // 12 = NET_CAPABILITY_INTERNET
            hasInternet = capabilities.hasCapability(12);
        }
        // hasInternet stays null when the manager or the capabilities are missing. A probe starts
        // only when the capability check actually ran and came back true.
        if (p0_2.e(hasInternet, Boolean.TRUE)) {
            qc.k_2.Z(p0_2.a(Dispatchers.getIO()), null, 0, new NetworkCheckCoroutine(this.connectionManager, network, null), 3);
        }
    }

    @Override
    public final void onLost(Network network) {
        p0_2.x(network, "network");
        ConnectionManager connectionManager = this.connectionManager;
        // Removal needs no probe, and removing a network that was never added leaves the set
        // unchanged. The state is recomputed either way.
        connectionManager.activeNetworks.remove(network);
        ConnectionManager.updateConnectionState(connectionManager);
    }
}
