/*
 * Marks the microphone among the audio sources and carries an echo-cancellation flag.
 */
package app.audio.encoder;

public final class Mic extends AudioSource {
    public final boolean enableEchoCanceler;

    public Mic(boolean z) {
        this.enableEchoCanceler = z;
    }

    /**
     * Equality ignores the random uuid from AudioSource, so two Mic objects with the same flag are
     * equal even when their ids differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mic)) {
            return false;
        }
        if (this.enableEchoCanceler != ((Mic) obj).enableEchoCanceler) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for true and 0 for false, which stays consistent with equals.
        boolean z = this.enableEchoCanceler;
        int i = z ? 1 : 0;
        if (i != 0) {
            return 1;
        }
        return i;
    }

    @Override
    public final String toString() {
        return "Mic(enableEchoCanceler=" + this.enableEchoCanceler + ')';
    }
}
