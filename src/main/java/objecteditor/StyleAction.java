package objecteditor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

/**
 * Object editor action for styling, with a fixed icon attribute, title string and group 2, shared
 * with DeleteAction and EditAction.
 */
public final class StyleAction extends ObjectEditorAction {

    public static final Parcelable.Creator<StyleAction> CREATOR = new ParcelCreator(28);

    public StyleAction() {
        super(R.attr.object_editor_icon_style, R.string.action_style, 2);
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
