/*
 * Each call reads the result of the sheet's n0() afresh, so nothing is cached here; in mode 0 the
 * flag falls back to true when EDIT_VIDEO_VOLUME is absent.
 */
package app.editor3;

import android.os.Parcelable;

import app.draft.VolumeParams;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Reads volume arguments of the sheet; mode 0 gives the edit flag, any other mode the volume params. */
public final class VolumeSettingsProvider extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final EditVolumeBottomSheet this$0;

    public VolumeSettingsProvider(EditVolumeBottomSheet editVolumeBottomSheet, int mode) {
        super(0);
        this.mode = mode;
        this.this$0 = editVolumeBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.this$0.n0().getBoolean("EDIT_VIDEO_VOLUME", true);
            default: {
                Parcelable parcelable = this.this$0.n0().getParcelable("EXTRA_VOLUME_PARAMS");
                if (parcelable != null) {
                    return (VolumeParams) parcelable;
                }
                // A missing EXTRA_VOLUME_PARAMS entry throws IllegalArgumentException instead of
                // returning null, and a parcelable of another type fails the cast with
                // ClassCastException.
                throw new IllegalArgumentException("Required value was null.".toString());
            }
        }
    }
}
