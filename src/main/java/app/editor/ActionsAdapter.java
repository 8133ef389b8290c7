/*
 * RecyclerView adapter for action buttons that keeps the full list in items and displays
 * visibleItems, which may be a filtered copy. Each setter replaces items with a new list and calls
 * updateVisibleItems. That method drops category 2 actions unless showAll is set, then redraws
 * everything with notifyDataSetChanged. setSelectedItems enables category 2 actions only when they
 * are in the given list. setActionsEnabled switches category 1 actions and always enables captions
 * actions. View holders bind by position in visibleItems and share one click listener.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.binding.ImageTextBinding;
import app.editor7.TimelineValdeVioAction;
import app.editor7.TimelineValdeVioActionButton;
import app.enumnames.EnumNameHelper;
import app.ui.DispatchLambda;

import objecteditor.CaptionsAction;

import com.fenriro.sdk.ve.demo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import app.editor4.EffectUtils;

import views.ViewFinder;

public final class ActionsAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    public boolean animate = true;
    public boolean showAll;
    /**
     * Elements must be TimelineValdeVioActionButton, because every loop and bind casts them
     * without a check.
     */
    public List items;
    /**
     * Starts empty and is filled in the constructor. getItemCount and binding read this list,
     * never items.
     */
    public List visibleItems = EmptyList.INSTANCE;
    /**
     * One DispatchLambda with key 4, holding this adapter, is shared by every view holder.
     */
    public final DispatchLambda itemClickListener = new DispatchLambda(4, this);
    /** False for 300 ms after an accepted tap (DispatchLambda key 4), so quick repeated taps are dropped. */
    public boolean isClickEnabled = true;

    public ActionsAdapter(List list, Function1 function1) {
        this.onItemClick = function1;
        this.items = list;
        // Runs here so visibleItems is ready before the first layout. Setting showAll directly
        // later only takes effect after another updateVisibleItems call.
        updateVisibleItems();
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ActionItemViewHolder) viewHolder).bindItem((TimelineValdeVioActionButton) this.visibleItems.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        // missingId follows the lookup, so the exception names the first required child that was
        // not found. For example, if the icon exists but the text view does not, it names
        // actionBtnTextView.
        View inflateItemView = EnumNameHelper.inflateItemView(parent, R.layout.view_holder_action_button, parent, false);
        int missingId = R.id.actionBtnIconView;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflateItemView, R.id.actionBtnIconView);
        if (imageView != null) {
            missingId = R.id.actionBtnTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(inflateItemView, R.id.actionBtnTextView);
            if (appCompatTextView != null) {
                return new ActionItemViewHolder(this, new ImageTextBinding((ConstraintLayout) inflateItemView, imageView, appCompatTextView, 1));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(missingId)));
    }

    public final void updateVisibleItems() {
        List list;
        if (this.showAll) {
            list = this.items;
        } else {
            Iterable iterable = this.items;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                // Without showAll the category 2 items are filtered into a new list. With showAll
                // the items list itself is shown.
                if (((TimelineValdeVioActionButton) obj).action.category != 2) {
                    arrayList.add(obj);
                }
            }
            list = arrayList;
        }
        this.visibleItems = list;
        // Refreshes the whole list rather than single rows, so every visible holder binds again.
        notifyDataSetChanged();
    }

    public final void setItems(List list) {
        this.items = list;
        updateVisibleItems();
    }

    public final void setSelectedItems(List list) {
        Iterable<TimelineValdeVioActionButton> iterable = this.items;
        // The new list is sized to the source list, or to 10 when the source is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TimelineValdeVioActionButton timelineValdeVioActionButton : iterable) {
            TimelineValdeVioAction timelineValdeVioAction = timelineValdeVioActionButton.action;
            // withEnabled builds a new button. Category 2 actions are enabled only if
            // list.contains finds them, which depends on the action's equals. All other actions
            // keep their current isEnabled.
            arrayList.add(TimelineValdeVioActionButton.withEnabled(timelineValdeVioActionButton, timelineValdeVioAction.category == 2 ? list.contains(timelineValdeVioAction) : timelineValdeVioActionButton.isEnabled));
        }
        this.items = arrayList;
        updateVisibleItems();
    }

    public final void setActionsEnabled(boolean enabled) {
        Iterable<TimelineValdeVioActionButton> iterable = this.items;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TimelineValdeVioActionButton timelineValdeVioActionButton : iterable) {
            TimelineValdeVioAction timelineValdeVioAction = timelineValdeVioActionButton.action;
            // Example: setActionsEnabled(false) disables category 1 actions except CaptionsAction
            // ones, which are always set enabled. Actions of other categories keep their state.
            boolean isCaptionsAction = timelineValdeVioAction instanceof CaptionsAction;
            boolean isEnabled = true;
            if (!isCaptionsAction) {
                isEnabled = timelineValdeVioAction.category == 1 ? enabled : timelineValdeVioActionButton.isEnabled;
            }
            arrayList.add(TimelineValdeVioActionButton.withEnabled(timelineValdeVioActionButton, isEnabled));
        }
        this.items = arrayList;
        updateVisibleItems();
    }
}
