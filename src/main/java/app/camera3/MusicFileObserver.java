/*
 * Holds a music track as an observable property that starts at null and checks each new value
 * after it is set. For a non-null track it reads the duration from the track's local path through
 * the view model's metadata extractor. When that duration is 0, it posts a one-time event with the
 * damaged-music-file message to musicErrors. Setting null posts nothing, and the old value is
 * never used.
 */
package app.camera3;

import android.app.Application;

import com.fenriro.sdk.ve.demo.R;

import java.io.IOException;

import app.draft.TrackData;
import app.effects.ui.OneTimeEvent;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import app.editor4.EffectUtils;

public final class MusicFileObserver extends ObservableProperty {
    public final Application application;
    public final CameraViewModel viewModel;

    public MusicFileObserver(CameraViewModel cameraViewModel, Application application) {
        super(null);
        this.viewModel = cameraViewModel;
        this.application = application;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        EffectUtils.checkParameterNotNull(property, "property");
        TrackData trackData = (TrackData) newValue;
        TrackData previousTrack = (TrackData) oldValue;
        CameraViewModel cameraViewModel = this.viewModel;
        if (trackData != null) {
            long durationMs = 0;
            try {
                // String.valueOf turns a null path into the text "null" rather than throwing. An
                // IOException or IllegalArgumentException leaves durationMs at 0, so a failed read
                // also triggers the message.
                durationMs = cameraViewModel.metadataExtractor.getDurationMs(String.valueOf(trackData.localUri.getPath()));
            } catch (IOException | IllegalArgumentException unused) {
            }
            // A zero duration means the music file could not be read
            if (durationMs == 0) {
                cameraViewModel.musicErrors.post(new OneTimeEvent(new Exception(this.application.getString(R.string.notification_damage_music_file))));
            }
        }
    }
}
