/*
 * Click handler shared by a caption row and its text field. It holds the editing adapter, the
 * row's item and an index fixed at bind time, and on click hands the item's data to the adapter's
 * clickListener function.
 */
package app.captions2;

import android.view.View;

import app.draft.CheckableData;

import app.editor4.EffectUtils;

public final class CaptionsClickListener implements View.OnClickListener {
    public final int index;
    public final CaptionsEditingAdapter adapter;
    public final CheckableData item;

    public CaptionsClickListener(CaptionsEditingAdapter _adapter, CheckableData _item, int _index) {
        this.index = _index;
        this.adapter = _adapter;
        this.item = _item;
    }

    @Override
    public void onClick(View view) {
        int i = this.index;
        CheckableData checkableData = this.item;
        CaptionsEditingAdapter captionsEditingAdapter = this.adapter;
        // Index 0 is used for the row root and 1 for the text field. Both branches forward the
        // same item data, so a tap on either view reaches the listener the same way.
        switch (i) {
            case 0:
                EffectUtils.checkParameterNotNull(captionsEditingAdapter, "this$0");
                EffectUtils.checkParameterNotNull(checkableData, "$item");
                captionsEditingAdapter.clickListener.invoke(checkableData.data);
                break;
            default:
                EffectUtils.checkParameterNotNull(captionsEditingAdapter, "this$0");
                EffectUtils.checkParameterNotNull(checkableData, "$item");
                captionsEditingAdapter.clickListener.invoke(checkableData.data);
                break;
        }
    }
}
