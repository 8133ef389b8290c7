package app.export2;

import android.os.Parcelable;

import java.util.ArrayList;

import kotlinx.coroutines.e0_2;

/**
 * Starts an export for the given parcelable input and list.
 */
public interface ExportStarter {
    e0_2 start(Parcelable parcelable, ArrayList arrayList);
}
