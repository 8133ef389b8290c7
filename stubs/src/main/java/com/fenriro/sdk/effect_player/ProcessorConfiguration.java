/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

public final class ProcessorConfiguration {
    private boolean useFutureFilter;
    private boolean useOfflineMode;

    public void setUseFutureFilter(boolean useFutureFilter) {
        this.useFutureFilter = useFutureFilter;
    }

    public boolean getUseFutureFilter() {
        return useFutureFilter;
    }

    public void setUseOfflineMode(boolean useOfflineMode) {
        this.useOfflineMode = useOfflineMode;
    }

    public boolean getUseOfflineMode() {
        return useOfflineMode;
    }
}
