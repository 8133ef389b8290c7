/*
 * Shows editor actions as a RecyclerView list of buttons. onCreateViewHolder inflates the action
 * button layout, wraps its required children in a ListItemBinding and stores that binding in an
 * ActionButtonViewHolder. onBindViewHolder then fills the binding from the ListUIData at the
 * position. Each entry in the current list must be a ListUIData whose data is an EditorAction. A
 * click on a row hands that EditorAction to the handler given to the constructor, which the
 * listener reaches through the holder's adapter reference.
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
import app.editor2.EditorActionHandler;
import app.effects.parcel.EditorAction;
import app.effects.parcel.ListUIData;
import app.editor4.EffectUtils;
import app.util.AppUtils;
import com.fenriro.sdk.ve.demo.R;
import editor.ui.ListItemBinding;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.functions.Function1;

public final class ActionButtonAdapter extends ListAdapter {

    /**
     * Keeps the handler in the public onClick field, where every bound row's click listener calls
     * it. The diff callback is what ListAdapter uses to compare old and new entries when a list is
     * submitted.
     */
    public ActionButtonAdapter(EditorActionHandler onClick) {
        super(new ItemDiffCallback2(11));
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ActionButtonViewHolder
        // instances.
        ActionButtonViewHolder viewHolder = (ActionButtonViewHolder) holder;
        Object currentItem = this.getCurrentList().get(position);
        EffectUtils.requireNonNullMsg(currentItem, "currentList[position]");
        ListUIData item = (ListUIData) currentItem;
        ListItemBinding itemViewBinding = viewHolder.binding;
        // Set on every bind, false included, because a recycled view still carries the activated
        // state of the row it showed before.
        itemViewBinding.root.setActivated(item.checked);
        View redIndicator = itemViewBinding.selectionBorder;
        EffectUtils.requireNonNullMsg(redIndicator, "redIndicator");
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // when an effect is applied or removed.
        redIndicator.setVisibility(
            item.effectApplied ? View.VISIBLE : View.INVISIBLE
        );
        // An entry whose data is not an EditorAction throws ClassCastException here; the icon and
        // label both come from its resource IDs.
        EditorAction data = (EditorAction) item.data;
        int iconResId = data.iconResId;
        itemViewBinding.thumbnail.setImageResource(iconResId);
        View root = itemViewBinding.root;
        // The name is resolved through the root's context, so nameResId must be a valid string
        // resource or getString throws.
        String actionName = root.getContext().getString(data.nameResId);
        itemViewBinding.label.setText(actionName);

        EffectUtils.requireNonNullMsg(root, "root");
        // Each bind installs a new listener that captures this item, so a click reports the data
        // of the row as last bound. It passes item.data rather than the ListUIData wrapper, and
        // returns Unit to satisfy the Kotlin function type.
        AppUtils.setThrottledClickListener(root, 3, clicked -> {
            viewHolder.adapter.onClick.invoke(item.data);
            return kotlin.Unit.INSTANCE;
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_photo_editor_action_button,
            parent,
            false
        );
        // id always holds the ID of the view currently being looked up, so a failed lookup falls
        // through with that ID. For example, a layout without the label leaves id at
        // photoEditorActionButtonLabel, and the exception names that resource.
        int id = R.id.photoEditorActionButtonIcon;
        ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (itemIcon != null) {
            id = R.id.photoEditorActionButtonLabel;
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
                        0
                    );
                    return new ActionButtonViewHolder(this, binding);
                }
            }
        }

        // Reached only when one of the three required children is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Public so the click lambda can reach it through ActionButtonViewHolder.adapter; it is called
     * with the row's data object.
     */
    public final Function1 onClick;

}
