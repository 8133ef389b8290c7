package common;

/**
 * The V1 audio browser's event base (app.garnerex.PlayerEvent) under the name Idle and FinishDownloadingTrack2
 * use (FinishDownloadingTrack, the same event, extends PlayerEvent).
 */
public abstract class EqualizerBottomSheet extends app.garnerex.PlayerEvent {
}
