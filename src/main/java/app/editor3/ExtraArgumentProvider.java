/*
 * Reads AdjustAudioFragment's arguments bundle. Kind 0 returns the ParcelUuid stored under
 * EXTRA_AUDIO_UUID, and any other kind returns the EXTRA_EDIT flag boxed as a Boolean.
 */
package app.editor3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;
import android.os.ParcelUuid;

public final class ExtraArgumentProvider extends Lambda implements Function0 {

    public final int kind;

    public final AdjustAudioFragment fragment;

    public ExtraArgumentProvider(AdjustAudioFragment adjustAudioFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = adjustAudioFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                androidx.fragment.app.Fragment host = fragment;
                Bundle bundle = host.getArguments();
                // A missing bundle or a missing key both give null.
                ParcelUuid parcelUuid = bundle != null ? (ParcelUuid) bundle.getParcelable("EXTRA_AUDIO_UUID") : null;
                return parcelUuid;
            default:
                // A missing bundle or a missing key both give false.
                return Boolean.valueOf(fragment.getArguments() != null ? fragment.getArguments().getBoolean("EXTRA_EDIT", false) : false);
        }
    }

}
