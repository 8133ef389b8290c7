/*
 * Object editor action for captions, with a fixed icon attribute, title string and group 1, the
 * same group as the add-sticker and add-text actions.
 */
package objecteditor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

public final class CaptionsAction extends ObjectEditorAction {

    public static final Parcelable.Creator<CaptionsAction> CREATOR = new ParcelCreator(27);

    public CaptionsAction() {
        super(R.attr.object_editor_icon_recreate_captions, R.string.action_captions, 1);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Writes only the int 1; no instance data goes into the parcel.
        parcel.writeInt(1);
    }
}
