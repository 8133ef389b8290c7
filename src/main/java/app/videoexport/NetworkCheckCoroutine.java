package app.videoexport;

import android.net.Network;
import android.util.Log;

import androidx.appcompat.widget.v_2;

import java.io.IOException;

import kotlinx.coroutines.z_2;

import app.editor4.y0_2;

import http.headers.g0_2;
import http.headers.i0_2;
import http.headers.n0_2;

/**
 * Probes one network by requesting a fixed HTTPS address. Only a successful response adds that
 * network to the active set.
 */
public final class NetworkCheckCoroutine extends sf.i_2 implements yf.c_2 {
    public final ConnectionManager connectionManager;
    public final Network network;

    public NetworkCheckCoroutine(ConnectionManager connectionManager, Network network, qf.d_2 continuation) {
        super(2, continuation);
        this.connectionManager = connectionManager;
        this.network = network;
    }

    @Override
    public final qf.d_2 e(Object value, qf.d_2 continuation) {
        return new NetworkCheckCoroutine(this.connectionManager, this.network, continuation);
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        NetworkCheckCoroutine coroutine = (NetworkCheckCoroutine) e((z_2) scope, (qf.d_2) continuation);
        mf.m_2 unit = mf.m_2.a;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        g0_2 client = HttpClientHolder.client;
        boolean hasInternet = false;
        try {
            i0_2 requestBuilder = new i0_2();
            requestBuilder.e("https://8.8.8.8");
            v_2 request = requestBuilder.a();
            g0_2 call = HttpClientHolder.client;
            call.getClass();
            n0_2 response = new ti.j_2(call, request, false).f();
            try {
                boolean isSuccess = response.w();
                // A non-success status counts the same as a network failure. The thrown
                // IOException ends up in the outer catch below.
                if (!isSuccess) {
                    throw new IOException("Unexpected code " + response);
                }
            } catch (Throwable e) {
                qc.k_2.n(response, e);
                throw e;
            }
            qc.k_2.n(response, null);
            hasInternet = true;
        } catch (IOException e) {
            Log.w("ConnectionManager", "No internet connection", e);
            h5.g_2 logger = y0_2.d;
        }
        // A failed probe leaves the set unchanged. Networks are removed only in onLost, never
        // here.
        if (hasInternet) {
            ConnectionManager connectionManager = this.connectionManager;
            connectionManager.activeNetworks.add(this.network);
            ConnectionManager.updateConnectionState(connectionManager);
        }
        return mf.m_2.a;
    }
}
