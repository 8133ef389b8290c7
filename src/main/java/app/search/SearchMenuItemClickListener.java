/*
 * Menu-item click handler that writes the stored text into a search view held as a
 * ConstraintLayout. Variant 0 casts the layout to MusicLibrarySearchView and sets the whole text.
 * Every other variant casts it to EditorSearchView and keeps only as much as its maxLength allows.
 * Both paths return true, so the click counts as handled.
 */
package app.search;

import android.view.MenuItem;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.garnerex.ui.musiclibrary.widget.MusicLibrarySearchView;
import com.fenriro.sdk.core.ui.widget.EditorSearchView;

import kotlin.ranges.IntRange;

import app.editor4.EffectUtils;

public final class SearchMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int variant;

    /**
     * Text written into the view on click.
     */
    public final CharSequence text;

    /**
     * Must be the search view type that the variant casts to, or the click throws
     * ClassCastException.
     */
    public final ConstraintLayout layout;

    public SearchMenuItemClickListener(CharSequence charSequence, ConstraintLayout constraintLayout, int i) {
        this.variant = i;
        this.text = charSequence;
        this.layout = constraintLayout;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it2) {
        switch (this.variant) {
            case 0: {
                MusicLibrarySearchView view = (MusicLibrarySearchView) this.layout;
                view.setText(this.text.toString());
                return true;
            }
            default: {
                EditorSearchView view = (EditorSearchView) this.layout;
                String query = this.text.toString();
                int maxLength = view.maxLength;
                // Cut the picked text down to the view's length limit
                if (query.length() > maxLength) {
                    IntRange range = EffectUtils.until(0, maxLength);
                    // The substring ends one past the range's inclusive end. With maxLength 5 and
                    // a range of 0..4, "abcdefgh" becomes substring(0, 5), which is "abcde".
                    view.setText(query.substring(range.getStart(), range.getEndInclusive() + 1));
                } else {
                    view.setText(query);
                }
                return true;
            }
        }
    }
}
