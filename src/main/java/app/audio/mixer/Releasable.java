package app.audio.mixer;

/**
 * Interface for classes that can be released
 */
public interface Releasable {

    /**
     * Frees held resources. Implementations may do nothing, as SimpleAudioSamplesHolder does.
     */
    void release();

}
