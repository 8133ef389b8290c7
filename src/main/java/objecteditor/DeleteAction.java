/*
 * Object editor action for deleting, with a fixed icon attribute, title string and group 2, shared
 * with EditAction and StyleAction.
 */
package objecteditor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

public final class DeleteAction extends ObjectEditorAction {

    public static final Parcelable.Creator<DeleteAction> CREATOR = new ParcelCreator(25);

    public DeleteAction() {
        super(R.attr.object_editor_icon_delete, R.string.action_delete, 2);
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
