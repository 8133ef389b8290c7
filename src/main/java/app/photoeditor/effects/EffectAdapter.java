/*
 * Lists photo effects in a RecyclerView, binding each ListUIData whose data is a
 * PhotoEditorActionEffect into a RoundedImageBinding built from the item_effect layout. Selection
 * state and the click listener come from EffectViewHolder.bindEffect, which both the full bind and
 * the payload bind call. The full bind also sets the selection drawable, title, thumbnail and
 * opacity. The payload overload can therefore redraw the selection alone, without touching the
 * other fields.
 */
package app.photoeditor.effects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.garnerex.ItemDiffCallback2;
import app.editor2.EditorActionHandler;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffect;
import app.editor4.EffectUtils;
import app.ui.layout.RoundedImageBinding;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.ve.demo.R;
import app.enumnames.EnumNameHelper;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class EffectAdapter extends ListAdapter {

    /**
     * Keeps the handler in the public onItemClick field; bindEffect passes this adapter into each
     * row's SwitchClickListener.
     */
    public EffectAdapter(EditorActionHandler onItemClick) {
        super(new ItemDiffCallback2(10));
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder viewHolder = (EffectViewHolder) holder;
        Object currentItem = this.getCurrentList().get(position);
        EffectUtils.requireNonNullMsg(currentItem, "currentList[position]");
        ListUIData item = (ListUIData) currentItem;
        // bindEffect runs first so selection visibility and the click listener are in place before
        // the other fields are set. It is the same step the TRUE-payload path repeats on its own.
        viewHolder.bindEffect(item);
        PhotoEditorActionEffect data = (PhotoEditorActionEffect) item.data;
        // EYES effects get the oval selection drawable and every other category the default one.
        // The drawable is chosen on each bind because a holder can be reused for an effect of
        // another category.
        if (data.effectType == EffectCategory.EYES)
            viewHolder.binding.icon.setImageResource(R.drawable.selected_effect_bg_oval);
        else
            viewHolder.binding.icon.setImageResource(R.drawable.selected_effect_bg);


        viewHolder.binding.title.setText(data.name);
        viewHolder.binding.image.setImageResource(data.iconResId);
        float alpha;
        // Unavailable effects are drawn at half opacity but keep their click listener; only the
        // thumbnail is dimmed, not the title.
        if (item.available) alpha = 1.0F;
        else alpha = 0.5F;

        viewHolder.binding.image.setAlpha(alpha);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        EffectViewHolder viewHolder = (EffectViewHolder) holder;
        EffectUtils.checkParameterNotNull(payloads, "payloads");
        // An empty payload list gets a full bind, which is how RecyclerView asks for new rows and
        // for changes that carry no payload.
        if (payloads.isEmpty()) this.onBindViewHolder(viewHolder, position);
        // A TRUE payload only refreshes the selection state
        else if (EffectUtils.areEqual(payloads.get(0), true)) {
            // getItem reads the same current list as the full bind. A non-empty payload list whose
            // first element is not TRUE falls through both branches and leaves the row as it was.
            Object positionItem = this.getItem(position);
            EffectUtils.requireNonNullMsg(positionItem, "getItem(position)");
            ListUIData item = (ListUIData) positionItem;
            viewHolder.bindEffect(item);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        // id always tracks the view being looked up, so the exception names the first missing
        // child. For example, a layout without selectedBackground leaves id at
        // R.id.selectedBackground.
        int id = R.id.name;
        TextView name = (TextView) ViewBindings.findChildViewById(view, id);
        if (name != null) {
            id = R.id.selectedBackground;
            ImageView selectedBackground = (ImageView) ViewBindings.findChildViewById(view, id);
            if (selectedBackground != null) {
                id = R.id.thumbnailImageView;
                RoundedImageView thumbnailImageView = (RoundedImageView) ViewBindings.findChildViewById(view, id);
                if (thumbnailImageView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    RoundedImageBinding binding = new RoundedImageBinding(
                        root,
                        name,
                        selectedBackground,
                        thumbnailImageView
                    );
                    return new EffectViewHolder(this, binding);
                }
            }
        }

        // Reached only when name, selectedBackground or thumbnailImageView is absent from the
        // inflated layout.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final Function1 onItemClick;
}
