/*
 * Lazily supplies the bottom sheet's constructor arguments, choosing the value by id. Id 0 yields
 * the dialog height, and any other id yields the VolumeParams.
 */
package app.trimmer;

import android.os.Parcelable;

import app.draft.VolumeParams;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentProvider extends Lambda implements Function0 {
    public final int id;
    public final AdvancedAudioVolumeBottomSheet receiver;

    public ArgumentProvider(AdvancedAudioVolumeBottomSheet advancedAudioVolumeBottomSheet, int i) {
        super(0);
        this.id = i;
        this.receiver = advancedAudioVolumeBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Bundle.getInt returns 0 when the key is absent, so a missing height reads as 0
                // and does not fail. requireArguments throws if the fragment has no arguments.
                return this.receiver.requireArguments().getInt("EXTRA_DIALOG_HEIGHT");
            default:
                Parcelable parcelable = this.receiver.requireArguments().getParcelable("EXTRA_VOLUME_PARAMS");
                // A missing VolumeParams fails at once with IllegalArgumentException, so later
                // code never sees a null parameter set.
                if (parcelable == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return (VolumeParams) parcelable;
        }
    }
}
