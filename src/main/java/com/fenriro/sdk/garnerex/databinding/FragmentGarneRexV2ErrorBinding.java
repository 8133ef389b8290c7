/*
 * Binds the audio browser error page, a FrameLayout root with one required TextView. bind returns
 * the binding when that text is found and throws naming its id otherwise.
 */
package com.fenriro.sdk.garnerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the audio browser's (V2) error page, layout fragment_audio_browser_v2_error.
 */
public final class FragmentGarneRexV2ErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView text;

    private FragmentGarneRexV2ErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGarneRexV2ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. It is added to parent only on request, so a
        // null parent is allowed only with attachToParent false.
        View root = inflater.inflate(R.layout.fragment_audio_browser_v2_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGarneRexV2ErrorBinding bind(@NonNull View rootView) {
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        // There is only one lookup, so R.id.text is used directly and no id variable is needed to
        // know which view is missing.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        // This cast requires the layout root to be a FrameLayout.
        return new FragmentGarneRexV2ErrorBinding((FrameLayout) rootView, text);
    }
}
