package mapping;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.audio2.AudioSource;
import app.draft.TrackData;

/**
 * Turns a browser track into the TrackData the editor and camera take.
 */
public final class AudioSourceParser {
    private AudioSourceParser() {
    }

    /**
     * The track keeps its title, uri, range, cover, source url and subtitle; the subtitle is the
     * artist line. The id becomes a name-based UUID, so one track always maps to the same id.
     */
    public static TrackData toTrackData(AudioSource track) {
        UUID id = UUID.nameUUIDFromBytes(track.id.getBytes(StandardCharsets.UTF_8));
        // A track without a cover or an artist line (local audio) gets "", as TrackData's own masks give it.
        return new TrackData(id, track.title, track.uri, track.subtitle, track.fromMs, track.toMs,
                track.imageUrl != null ? track.imageUrl : "", track.sourceUrl, track.subtitle != null ? track.subtitle : "");
    }
}
