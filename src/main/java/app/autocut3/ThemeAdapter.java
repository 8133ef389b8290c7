/*
 * RecyclerView list adapter that shows themes wrapped in CheckableData, each with a cover image, a
 * title and a checked highlight. A full bind loads the image and title, then calls
 * ThemeViewHolder.bindTheme for the click listener and highlight. A payload whose first element is
 * TRUE reruns only bindTheme, so selection changes do not reload images.
 */
package app.autocut3;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.ve.demo.R;

import java.util.List;

import app.garnerex.ItemDiffCallback2;
import app.autocut2.AutoCutTheme;
import app.draft.CheckableData;
import app.editor6.DelegatingFunction;
import app.enumnames.EnumNameHelper;
import app.media.ImageLoader;
import androidx.recyclerview.widget.ListAdapter;

import views.ViewFinder;

import ui.bindings.ActionItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeAdapter extends ListAdapter {
    /**
     * Required, non-null loader used by every full bind; ThemeViewHolder reaches it through its
     * adapter field.
     */
    public final ImageLoader imageLoader;
    /**
     * Not called within this class; ThemeViewHolder passes this adapter to the click listener it
     * builds.
     */
    public final Function1 onThemeClick;

    public ThemeAdapter(ImageLoader imageLoader, DelegatingFunction delegatingFunction) {
        // ItemDiffCallback2(19) is the item callback ListAdapter uses to compare themes and
        // produce change payloads.
        super(new ItemDiffCallback2(19));
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.onThemeClick = delegatingFunction;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        CheckableData checkableData = (CheckableData) item;
        ActionItemBinding actionItemBinding = themeViewHolder.binding;
        BorderedImageView borderedImageView = (BorderedImageView) actionItemBinding.image;
        // The item's data is cast to AutoCutTheme; a CheckableData holding any other type fails
        // here with ClassCastException.
        Uri parse = Uri.parse(((AutoCutTheme) checkableData.data).trackImg);
        int dimensionPixelSize = actionItemBinding.linearRoot().getResources().getDimensionPixelSize(R.dimen.auto_cut_image_corner_radius);
        Intrinsics.checkNotNullExpressionValue(borderedImageView, "autocutThemeImage");
        Intrinsics.checkNotNullExpressionValue(parse, "parse(item.data.trackImg)");
        ViewFinder.loadImage(themeViewHolder.adapter.imageLoader, borderedImageView, parse, null, R.drawable.auto_cut_theme_cover, dimensionPixelSize, false, 0, 212);
        ((TextView) actionItemBinding.text).setText(((AutoCutTheme) checkableData.data).trackName);
        themeViewHolder.bindTheme(checkableData);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        if (list.isEmpty()) {
            onBindViewHolder(themeViewHolder, i);
        } else if (Intrinsics.areEqual(list.get(0), Boolean.TRUE)) {
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            themeViewHolder.bindTheme((CheckableData) item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflateItemView = EnumNameHelper.inflateItemView(recyclerView, R.layout.item_autocut_theme, recyclerView, false);
        // id always holds the view being looked up, so the exception reports the first missing
        // view.
        int id = R.id.autocutThemeImage;
        BorderedImageView borderedImageView = (BorderedImageView) ViewFinder.findView(inflateItemView, id);
        if (borderedImageView != null) {
            id = R.id.themeTitle;
            TextView textView = (TextView) ViewFinder.findView(inflateItemView, id);
            if (textView != null) {
                return new ThemeViewHolder(this, new ActionItemBinding((LinearLayout) inflateItemView, borderedImageView, textView, 11, (byte) 0));
            }
        }
        // Thrown when the inflated layout lacks either required view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(id)));
    }
}
