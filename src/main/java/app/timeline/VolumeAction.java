/*
 * A music-editor action that adjusts a track's volume. It passes its icon attribute, title string
 * and type value 3 to the base class, and it is Parcelable through the shared creator.
 */
package app.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;
import media.StringFormat;

public final class VolumeAction extends ZenteToAction {

    public static final Parcelable.Creator<VolumeAction> CREATOR = new ParcelCreator(22);

    public VolumeAction() {
        super(R.attr.music_editor_icon_track_volume, R.string.action_volume, 3);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Volume(", super.toString(), ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the int 1 goes into the parcel, so a restored instance carries no other data.
        parcel.writeInt(1);
    }
}
