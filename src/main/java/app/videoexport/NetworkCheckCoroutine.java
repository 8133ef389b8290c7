/*
 * Checks that an internet request gets through and, on success, records the given network in the
 * ConnectionManager. It sends a single request through the shared short-timeout client. A non-2xx
 * response, an I/O error or a timeout counts as no internet and only logs a warning, so failure
 * never removes or adds anything. Only a success adds the network and recomputes the published
 * state.
 */
package app.videoexport;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.net.Network;
import android.util.Log;

import okhttp3.Request;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.AppLogs;
import app.files.Logger2;
import app.network.ServerSettings;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Probes one network by requesting a fixed HTTPS address (or the server that the "networkCheck"
 * setting names). Only a successful response adds that network to the active set.
 */
public final class NetworkCheckCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final ConnectionManager connectionManager;
    public final Network network;

    public NetworkCheckCoroutine(ConnectionManager connectionManager, Network network, Continuation continuation) {
        super(2, continuation);
        this.connectionManager = connectionManager;
        this.network = network;
    }

    @Override
    public final Continuation e(Object value, Continuation continuation) {
        // Makes a fresh instance bound to the new continuation, carrying the same manager and
        // network. The value argument is not used.
        return new NetworkCheckCoroutine(this.connectionManager, this.network, continuation);
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        // Builds that fresh instance and runs its body at once with Unit, then returns Unit.
        NetworkCheckCoroutine coroutine = (NetworkCheckCoroutine) e((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        OkHttpClient client = HttpClientHolder.client;
        boolean hasInternet = false;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            // The setting "networkCheck" points the probe at another server, such as this machine.
            requestBuilder.url(ServerSettings.baseUrl("networkCheck", "https://8.8.8.8"));
            Request request = requestBuilder.build();
            OkHttpClient call = HttpClientHolder.client;
            call.getClass();
            Response response = call.newCall(request).execute();
            try {
                boolean isSuccess = response.isSuccessful();
                if (!isSuccess) {
                    // A non-2xx status becomes an IOException, so it takes the same no-internet
                    // path as a network failure. The Response's toString puts the status code and
                    // URL into the message.
                    throw new IOException("Unexpected code " + response);
                }
            } catch (Throwable e) {
                qc.k_2.n(response, e);
                throw e;
            }
            qc.k_2.n(response, null);
            // This line runs only after the status check passed, so any thrown exception leaves
            // hasInternet false.
            hasInternet = true;
        } catch (IOException e) {
            Log.w("ConnectionManager", "No internet connection", e);
            Logger2 logger = AppLogs.d;
        }
        if (hasInternet) {
            ConnectionManager connectionManager = this.connectionManager;
            // Adding a network that is already present keeps the set size the same, so a repeated
            // success leaves the state unchanged.
            connectionManager.activeNetworks.add(this.network);
            ConnectionManager.updateConnectionState(connectionManager);
        }
        return Unit.INSTANCE;
    }
}
