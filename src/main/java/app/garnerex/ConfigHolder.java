package app.garnerex;

import android.content.Context;
import app.audio2.AudioSource;
import app.audio2.TrackState;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single reference to the audio browser view model.
 */
public final class ConfigHolder {
    public final GarneRexViewModel inner;

    public ConfigHolder(GarneRexViewModel inner) {
        this.inner = inner;
    }

    /** Plays the preview from position; the main page resumes it this way after a pause. */
    public final void play(long position, boolean isLooping) {
        this.inner.playerController.play(position, isLooping);
    }

    /** The row's current state: looked up by source id in the listed tracks, then on the main page. */
    private TrackState stateOf(AudioSource source) {
        List<TrackState> all = new ArrayList<>();
        List<TrackState> listed = (List<TrackState>) this.inner.tracks.getValue();
        if (listed != null) {
            all.addAll(listed);
        }
        all.addAll(this.inner.getMainPageTracks());
        for (TrackState state : all) {
            if (state.source.id.equals(source.id)) {
                return state;
            }
        }
        return new TrackState(source, false, false);
    }

    /** A tap on the row starts the preview, or stops it when this track is playing. */
    public final void onPlayTrackPlaying(AudioSource source, Context context) {
        this.inner.togglePlayback(stateOf(source));
    }

    /** Accept on a playing row prepares (downloads) the track and applies it. */
    public final void onAddTrackToProject(AudioSource source, Context context) {
        this.inner.prepareTrack(stateOf(source));
    }

    /** Cancel on a playing row stops its preview. */
    public final void onCancelTrackPlaying(AudioSource source, Context context) {
        TrackState state = stateOf(source);
        if (state.isPlaying) {
            this.inner.togglePlayback(state);
        }
    }

    /** The bookmark button stays hidden (the adapter's bookmarkVisible); no favourites store is kept. */
    public final void onAddFavClicked(AudioSource source) {
    }
}
