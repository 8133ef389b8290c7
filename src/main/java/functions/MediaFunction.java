package functions;

import android.net.Uri;

import java.util.Comparator;

import app.audio.mixer.MediaFileNameHelper;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orderings of media lists; {@link #kind} picks the one. Kind 2 puts the camera's recordings in the order of the
 * dates that their file names hold (read by {@link MediaFileNameHelper#extractDate}).
 */
public final class MediaFunction implements Comparator<Object> {
    public final int kind;
    public final Object helper;

    public MediaFunction(int kind, Object helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public int compare(Object first, Object second) {
        if (this.kind == 2) {
            MediaFileNameHelper names = (MediaFileNameHelper) this.helper;
            return ComparisonsKt.compareValues(MediaFileNameHelper.extractDate(names, (Uri) first),
                    MediaFileNameHelper.extractDate(names, (Uri) second));
        }
        throw new IllegalStateException("No ordering of kind " + this.kind);
    }
}
