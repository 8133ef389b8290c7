/*
 * Shows effect categories as text labels in a RecyclerView, each row an ActionItemBinding built
 * from the item_photo_editor_action_effect_type layout. Every entry must be a ListUIData whose
 * data is a PhotoEditorActionEffectType, and its nameResId gives the label text. onBindViewHolder
 * marks the label activated when the item is checked and shows the indicator when an effect is
 * applied. It also sets a SwitchClickListener on the root that carries the adapter and the item.
 */
package app.photoeditor.effects;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.garnerex.ItemDiffCallback2;
import app.editor2.EditorActionHandler;
import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffectType;
import app.editor4.EffectUtils;
import app.camera.reset.SwitchClickListener;
import com.fenriro.sdk.ve.demo.R;
import ui.bindings.ActionItemBinding;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.functions.Function1;

public final class EffectTypeAdapter extends ListAdapter {

    public EffectTypeAdapter(EditorActionHandler onClick) {
        // Keeps the handler in the public onClick field; the adapter itself is passed into each
        // row's SwitchClickListener.
        super(new ItemDiffCallback2(13));
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectTypeViewHolder viewHolder = (EffectTypeViewHolder) holder;
        Object currentItem = this.getCurrentList().get(position);
        EffectUtils.requireNonNullMsg(currentItem, "currentList[position]");
        ListUIData item = (ListUIData) currentItem;
        ActionItemBinding viewBinding = viewHolder.binding;
        // The cast holds for holders made here, because onCreateViewHolder stores an
        // AppCompatTextView in this slot.
        AppCompatTextView label = (AppCompatTextView) viewBinding.text;

        // The name is resolved through the root's context, so nameResId must be a valid string
        // resource or getString throws.
        String effectTypeName = viewBinding.constraintRoot().getContext().getString(
                ((PhotoEditorActionEffectType) item.data).nameResId
        );
        label.setText(effectTypeName);

        ((AppCompatTextView) viewBinding.text).setActivated(
                item.checked
        );

        // setOnClickListener replaces the recycled view's earlier listener, so a click carries the
        // item from the latest bind.
        ConstraintLayout root = viewBinding.constraintRoot();
        View.OnClickListener clickListener = new SwitchClickListener(viewHolder.adapter, 8, item);
        root.setOnClickListener(clickListener);

        // INVISIBLE rather than GONE keeps the indicator's space, so the label does not move when
        // an effect is applied or removed.
        View redIndicator = viewBinding.image;
        EffectUtils.requireNonNullMsg(redIndicator, "redIndicator");
        redIndicator.setVisibility(
                item.effectApplied ? View.VISIBLE : View.INVISIBLE
        );

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_editor_action_effect_type,
                        parent,
                        false);

        // id tracks the view being looked up, so the exception names whichever of the label or
        // indicator is missing first.
        int id = R.id.effectTypeLabel;
        AppCompatTextView effectTypeLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (effectTypeLabel != null) {
            id = R.id.redIndicator;
            View redIndicator = ViewBindings.findChildViewById(view, id);
            if (redIndicator != null) {
                ActionItemBinding
                        binding = new ActionItemBinding(
                        (ConstraintLayout) view,
                        effectTypeLabel,
                        redIndicator,
                        7
                );
                return new EffectTypeViewHolder(this, binding);
            }
        }

        // Reached only when the label or the indicator is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final Function1 onClick;

}
