/*
 * Binds the two lists of the picture-in-picture settings by id and keeps the root view given to
 * bind. An instance built with the constructor directly has a null root.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.fenriro.sdk.ve.demo.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoRecyclerBinding implements androidx.viewbinding.ViewBinding {
    /** The layout's root view, set by bind. */
    public View root;

    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public TwoRecyclerBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the picture-in-picture settings (layout fragment_pip_settings).
     */
    public static TwoRecyclerBinding bind(View rootView) {
        // primaryList holds pipSettingActionsRecyclerView and secondaryList holds
        // pipSettingLayoutRecyclerView; both are looked up before a single check throws if either
        // is absent.
        RecyclerView primaryList = ViewBindings.findChildViewById(rootView, R.id.pipSettingActionsRecyclerView);
        RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, R.id.pipSettingLayoutRecyclerView);
        if (primaryList == null || secondaryList == null) {
            throw new NullPointerException("Missing required view in the picture-in-picture settings");
        }
        TwoRecyclerBinding binding = new TwoRecyclerBinding(primaryList, secondaryList);
        binding.root = rootView;
        return binding;
    }
}
