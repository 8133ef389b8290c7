/*
 * Holds one selected-item cell: its binding, the resource currently shown (set by
 * SelectedItemAdapter on each bind) and the owning adapter. The constructor rejects a null click
 * handler and attaches a throttled click listener to the delete button, built around that handler.
 */
package gallery2;

import android.widget.ImageView;

import androidx.lifecycle.u1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryResource;
import app.ui.layout.RoundedImageBinding;
import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import app.editor4.EffectUtils;

public final class SelectedItemViewHolder extends RecyclerView.ViewHolder {

    public final RoundedImageBinding binding;
    public GalleryResource resource;
    public final SelectedItemAdapter adapter;

    public SelectedItemViewHolder(SelectedItemAdapter adapter, RoundedImageBinding binding,
            Function1 clickHandler) {

        super(binding.root);
        EffectUtils.checkParameterNotNull(clickHandler, "onItemClicked");
        this.adapter = adapter;
        this.binding = binding;

        // Handle click
        ImageView imageView = this.binding.icon;
        EffectUtils.requireNonNullMsg(imageView, "binding.selectedDeleteButton");

        // The listener is created once per holder, not once per bind, and is built with the holder
        // itself. It can therefore reach whichever resource the adapter last bound.
        AppUtils.setThrottledClickListener(imageView, 3,
                new u1_2(this, 8, clickHandler));
    }

}
