package app.media;

/**
 * The type under which the view models get the picture-to-clip generator from Koin
 * (app.stories.ThumbnailGenerator implements it; VideoCreationViewModel and CameraViewModel cast it back).
 */
public interface RecordState {
}
