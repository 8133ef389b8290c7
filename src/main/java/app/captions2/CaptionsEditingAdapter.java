/*
 * Shows caption segments as an editable list in which each item is a CheckableData wrapping a
 * CaptionsEditingState. A full bind fills the row's EditText from any unsaved edit in editedTexts,
 * or else from the caption's stored text. It then swaps in a fresh text watcher and sets the
 * editing look from the checked flag. A partial bind with two payloads redraws only the editing
 * look and the play icon. Clicks on the row or its text go to clickListener with the item's data.
 */
package app.captions2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.u1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditTextWatcher;
import app.garnerex.ItemDiffCallback2;
import app.captions3.CaptionsEditingState;
import app.captions4.CaptionsData;
import app.draft.CheckableData;

import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

import java.util.LinkedHashMap;
import java.util.List;

import androidx.recyclerview.widget.ListAdapter;
import ui.animation.ViewClickListener;
import ui.bindings.ActionItemBinding;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class CaptionsEditingAdapter extends ListAdapter {

    public final Function1 clickListener;
    public final Function0 editListener;
    /**
     * Text typed per caption, keyed by its CaptionsData, with insertion order kept; an entry here
     * wins over the caption's stored text on every bind.
     */
    public final LinkedHashMap<CaptionsData, String> editedTexts;

    public CaptionsEditingAdapter(Function0 editListener, Function1 clickListener) {
        super(new ItemDiffCallback2(20));
        this.clickListener = clickListener;
        this.editListener = editListener;
        this.editedTexts = new LinkedHashMap();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaptionsEditViewHolder captionsEditViewHolder = (CaptionsEditViewHolder) holder;
        Object item = getItem(position);
        EffectUtils.requireNonNullMsg(item, "getItem(position)");
        CheckableData checkableData = (CheckableData) item;
        ActionItemBinding binding = captionsEditViewHolder.binding;
        CaptionsEditingAdapter captionsEditingAdapter = captionsEditViewHolder.adapter;
        EditText captionsSegment = (EditText) binding.text;
        EffectUtils.requireNonNullMsg(captionsSegment, "captionsSegment");
        CaptionsEditingState state = (CaptionsEditingState) checkableData.data;
        // Preferring the map means a rebind after scrolling or a list update shows what the user
        // typed, not the saved caption text.
        String string = captionsEditingAdapter.editedTexts.containsKey(state.captionsData) ?
                captionsEditingAdapter.editedTexts.get(state.captionsData) :
                state.captionsData.text;
        // Recycled views keep the watcher from their last bind under this keyed tag. It is removed
        // first so that setText below and later typing do not report into the item the view showed
        // before.
        Object previousWatcher = captionsSegment.getTag(R.id.captionsSegment);
        if (previousWatcher instanceof EditTextWatcher) {
            captionsSegment.removeTextChangedListener((EditTextWatcher) previousWatcher);
        }
        // The untagged slot holds the new text only while setText runs and is cleared right after;
        // the keyed slot for the watcher is a separate tag and is not touched.
        captionsSegment.setTag(string);
        captionsSegment.setText(string);
        captionsSegment.setTag(null);
        EditText captions = (EditText) binding.text;
        EffectUtils.requireNonNullMsg(captions, "captionsSegment");

        // The watcher is built on each bind around this row's item, so text changes are tied to
        // the item bound now rather than to an earlier one.
        u1_2 changeLambda = new u1_2(captionsEditingAdapter, 13, checkableData);
        EditTextWatcher watcher = new EditTextWatcher(captions, 1, changeLambda);
        captions.addTextChangedListener(watcher);
        // Stored under the keyed tag so the next bind of this view can find it and remove it.
        captions.setTag(R.id.captionsSegment, watcher);

        captionsEditViewHolder.setEditing(checkableData.checked);
        ((ImageView) binding.image).setImageResource(
                state.isPlaying ? R.drawable.ic_captions_stop_small : R.drawable.ic_captions_play_small
        );
        // The two listeners differ only in the index value; both forward the same item data.
        binding.constraintRoot().setOnClickListener(new CaptionsClickListener(captionsEditingAdapter, checkableData, 0));
        captions.setOnClickListener(new CaptionsClickListener(captionsEditingAdapter, checkableData, 1));
        ((ImageView) binding.image).setOnClickListener(new ViewClickListener(9, captionsEditingAdapter));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        CaptionsEditViewHolder captionsEditViewHolder = (CaptionsEditViewHolder) holder;
        EffectUtils.checkParameterNotNull(payloads, "payloads");
        // Fewer than two payloads, including none, means a full bind. With two or more, slot 0
        // flags a change of editing state and slot 1 a change of playing state.
        if (payloads.size() < 2) {
            onBindViewHolder(captionsEditViewHolder, position);
        } else {
            if (EffectUtils.areEqual(payloads.get(0), Boolean.TRUE)) {
                captionsEditViewHolder.setEditing(((CheckableData) getItem(position)).checked);
            }
            // For example, payloads [false, true] only swap the play button between the stop and
            // play icons from isPlaying, leaving the text, watcher and focus as they are.
            if (EffectUtils.areEqual(payloads.get(1), Boolean.TRUE)) {
                ((ImageView) captionsEditViewHolder.binding.image).setImageResource(
                        ((CaptionsEditingState) ((CheckableData) getItem(position)).data).isPlaying ?
                                R.drawable.ic_captions_stop_small :
                                R.drawable.ic_captions_play_small
                );
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.captions_editing_list_item, parent, false);
        // viewId tracks which required child is being looked up, so the exception names the first
        // one that is missing.
        int viewId = R.id.captionsSegment;
        EditText text = (EditText) ViewBindings.findChildViewById(view, R.id.captionsSegment);
        if (text != null) {
            viewId = R.id.playButton;
            ImageView button = (ImageView) ViewBindings.findChildViewById(view, R.id.playButton);
            if (button != null) {
                ConstraintLayout rootView = (ConstraintLayout)view;
                ActionItemBinding binding = new ActionItemBinding(rootView, text, button, 9);
                return new CaptionsEditViewHolder(this, binding);
            }
        }
        // Reached when either the caption EditText or the play button is absent from the inflated
        // layout.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                view.getResources().getResourceName(viewId)
                )
        );
    }
}
