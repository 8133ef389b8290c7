package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of category_list, the categories row of the music library's main page: a single
 * RecyclerView that is both the root and the list.
 */
public final class CategoryListBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final View list;

    private CategoryListBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the row with the parent's layout params, not attached (the RecyclerView attaches it). */
    @NonNull
    public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.category_list, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView list = (RecyclerView) view;
        return new CategoryListBinding(list, list);
    }
}
