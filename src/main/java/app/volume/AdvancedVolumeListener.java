package app.volume;

import app.trimmer.TrimEventListener;

/**
 * The music editor's side of the two-slider volume sheet (AdvancedAudioVolumeBottomSheet), which
 * reports to its parent as a TrimEventListener: the left slider is the video's own volume, the
 * right one the music's, the range is the pair accepted on close (video, music), and the sheet's
 * extra button asks for the advanced volume. Values are 0 to 100.
 */
public interface AdvancedVolumeListener extends TrimEventListener {

    void onVideoVolumeChanged(int value);

    void onMusicVolumeChanged(int value, boolean fromUser);

    void onProgressChanged(int positionMs, int durationMs, boolean fromUser);

    void onMusicVolumeApply(Integer value, boolean fromUser);

    /** Either volume is null when that track is not available. */
    void onVolumeApply(Integer musicVolume, Integer videoVolume);

    void onAdvancedVolumeApply();

    void onMusicVolumeSelected(int value);

    @Override
    default void onLeftProgress(int progress) {
        onVideoVolumeChanged(progress);
    }

    @Override
    default void onRightProgress(int progress) {
        onMusicVolumeChanged(progress, true);
    }

    @Override
    default void onRangeChanged(Integer videoVolume, Integer musicVolume) {
        onVolumeApply(musicVolume, videoVolume);
    }

    @Override
    default void onSplitClicked() {
        onAdvancedVolumeApply();
    }
}
