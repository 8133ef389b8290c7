/*
 * Object editor action for adding text, with a fixed icon attribute, title string and group 1, the
 * same group as the sticker and captions actions.
 */
package objecteditor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

public final class AddTextAction extends ObjectEditorAction {

    public static final Parcelable.Creator<AddTextAction> CREATOR = new ParcelCreator(24);

    public AddTextAction() {
        super(R.attr.object_editor_icon_text, R.string.action_add_text_effect, 1);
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
