/*
 * Holds typed references to a LinearLayout root with a close image and a text view. There is no
 * bind method: the public constructor takes views the caller has already found and stores them
 * without any check. Each field is therefore only as valid as what was passed in.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the editor overlay's config viewer (viewEditorConfigViewer): the text of the editor's configuration and
 * its close button.
 */
public final class ViewEditorConfigViewerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView editorConfigViewerCloseView;
    @NonNull
    public final TextView editorConfigViewerText;

    public ViewEditorConfigViewerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView editorConfigViewerCloseView, @NonNull TextView editorConfigViewerText) {
        this.rootView = rootView;
        this.editorConfigViewerCloseView = editorConfigViewerCloseView;
        this.editorConfigViewerText = editorConfigViewerText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
