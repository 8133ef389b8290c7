/*
 * Tracks whether any internet-capable network has passed a live probe, and publishes the result as
 * a ConnectionState value in a MutableStateFlow that starts as UNDEFINED. startListening registers
 * a ConnectivityCallback. That callback adds a network to activeNetworks after a
 * NetworkCheckCoroutine probe succeeds and removes it when it is lost. Each change calls
 * updateConnectionState to recompute the flow. stopListening unregisters the callback and drops
 * it.
 */
package app.videoexport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.util.Log;

import app.draft.ConnectionState;
import app.draft.ExportProgress;

import java.util.HashSet;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.editor4.p0_2;
import app.editor4.AppLogs;
import app.files.Logger2;

public final class ConnectionManager implements ExportProgress {
    public ConnectivityCallback networkCallback;
    public final MutableStateFlow connectionState = com.bumptech.glide.e_2.a(ConnectionState.UNDEFINED);
    public final ConnectivityManager connectivityManager;
    /**
     * Holds the networks that passed the probe and have not since been reported lost. Its size
     * alone decides between CONNECTED and DISCONNECTED.
     */
    public final HashSet activeNetworks;

    public ConnectionManager(Context context) {
        Object systemService = context.getSystemService("connectivity");
        // The field is null when the service is absent or of another type. startListening,
        // stopListening and the callback all check for null before use.
        this.connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        this.activeNetworks = new HashSet<>();
    }

    public static final void updateConnectionState(ConnectionManager connectionManager) {
        HashSet networks = connectionManager.activeNetworks;
        StringBuilder message = new StringBuilder().append("checkValidNetworks(); connections = ").append(networks.size());
        String fullMessage = message.toString();
        p0_2.x(fullMessage, "message");
        Log.d("ConnectionManager", fullMessage);
        // For example, one probed network gives size 1 and CONNECTED, and after that network is
        // lost the size is 0 and the state is DISCONNECTED.
        ConnectionState newState = networks.size() > 0 ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        connectionManager.connectionState.setValue(newState);
    }

    public final void startListening() {
        Log.d("ConnectionManager", "startListenConnectionChanges()");
        Logger2 logger = AppLogs.d;
        this.networkCallback = new ConnectivityCallback(this);
        // 12 = NET_CAPABILITY_INTERNET
        NetworkRequest request = new NetworkRequest.Builder().addCapability(12).build();
        ConnectivityCallback callback = this.networkCallback;
        if (callback != null) {
            ConnectivityManager manager = this.connectivityManager;
            if (manager != null) {
                manager.registerNetworkCallback(request, callback);
            }
        }
    }

    public final void stopListening() {
        Log.d("ConnectionManager", "stopListenConnectionChanges()");
        Logger2 logger = AppLogs.d;
        ConnectivityCallback callback = this.networkCallback;
        if (callback != null) {
            ConnectivityManager manager = this.connectivityManager;
            if (manager != null) {
                manager.unregisterNetworkCallback(callback);
            }
        }
        // Clearing the field lets a later startListening begin with a fresh callback.
        this.networkCallback = null;
    }
}
