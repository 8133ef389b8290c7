/*
 * Object editor action for editing, with a fixed icon attribute, title string and group 2, shared
 * with DeleteAction and StyleAction.
 */
package objecteditor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

public final class EditAction extends ObjectEditorAction {

    public static final Parcelable.Creator<EditAction> CREATOR = new ParcelCreator(26);

    public EditAction() {
        super(R.attr.object_editor_icon_edit, R.string.action_edit, 2);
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
