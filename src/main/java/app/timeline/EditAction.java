/*
 * A music-editor action that edits a track. It passes its icon attribute, title string and type
 * value 2 to the base class, and it is Parcelable through the shared creator.
 */
package app.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;
import media.StringFormat;

public final class EditAction extends ZenteToAction {

    public static final Parcelable.Creator<EditAction> CREATOR = new ParcelCreator(20);

    public EditAction() {
        super(R.attr.music_editor_icon_track_edit, R.string.action_edit, 2);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Edit(", super.toString(), ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the int 1 goes into the parcel, so a restored instance carries no other data.
        parcel.writeInt(1);
    }
}
