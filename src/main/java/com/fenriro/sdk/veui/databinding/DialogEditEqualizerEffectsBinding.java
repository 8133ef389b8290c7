/*
 * Binds the equalizer sheet's views. inflate builds dialog_edit_equalizer_effects, attaches it if
 * asked, and passes the root to bind. bind finds the header, close button, name text, done button
 * and list in that order. The binding is built only once all five lookups succeed; otherwise the
 * exception names the first id not found. Callers then use the public fields, such as the
 * RecyclerView for the equalizer rows.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the music editor's equalizer sheet, layout dialog_edit_equalizer_effects: the
 * header with close, the track's name (id editTrackName) and done, and the equalizer list.
 */
public final class DialogEditEqualizerEffectsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout editTrackHeader;
    @NonNull
    public final ImageView editTrackCloseBtn;
    /**
     * Bound from editTrackName, so renaming that id in the layout breaks bind rather than this
     * field.
     */
    @NonNull
    public final TextView sourceName;
    @NonNull
    public final ImageView editTrackDoneBtn;
    @NonNull
    public final RecyclerView editTrackEqualizerRecyclerView;

    private DialogEditEqualizerEffectsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout editTrackHeader,
            @NonNull ImageView editTrackCloseBtn, @NonNull TextView sourceName, @NonNull ImageView editTrackDoneBtn,
            @NonNull RecyclerView editTrackEqualizerRecyclerView) {
        this.rootView = rootView;
        this.editTrackHeader = editTrackHeader;
        this.editTrackCloseBtn = editTrackCloseBtn;
        this.sourceName = sourceName;
        this.editTrackDoneBtn = editTrackDoneBtn;
        this.editTrackEqualizerRecyclerView = editTrackEqualizerRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditEqualizerEffectsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. bind receives the inflated root itself,
        // whereas inflating with attachToRoot true would return the parent.
        View root = inflater.inflate(R.layout.dialog_edit_equalizer_effects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view of the sheet under root; a missing one fails with its id's name. */
    @NonNull
    public static DialogEditEqualizerEffectsBinding bind(@NonNull View root) {
        int id = R.id.editTrackHeader;
        // Each lookup runs only after the previous one succeeded, and id is updated before each
        // one, so on failure id holds the first missing view's id.
        LinearLayout header = ViewBindings.findChildViewById(root, id);
        if (header != null) {
            id = R.id.editTrackCloseBtn;
            ImageView close = ViewBindings.findChildViewById(root, id);
            if (close != null) {
                id = R.id.editTrackName;
                TextView name = ViewBindings.findChildViewById(root, id);
                if (name != null) {
                    id = R.id.editTrackDoneBtn;
                    ImageView done = ViewBindings.findChildViewById(root, id);
                    if (done != null) {
                        id = R.id.editTrackEqualizerRecyclerView;
                        RecyclerView list = ViewBindings.findChildViewById(root, id);
                        if (list != null) {
                            // The cast expects the layout's root to be a ConstraintLayout; any
                            // other root fails with a ClassCastException.
                            return new DialogEditEqualizerEffectsBinding((ConstraintLayout) root, header, close, name, done, list);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
