/*
 * List adapter for the trimmer's action buttons. Each item is inflated from the action button
 * layout with an icon and a label, then wrapped with this adapter in a MultiTypeViewHolder that
 * does the binding. The adapter holds the state its holders can reach: a shared click dispatcher,
 * an enabled flag that starts true and the button handler. Lists are diffed with
 * SettingsHolder.DEFAULT_VALUE.
 */
package app.trimmer;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.fenriro.sdk.ve.demo.R;

import app.effects.ui.ItemViewHolder;
import app.enumnames.EnumNameHelper;
import app.garnerex.MultiTypeViewHolder;
import app.editor.binding.ImageTextBinding;
import app.ui.DispatchLambda;
import views.ViewFinder;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function1;

public final class TrimmerActionAdapter extends ListAdapter {
    /**
     * One dispatcher instance is built per adapter and given this adapter, so every holder can
     * share it instead of creating its own.
     */
    public final DispatchLambda clickListener = new DispatchLambda(20, this);
    public boolean enabled = true;
    public final Function1 onButtonClick;

    public TrimmerActionAdapter(TrimmerActionHandler trimmerActionHandler) {
        // The footer lists TrimmerActions, which kind 11 compares (by nameRes); kind 10 (ActionButtonDiffs) compares transitions.
        super(SettingsHolder.DEFAULT_VALUE);
        this.onButtonClick = trimmerActionHandler;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Binding is delegated to the holder's bind.
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Object obj = getCurrentList().get(i);
        EffectUtils.requireNonNullMsg(obj, "currentList[position]");
        itemViewHolder.bind(obj);
    }

    /**
     * Every view type gets the same action button layout, since the type argument is not read.
     */
    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        EffectUtils.checkParameterNotNull(recyclerView, "parent");
        View inflateItemView = EnumNameHelper.inflateItemView(recyclerView, R.layout.item_trimmer_action_button, recyclerView, false);
        int i2 = R.id.trimmerActionButtonIcon;
        // i2 tracks the view currently being looked up. If one is absent, the exception names it:
        // the icon is checked first, then the label.
        ImageView imageView = (ImageView) ViewFinder.findView(inflateItemView, R.id.trimmerActionButtonIcon);
        if (imageView != null) {
            i2 = R.id.trimmerActionButtonLabel;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(inflateItemView, R.id.trimmerActionButtonLabel);
            if (appCompatTextView != null) {
                return new MultiTypeViewHolder(this, new ImageTextBinding((ConstraintLayout) inflateItemView, imageView, appCompatTextView, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(i2)));
    }
}
