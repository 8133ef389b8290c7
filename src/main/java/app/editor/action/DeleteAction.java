/*
 * The editor's delete action, with the delete icon and title and category 2. It holds no fields,
 * so its parcel form is one constant int.
 */
package app.editor.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

import app.editor4.EffectUtils;

public final class DeleteAction extends EditorAction {

    public static final Parcelable.Creator<DeleteAction> CREATOR = new ParcelCreator(15);

    public DeleteAction()
    {
        // Category 2 sets it apart from the two blur actions, which use 1.
        super(R.attr.blur_editor_icon_delete, R.string.action_delete, 2);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        EffectUtils.checkParameterNotNull(out, "out");
        // Only the constant 1 is written, since there is no state.
        out.writeInt(1);
    }

}
