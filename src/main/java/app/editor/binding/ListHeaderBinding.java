/*
 * Holds a list header's filter icon and name, its music list and its search button, and works out
 * a root for them: either the one given or the nearest view that contains all four.
 */
package app.editor.binding;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
    // The four-argument constructor keeps this derived root; the five-argument one replaces it
    // with the root it is given.
    this.root = commonAncestor(filteringIcon, filterName, musicList, searchButton);
  }

  /**
   * The layout's root: the view the lookups that built this binding started from, or the nearest
   * view holding all four views when none was given.
   */
  private View root;

  public ListHeaderBinding(@NonNull View root, @NonNull ImageView filteringIcon, @NonNull TextView filterName, @NonNull RecyclerView musicList, @NonNull TextView searchButton) {
    this(filteringIcon, filterName, musicList, searchButton);
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Walks up from first, and for each candidate climbs each other view's parents, accepting the
   * candidate once every climb reaches it. If all four views are children of one LinearLayout L,
   * candidate filteringIcon fails because filterName's climb never meets it, and L is returned
   * next.
   */
  private static View commonAncestor(View first, View... others) {
    for (View candidate = first; candidate != null; candidate = parentOf(candidate)) {
      boolean holdsAll = true;
      for (View other : others) {
        View v = other;
        while (v != null && v != candidate) {
          v = parentOf(v);
        }
        if (v == null) {
          holdsAll = false;
          break;
        }
      }
      if (holdsAll) {
        return candidate;
      }
    }
    // Reached when no ancestor of first holds every other view, for instance when one of them is
    // detached; first itself is returned.
    return first;
  }

  private static View parentOf(View view) {
    ViewParent parent = view.getParent();
    // A ViewParent that is not a View ends the walk as null.
    return parent instanceof View ? (View) parent : null;
  }
}
