/*
 * Object editor action for adding a sticker, with a fixed icon attribute, title string and group
 * 1; it has no state of its own.
 */
package objecteditor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

public final class AddStickerAction extends ObjectEditorAction {

    public static final Parcelable.Creator<AddStickerAction> CREATOR = new ParcelCreator(23);

    public AddStickerAction() {
        super(R.attr.object_editor_icon_sticker, R.string.action_add_sticker_effect, 1);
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
