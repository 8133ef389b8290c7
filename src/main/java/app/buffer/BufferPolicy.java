package app.buffer;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Where an HTTP logging interceptor of ChannelFactory writes its lines: kind 3 logs the captions
 * API's traffic, any other kind the other clients'.
 */
public final class BufferPolicy implements HttpLoggingInterceptor.Logger {
    public final int kind;

    public BufferPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        Log.d(kind == 3 ? "CaptionsApi" : "OkHttp", message);
    }
}
