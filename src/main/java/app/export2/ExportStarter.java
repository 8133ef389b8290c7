package app.export2;

import android.os.Parcelable;

import java.util.ArrayList;

import kotlinx.coroutines.Deferred;

/**
 * Starts an export for the given parcelable input and list.
 */
public interface ExportStarter {
    Deferred start(Parcelable parcelable, ArrayList arrayList);

    /** The export bundle for the given input and the exported videos' infos. */
    default Deferred<android.os.Bundle> start(Parcelable parcelable, java.util.List videos) {
        return start(parcelable, new ArrayList(videos));
    }
}
