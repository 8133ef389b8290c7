/*
 * Binds the V1 editor's action bar. inflate merges view_editor_actions straight into the given
 * parent, and bind then finds 16 views under it by id and puts them in an array that the private
 * constructor unpacks by position. The parent itself serves as the root, so no separate root view
 * exists. The id table in bind and the indices in the constructor must stay in step: adding a
 * button means a new id at the same position in both.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.ve.demo.R;

/**
 * Binding of view_editor_actions, the content of EditorActionsView (merged into it): the action buttons of the V1
 * editor, their container, the guideline through the icon centres and the next button.
 */
public final class EditorActionsBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TitledImageView editorVisualEffectsBtn;
    @NonNull
    public final TitledImageView editorMaskEffectsBtn;
    @NonNull
    public final TitledImageView editorTimeEffectsBtn;
    @NonNull
    public final TitledImageView editorLutsEffectsBtn;
    @NonNull
    public final TitledImageView editorMusicBtn;
    @NonNull
    public final TitledImageView editorMusicMixerBtn;
    @NonNull
    public final TitledImageView editorStickersBtn;
    @NonNull
    public final TitledImageView editorTextBtn;
    @NonNull
    public final TitledImageView editorCaptionsBtn;
    @NonNull
    public final TitledImageView editorInteractionsBtn;
    @NonNull
    public final TitledImageView editorBlurEffectsBtn;
    @NonNull
    public final TitledImageView editorAutoCutBtn;
    @NonNull
    public final TitledImageView editorViewConfigBtn;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final LinearLayout iconsContainer;
    @NonNull
    public final TextView editorNextButton;

    /**
     * views[i] is the view found for ids[i] in bind. A view whose class does not match the cast
     * here throws ClassCastException, for example if the view at index 14 were not a LinearLayout.
     */
    private EditorActionsBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.editorVisualEffectsBtn = (TitledImageView) views[0];
        this.editorMaskEffectsBtn = (TitledImageView) views[1];
        this.editorTimeEffectsBtn = (TitledImageView) views[2];
        this.editorLutsEffectsBtn = (TitledImageView) views[3];
        this.editorMusicBtn = (TitledImageView) views[4];
        this.editorMusicMixerBtn = (TitledImageView) views[5];
        this.editorStickersBtn = (TitledImageView) views[6];
        this.editorTextBtn = (TitledImageView) views[7];
        this.editorCaptionsBtn = (TitledImageView) views[8];
        this.editorInteractionsBtn = (TitledImageView) views[9];
        this.editorBlurEffectsBtn = (TitledImageView) views[10];
        this.editorAutoCutBtn = (TitledImageView) views[11];
        this.editorViewConfigBtn = (TitledImageView) views[12];
        this.guidelineLeft = (Guideline) views[13];
        this.iconsContainer = (LinearLayout) views[14];
        this.editorNextButton = (TextView) views[15];
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same ViewGroup given to inflate or bind, which is the EditorActionsView when inflate
        // is used.
        return rootView;
    }

    /** Inflates the content into parent (the EditorActionsView itself) and binds it. */
    @NonNull
    public static EditorActionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null root and no attach flag, LayoutInflater adds the inflated content to
        // parent, so the view it returns is not needed; the lookups then run on parent.
        inflater.inflate(R.layout.view_editor_actions, parent);
        return bind(parent);
    }

    /** Looks up every view under root and fails on the first one missing. */
    @NonNull
    public static EditorActionsBinding bind(@NonNull ViewGroup root) {
        // The thirteen buttons take indices 0 to 12, followed by the guideline (13), the container
        // (14) and the next button (15).
        int[] ids = {
            R.id.editorVisualEffectsBtn, R.id.editorMaskEffectsBtn, R.id.editorTimeEffectsBtn, R.id.editorLutsEffectsBtn,
            R.id.editorMusicBtn, R.id.editorMusicMixerBtn, R.id.editorStickersBtn, R.id.editorTextBtn,
            R.id.editorCaptionsBtn, R.id.editorInteractionsBtn, R.id.editorBlurEffectsBtn, R.id.editorAutoCutBtn, R.id.editorViewConfigBtn,
            R.id.guidelineLeft, R.id.iconsContainer, R.id.editorNextButton
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches root and its whole subtree, so views nested inside
            // iconsContainer are found too.
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full name of the missing id, in the form
                // package:id/editorMusicBtn, so the message names the missing view.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new EditorActionsBinding(root, views);
    }
}
