/*
 * Binds one action button row: an icon resolved from a theme attribute, a text from a string
 * resource, and enabled and activated states chosen by the action's category. The constructor
 * attaches the adapter's shared itemClickListener to the row's root view through
 * AppUtils.setThrottledClickListener. bindItem fills the views on each bind and stores the bound
 * button as the view's tag.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.binding.ImageTextBinding;
import app.effects.ui.ItemViewHolder;
import app.editor7.TimelineValdeVioAction;
import app.editor7.TimelineValdeVioActionButton;

import animation2.UiHelpersKt;

import app.editor4.EffectUtils;

import app.util.AppUtils;

public final class ActionItemViewHolder extends ItemViewHolder {
    public final ImageTextBinding binding;

    public ActionItemViewHolder(ActionsAdapter actionsAdapter, ImageTextBinding imageTextBinding) {
        super(imageTextBinding.root);
        this.binding = imageTextBinding;
        View view = imageTextBinding.root;
        EffectUtils.requireNonNullMsg(view, "itemViewBinding.root");
        // Every row gets the same listener object from the adapter, so all clicks go through one
        // DispatchLambda.
        AppUtils.setThrottledClickListener(view, 3, (kotlin.jvm.functions.Function1) actionsAdapter.itemClickListener);
    }

    @Override
    public final void bind(Object obj) {
        // Items must be TimelineValdeVioActionButton, or the cast throws.
        bindItem((TimelineValdeVioActionButton) obj);
    }

    public final void bindItem(TimelineValdeVioActionButton timelineValdeVioActionButton) {
        EffectUtils.checkParameterNotNull(timelineValdeVioActionButton, "data");
        ImageTextBinding imageTextBinding = this.binding;
        ImageView imageView = imageTextBinding.image;
        Context context = getItemView().getContext();
        EffectUtils.requireNonNullMsg(context, "containerView.context");
        TimelineValdeVioAction timelineValdeVioAction = timelineValdeVioActionButton.action;
        // kind is resolved as a theme attribute against this view's context, so the icon follows
        // the current theme. index is used as a string resource id.
        imageView.setImageResource(UiHelpersKt.resolveAttributeResourceId(context, timelineValdeVioAction.kind));
        TextView textView = imageTextBinding.text;
        View itemView = this.itemView;
        textView.setText(itemView.getContext().getString(timelineValdeVioAction.index));
        // Categories 1 and 2 follow isEnabled, and category 3 is always enabled and activated. Any
        // other category leaves both flags as they were, so a recycled view keeps the state from
        // its previous item.
        int i = timelineValdeVioAction.category;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    itemView.setEnabled(true);
                    itemView.setActivated(true);
                }
            } else if (timelineValdeVioActionButton.isEnabled) {
                itemView.setEnabled(true);
                itemView.setActivated(true);
            } else {
                itemView.setEnabled(false);
                itemView.setActivated(false);
            }
        } else if (timelineValdeVioActionButton.isEnabled) {
            itemView.setEnabled(true);
            itemView.setActivated(true);
        } else {
            itemView.setEnabled(false);
            itemView.setActivated(false);
        }
        // The tag is set on every bind, so a recycled view holds the item it shows now.
        itemView.setTag(timelineValdeVioActionButton);
    }
}
