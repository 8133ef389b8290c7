/*
 * Binds the demo home screen's views. inflate builds activity_demo with no parent and passes the
 * root to bind. bind looks up the player view, the two editor buttons and the two text views in a
 * fixed order. The binding is built only when all five are found; otherwise bind throws a
 * NullPointerException naming the resource of the first missing id. Callers read the public fields
 * and getRoot.
 */
package com.fenriro.sdk.ve.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/** View binding of the demo home screen, layout activity_demo. */
public final class ActivityDemoBinding implements ViewBinding {
    private final View rootView;
    public final PlayerView playerView;
    public final Button videoEditorButton;
    public final Button photoEditorButton;
    public final TextView versionTextView;
    public final TextView feedbackTextView;

    private ActivityDemoBinding(View rootView, PlayerView playerView, Button videoEditorButton,
            Button photoEditorButton, TextView versionTextView, TextView feedbackTextView) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.videoEditorButton = videoEditorButton;
        this.photoEditorButton = photoEditorButton;
        this.versionTextView = versionTextView;
        this.feedbackTextView = feedbackTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDemoBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is attached nowhere and gets no layout params from a parent,
        // so the caller adds it itself, for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_demo, null, false));
    }

    public static ActivityDemoBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.playerView;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView != null) {
            id = R.id.videoEditorButton;
            Button videoEditorButton = ViewBindings.findChildViewById(rootView, id);
            if (videoEditorButton != null) {
                id = R.id.photoEditorButton;
                Button photoEditorButton = ViewBindings.findChildViewById(rootView, id);
                if (photoEditorButton != null) {
                    id = R.id.versionTextView;
                    TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
                    if (versionTextView != null) {
                        id = R.id.feedbackTextView;
                        TextView feedbackTextView = ViewBindings.findChildViewById(rootView, id);
                        if (feedbackTextView != null) {
                            return new ActivityDemoBinding(rootView, playerView, videoEditorButton,
                                    photoEditorButton, versionTextView, feedbackTextView);
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed here. For example, if the player view and the
        // video button are found but the photo button is not, id is R.id.photoEditorButton and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
