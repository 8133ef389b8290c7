/*
 * An editor action with the circle blur icon, the add-blur-circle title and category 1. It holds
 * no fields, so its parcel form is one constant int.
 */
package app.editor.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.demo.R;

import app.effects.parcel.ParcelCreator;

import app.editor4.EffectUtils;

public final class BlurCircleAction extends EditorAction {

    public static final Parcelable.Creator<BlurCircleAction> CREATOR = new ParcelCreator(13);

    public BlurCircleAction()
    {
        // BlurSquareAction shares category 1; DeleteAction uses 2.
        super(R.attr.blur_editor_icon_circle, R.string.action_add_blur_effect_circle, 1);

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
