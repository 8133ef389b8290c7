package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a filter icon and name, the music list, and a search button. The search button is typed as
 * a TextView.
 */
public final class ListHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageView filteringIcon;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TextView searchButton;

  public ListHeaderBinding(@NonNull ImageView filteringIcon, @NonNull TextView filterName,
      @NonNull RecyclerView musicList, @NonNull TextView searchButton) {
    this.filteringIcon = filteringIcon;
    this.filterName = filterName;
    this.musicList = musicList;
    this.searchButton = searchButton;
  }

  /** The layout's root: the view the lookups that built this binding started from. */
  private View root;

  public ListHeaderBinding(@NonNull View root, @NonNull ImageView filteringIcon, @NonNull TextView filterName, @NonNull RecyclerView musicList, @NonNull TextView searchButton) {
    this(filteringIcon, filterName, musicList, searchButton);
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
