/*
 * Renders PhotoEditorActionEffect entries as buttons built from the
 * item_photo_editor_effect_button layout. They use the same ListItemBinding type as the action
 * buttons, with a different final constructor argument. onBindViewHolder reads the ListUIData at
 * the position and sets the selection, the applied-effect indicator, the icon, the label and the
 * opacity. It then installs a throttled click listener. That listener is a MultiActionLambda built
 * from the item, the adapter and the effect, rather than a direct call to onClick.
 */
package app.photoeditor.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.garnerex.ItemDiffCallback2;
import app.garnerex.MultiActionLambda;
import app.editor2.EditorActionHandler;
import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffect;
import app.editor4.EffectUtils;
import app.util.AppUtils;
import com.fenriro.sdk.ve.demo.R;
import editor.ui.ListItemBinding;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.functions.Function1;

public final class EffectButtonAdapter extends ListAdapter {

    public EffectButtonAdapter(EditorActionHandler onClick) {
        // Keeps the handler in the public onClick field; each bind passes this adapter to the
        // row's MultiActionLambda.
        super(new ItemDiffCallback2(12));
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectButtonViewHolder viewHolder = (EffectButtonViewHolder) holder;
        Object currentItem = this.getCurrentList().get(position);
        EffectUtils.requireNonNullMsg(currentItem, "currentList[position]");
        ListUIData item = (ListUIData) currentItem;
        ListItemBinding viewBinding = viewHolder.binding;
        // Activated and indicator states are written on every bind, false included, because
        // recycled rows keep the previous item's state.
        viewBinding.root.setActivated(item.checked);
        View redIndicator = viewBinding.selectionBorder;
        EffectUtils.requireNonNullMsg(redIndicator, "redIndicator");
        redIndicator.setVisibility(
            item.effectApplied ? View.VISIBLE : View.INVISIBLE
        );
        // Entries here must carry a PhotoEditorActionEffect, or the cast throws
        // ClassCastException.
        PhotoEditorActionEffect effect = (PhotoEditorActionEffect) item.data;
        int iconResId = effect.iconResId;
        viewBinding.thumbnail.setImageResource(iconResId);
        View view = viewBinding.root;
        // A nameResId of 0 means no string resource, since 0 is never a valid Android resource ID.
        // For example, an effect with nameResId 0 shows effect.name exactly as stored.
        int effectNameResId = effect.nameResId;
        String effectName;
        // Fall back to the raw name when no string resource is set
        if (effectNameResId != 0) effectName = view.getContext().getString(effectNameResId);
        else effectName = effect.name;

        viewBinding.label.setText(effectName);
        float alpha;
        // Unavailable effects dim both thumbnail and label to 0.5 but still receive clicks,
        // because the listener below is installed regardless.
        if (item.available) alpha = 1.0F;
        else alpha = 0.5F;

        viewBinding.thumbnail.setAlpha(alpha);
        viewBinding.label.setAlpha(alpha);

        EffectUtils.requireNonNullMsg(view, "root");
        // A new MultiActionLambda is created on each bind so it captures the current item and
        // effect. The adapter comes from the holder, which is always this adapter.
        AppUtils.setThrottledClickListener(view, 3, new MultiActionLambda(item, viewHolder.adapter, effect, 3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_photo_editor_effect_button,
            parent,
            false
        );
        // id tracks the view being looked up, so a failed lookup falls through with the missing
        // view's ID. For example, a layout without the label makes the exception name
        // photoEditorEffectButtonLabel.
        int id = R.id.photoEditorEffectButtonIcon;
        ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (itemIcon != null) {
            id = R.id.photoEditorEffectButtonLabel;
            AppCompatTextView itemName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (itemName != null) {
                id = R.id.redIndicator;
                View redIndicator = ViewBindings.findChildViewById(view, id);
                if (redIndicator != null) {
                    ListItemBinding
                        binding = new ListItemBinding(
                        (ConstraintLayout) view,
                        itemIcon,
                        itemName,
                        redIndicator,
                        1
                    );
                    return new EffectButtonViewHolder(this, binding);
                }
            }
        }

        // Reached only when the icon, label or indicator is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final Function1 onClick;

}
