/*
 * A music-editor action that adds a music track. It passes its icon attribute, title string and
 * type value 1 to the base class, and it is Parcelable through the shared creator.
 */
package app.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;
import media.StringFormat;

public final class AddTrackAction extends ZenteToAction {

    public static final Parcelable.Creator<AddTrackAction> CREATOR = new ParcelCreator(17);

    public AddTrackAction() {
        super(R.attr.music_editor_icon_tracks, R.string.action_add_music_track, 1);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringFormat.concat("AddTrack(", super.toString(), ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the int 1 goes into the parcel, so a restored instance carries no other data.
        parcel.writeInt(1);
    }
}
