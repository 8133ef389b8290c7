package app.connection;

import app.draft.ConnectionState;

/** The audio browsers' reading of the connection state (GarneRexCallback, StateCollector). */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Only CONNECTED counts as online; UNDEFINED is not. */
    public static boolean isConnected(ConnectionState state) {
        return state == ConnectionState.CONNECTED;
    }
}
