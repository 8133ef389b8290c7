/*
 * Shows AudioContentCategory rows in a RecyclerView through a ListAdapter diffed with
 * ItemDiffCallback.INSTANCE. onCreateViewHolder inflates the category item layout and wraps its
 * root, image view and text view in an ActionItemBinding held by a CategoryViewHolder.
 * onBindViewHolder then fills that holder from the category at the given position: icon, title,
 * background and a throttled click handler that receives the holder's adapter and the category.
 */
package app.garnerex;

import kotlin.jvm.functions.Function1;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import app.audio2.AudioContentCategory;
import app.util.AppUtils;
import views.ViewFinder;
import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.ActionItemBinding;
import app.editor4.EffectUtils;

public final class CategoryAdapter extends ListAdapter {
  public final Function1 onCategoryClick;

  public CategoryAdapter(Function1 callback) {
    super(ItemDiffCallback.INSTANCE);
    this.onCategoryClick = callback;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
    // The position indexes the most recently submitted list, and the cast throws
    // ClassCastException if that list holds anything but AudioContentCategory.
    AudioContentCategory audioContentCategory = (AudioContentCategory) getCurrentList().get(i);
    EffectUtils.requireNonNullMsg(audioContentCategory, "data");
    ActionItemBinding actionItemBinding = categoryViewHolder.binding;
    Number number = audioContentCategory.iconResId;
    // With no icon id the image view is cleared, so a reused holder drops the icon from its
    // previous binding.
    if (number != null) {
      ((AppCompatImageView) actionItemBinding.text).setImageResource(number.intValue());
    } else {
      ((AppCompatImageView) actionItemBinding.text).setImageDrawable(null);
    }
    ((AppCompatTextView) actionItemBinding.image).setText(audioContentCategory.title);
    View root = (LinearLayoutCompat) actionItemBinding.root;
    Number number2 = audioContentCategory.backgroundResId;
    // Stays null when the category has no background id, so setBackground below clears any
    // background left from the holder's previous item.
    Drawable drawable = null;
    if (number2 != null) {
      int intValue = number2.intValue();
      drawable = root.getResources().getDrawable(intValue, root.getContext().getTheme());
    }
    root.setBackground(drawable);
    // A new listener is set on every bind, so it carries this category rather than the one the
    // recycled holder showed before.
    AppUtils.setThrottledClickListener(root, 3, new BrowserClickHandler(categoryViewHolder.adapter, 7, audioContentCategory));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
    EffectUtils.checkParameterNotNull(parent, "parent");
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_category, parent, false);
    // i2 tracks the id being looked up so the exception names the first missing view; e.g. if
    // categoryImage is found but categoryName is not, i2 is categoryName when the throw runs.
    int i2 = R.id.categoryImage;
    AppCompatImageView imageView = (AppCompatImageView) ViewFinder.find(inflate, R.id.categoryImage);
    if (imageView != null) {
      i2 = R.id.categoryName;
      AppCompatTextView textView = (AppCompatTextView) ViewFinder.find(inflate, R.id.categoryName);
      if (textView != null) {
        ActionItemBinding actionItemBinding = new ActionItemBinding((LinearLayoutCompat) inflate, imageView, textView, 1);
        return new CategoryViewHolder(this, actionItemBinding);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
  }
}
