/*
 * A music-editor action that opens a track's effects. It passes its icon attribute, title string
 * and type value 2 to the base class, and it is Parcelable through the shared creator.
 */
package app.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;
import media.StringFormat;

public final class EffectsAction extends ZenteToAction {

    public static final Parcelable.Creator<EffectsAction> CREATOR = new ParcelCreator(21);

    public EffectsAction() {
        super(R.attr.music_editor_icon_track_effects, R.string.action_effects, 2);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Effects(", super.toString(), ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the int 1 goes into the parcel, so a restored instance carries no other data.
        parcel.writeInt(1);
    }
}
