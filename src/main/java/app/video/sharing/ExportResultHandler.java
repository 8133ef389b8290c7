/*
 * Callbacks that decide how the host activity ends once an export result, possibly null, or a
 * cancellation arrives.
 */
package app.video.sharing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.export2.ExportCompleted;

public interface ExportResultHandler {

    public void onExportResult(@NonNull FragmentActivity activity, @Nullable ExportCompleted exportResult);

    public void onExportCancelled(@NonNull FragmentActivity activity);
}
