/*
 * Binds the V2 editor screen: inflate expands the layout and passes its root to bind. bind finds
 * each required view by id in a fixed order, stops at the first missing one, and otherwise passes
 * them all to the private constructor. The result holds one final field per view plus the root, so
 * callers reach views through the binding instead of doing their own lookups. Every field can be
 * @NonNull because bind either finds all the views or throws, so no partly filled binding ever
 * exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView;
import com.fenriro.sdk.veui.ui.widget.BoardView;

/**
 * View binding of the video editor V2 screen, layout fragment_editor_v2: one field per view id,
 * named by the id. The root is videoEditingParentView.
 */
public final class FragmentEditorV2Binding implements ViewBinding {
    /**
     * Same object as videoEditingParentView: bind passes the root, cast to ConstraintLayout, for
     * both, so either reference reaches the screen's top view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView audioActionsRecyclerView;
    @NonNull
    public final AppCompatImageView backButton;
    /**
     * A ConstraintLayout Group holds no children; setting its visibility applies it to the views
     * its layout lists, so those views can be shown or hidden together.
     */
    @NonNull
    public final Group baseEditTextGroup;
    @NonNull
    public final RecyclerView captionsRecyclerView;
    @NonNull
    public final TextView doneButton;
    @NonNull
    public final View editTextBackground;
    @NonNull
    public final NestedScrollView editTextContainer;
    /**
     * Like baseEditTextGroup, this is a Group whose visibility spreads to whichever views the
     * layout assigns to it.
     */
    @NonNull
    public final Group editTextGroup;
    @NonNull
    public final AutoSizeEditText editTextView;
    @NonNull
    public final TextView editorNextButton;
    @NonNull
    public final VideoEditorV2TextActionsView editorTextActionsView;
    @NonNull
    public final TimelineContainerV2View editorTimelineView;
    @NonNull
    public final RecyclerView effectTypesRecyclerView;
    @NonNull
    public final ImageButton effectsBack;
    @NonNull
    public final RecyclerView effectsRecyclerView;
    @NonNull
    public final RecyclerView pixelationRecyclerView;
    @NonNull
    public final AppCompatImageButton playButton;
    @NonNull
    public final AppCompatImageButton previewButton;
    @NonNull
    public final ImageView redoView;
    @NonNull
    public final FrameLayout redoViewContainer;
    @NonNull
    public final RecyclerView stickersRecyclerView;
    @NonNull
    public final RecyclerView textColorsRecyclerView;
    @NonNull
    public final RecyclerView textEffectsRecyclerView;
    @NonNull
    public final RecyclerView textTypefacesRecyclerView;
    @NonNull
    public final View timelineDimmedArea;
    @NonNull
    public final BoardView timelineEffectsBoardView;
    @NonNull
    public final RecyclerView trimmerActionsRecyclerView;
    @NonNull
    public final ImageView undoView;
    @NonNull
    public final FrameLayout undoViewContainer;
    @NonNull
    public final ConstraintLayout videoEditingParentView;
    /**
     * A SurfaceView draws from its own surface rather than the window's, so this field gives
     * access to the view, while the surface itself is usable only once its holder reports it
     * created.
     */
    @NonNull
    public final SurfaceView videoSurfaceView;
    @NonNull
    public final RecyclerView voiceActionsRecyclerView;
    @NonNull
    public final AppCompatImageButton voiceRecordButton;

    /**
     * Private, so instances come only from bind, which has already found every argument. After
     * rootView, the arguments follow the alphabetical order of the ids, with the root reappearing
     * in its alphabetical place as videoEditingParentView.
     */
    private FragmentEditorV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView audioActionsRecyclerView,
            @NonNull AppCompatImageView backButton,
            @NonNull Group baseEditTextGroup,
            @NonNull RecyclerView captionsRecyclerView,
            @NonNull TextView doneButton,
            @NonNull View editTextBackground,
            @NonNull NestedScrollView editTextContainer,
            @NonNull Group editTextGroup,
            @NonNull AutoSizeEditText editTextView,
            @NonNull TextView editorNextButton,
            @NonNull VideoEditorV2TextActionsView editorTextActionsView,
            @NonNull TimelineContainerV2View editorTimelineView,
            @NonNull RecyclerView effectTypesRecyclerView,
            @NonNull ImageButton effectsBack,
            @NonNull RecyclerView effectsRecyclerView,
            @NonNull RecyclerView pixelationRecyclerView,
            @NonNull AppCompatImageButton playButton,
            @NonNull AppCompatImageButton previewButton,
            @NonNull ImageView redoView,
            @NonNull FrameLayout redoViewContainer,
            @NonNull RecyclerView stickersRecyclerView,
            @NonNull RecyclerView textColorsRecyclerView,
            @NonNull RecyclerView textEffectsRecyclerView,
            @NonNull RecyclerView textTypefacesRecyclerView,
            @NonNull View timelineDimmedArea,
            @NonNull BoardView timelineEffectsBoardView,
            @NonNull RecyclerView trimmerActionsRecyclerView,
            @NonNull ImageView undoView,
            @NonNull FrameLayout undoViewContainer,
            @NonNull ConstraintLayout videoEditingParentView,
            @NonNull SurfaceView videoSurfaceView,
            @NonNull RecyclerView voiceActionsRecyclerView,
            @NonNull AppCompatImageButton voiceRecordButton) {
        this.rootView = rootView;
        this.audioActionsRecyclerView = audioActionsRecyclerView;
        this.backButton = backButton;
        this.baseEditTextGroup = baseEditTextGroup;
        this.captionsRecyclerView = captionsRecyclerView;
        this.doneButton = doneButton;
        this.editTextBackground = editTextBackground;
        this.editTextContainer = editTextContainer;
        this.editTextGroup = editTextGroup;
        this.editTextView = editTextView;
        this.editorNextButton = editorNextButton;
        this.editorTextActionsView = editorTextActionsView;
        this.editorTimelineView = editorTimelineView;
        this.effectTypesRecyclerView = effectTypesRecyclerView;
        this.effectsBack = effectsBack;
        this.effectsRecyclerView = effectsRecyclerView;
        this.pixelationRecyclerView = pixelationRecyclerView;
        this.playButton = playButton;
        this.previewButton = previewButton;
        this.redoView = redoView;
        this.redoViewContainer = redoViewContainer;
        this.stickersRecyclerView = stickersRecyclerView;
        this.textColorsRecyclerView = textColorsRecyclerView;
        this.textEffectsRecyclerView = textEffectsRecyclerView;
        this.textTypefacesRecyclerView = textTypefacesRecyclerView;
        this.timelineDimmedArea = timelineDimmedArea;
        this.timelineEffectsBoardView = timelineEffectsBoardView;
        this.trimmerActionsRecyclerView = trimmerActionsRecyclerView;
        this.undoView = undoView;
        this.undoViewContainer = undoViewContainer;
        this.videoEditingParentView = videoEditingParentView;
        this.videoSurfaceView = videoSurfaceView;
        this.voiceActionsRecyclerView = voiceActionsRecyclerView;
        this.voiceRecordButton = voiceRecordButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: nothing is attached, and the root's layout attributes from
     * the XML are not resolved against any parent.
     */
    @NonNull
    public static FragmentEditorV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditorV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the parent generate the
        // root's layout params from its XML attributes. Attaching is done separately so that bind
        // always receives the layout's own root, rather than the parent that inflate returns when
        // it attaches.
        View root = inflater.inflate(R.layout.fragment_editor_v2, parent, false);
        if (attachToParent) {
            // Adding the view after inflation gives the same tree as attachToRoot true; the view
            // keeps the layout params that inflate already set on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks every view up; the exception names the first id the layout lacks. */
    @NonNull
    public static FragmentEditorV2Binding bind(@NonNull View rootView) {
        // The 0 is never reported: every break comes after id is assigned the id being looked up.
        // So when the throw runs, id holds the last id tried, which is the one not found.
        int id = 0;
        // A labeled block: break lookup skips past the return straight to the throw, giving one
        // exit for every missing view instead of one throw per lookup.
        lookup:
        {
            id = R.id.audioActionsRecyclerView;
            // findChildViewById is generic, so its result is cast to the variable's type. A view
            // with the right id but another class fails with ClassCastException here, not with the
            // missing-view message.
            RecyclerView audioActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (audioActionsRecyclerView == null) {
                break lookup;
            }
            id = R.id.backButton;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break lookup;
            }
            id = R.id.baseEditTextGroup;
            Group baseEditTextGroup = ViewBindings.findChildViewById(rootView, id);
            if (baseEditTextGroup == null) {
                break lookup;
            }
            id = R.id.captionsRecyclerView;
            RecyclerView captionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (captionsRecyclerView == null) {
                break lookup;
            }
            id = R.id.doneButton;
            TextView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break lookup;
            }
            // Typed as a plain View, so any view class under this id passes; only the presence of
            // the id is checked.
            id = R.id.editTextBackground;
            View editTextBackground = ViewBindings.findChildViewById(rootView, id);
            if (editTextBackground == null) {
                break lookup;
            }
            id = R.id.editTextContainer;
            NestedScrollView editTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextContainer == null) {
                break lookup;
            }
            id = R.id.editTextGroup;
            Group editTextGroup = ViewBindings.findChildViewById(rootView, id);
            if (editTextGroup == null) {
                break lookup;
            }
            id = R.id.editTextView;
            AutoSizeEditText editTextView = ViewBindings.findChildViewById(rootView, id);
            if (editTextView == null) {
                break lookup;
            }
            // Lookups follow the alphabetical order of the ids, so when several views are missing,
            // only the first in that order is reported. If both doneButton and voiceRecordButton
            // are absent, for example, the message names doneButton.
            id = R.id.editorNextButton;
            TextView editorNextButton = ViewBindings.findChildViewById(rootView, id);
            if (editorNextButton == null) {
                break lookup;
            }
            id = R.id.editorTextActionsView;
            VideoEditorV2TextActionsView editorTextActionsView = ViewBindings.findChildViewById(rootView, id);
            if (editorTextActionsView == null) {
                break lookup;
            }
            id = R.id.editorTimelineView;
            TimelineContainerV2View editorTimelineView = ViewBindings.findChildViewById(rootView, id);
            if (editorTimelineView == null) {
                break lookup;
            }
            id = R.id.effectTypesRecyclerView;
            RecyclerView effectTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (effectTypesRecyclerView == null) {
                break lookup;
            }
            // The declared type is what the cast checks: effectsBack must be an ImageButton and
            // backButton an AppCompatImageView, so giving either widget another class in the
            // layout fails at bind.
            id = R.id.effectsBack;
            ImageButton effectsBack = ViewBindings.findChildViewById(rootView, id);
            if (effectsBack == null) {
                break lookup;
            }
            id = R.id.effectsRecyclerView;
            RecyclerView effectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (effectsRecyclerView == null) {
                break lookup;
            }
            id = R.id.pixelationRecyclerView;
            RecyclerView pixelationRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pixelationRecyclerView == null) {
                break lookup;
            }
            id = R.id.playButton;
            AppCompatImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break lookup;
            }
            id = R.id.previewButton;
            AppCompatImageButton previewButton = ViewBindings.findChildViewById(rootView, id);
            if (previewButton == null) {
                break lookup;
            }
            id = R.id.redoView;
            ImageView redoView = ViewBindings.findChildViewById(rootView, id);
            if (redoView == null) {
                break lookup;
            }
            id = R.id.redoViewContainer;
            FrameLayout redoViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (redoViewContainer == null) {
                break lookup;
            }
            id = R.id.stickersRecyclerView;
            RecyclerView stickersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecyclerView == null) {
                break lookup;
            }
            id = R.id.textColorsRecyclerView;
            RecyclerView textColorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (textColorsRecyclerView == null) {
                break lookup;
            }
            id = R.id.textEffectsRecyclerView;
            RecyclerView textEffectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (textEffectsRecyclerView == null) {
                break lookup;
            }
            id = R.id.textTypefacesRecyclerView;
            RecyclerView textTypefacesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (textTypefacesRecyclerView == null) {
                break lookup;
            }
            // Also a plain View, like editTextBackground, so only the id is required, not a
            // particular class.
            id = R.id.timelineDimmedArea;
            View timelineDimmedArea = ViewBindings.findChildViewById(rootView, id);
            if (timelineDimmedArea == null) {
                break lookup;
            }
            id = R.id.timelineEffectsBoardView;
            BoardView timelineEffectsBoardView = ViewBindings.findChildViewById(rootView, id);
            if (timelineEffectsBoardView == null) {
                break lookup;
            }
            id = R.id.trimmerActionsRecyclerView;
            RecyclerView trimmerActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (trimmerActionsRecyclerView == null) {
                break lookup;
            }
            id = R.id.undoView;
            ImageView undoView = ViewBindings.findChildViewById(rootView, id);
            if (undoView == null) {
                break lookup;
            }
            id = R.id.undoViewContainer;
            FrameLayout undoViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (undoViewContainer == null) {
                break lookup;
            }
            // The root is never searched for; it is taken as videoEditingParentView by casting, so
            // it can't be reported missing. A root of another class throws ClassCastException
            // here, after the earlier lookups have already succeeded.
            ConstraintLayout videoEditingParentView = (ConstraintLayout) rootView;
            id = R.id.videoSurfaceView;
            SurfaceView videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView == null) {
                break lookup;
            }
            id = R.id.voiceActionsRecyclerView;
            RecyclerView voiceActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (voiceActionsRecyclerView == null) {
                break lookup;
            }
            id = R.id.voiceRecordButton;
            AppCompatImageButton voiceRecordButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordButton == null) {
                break lookup;
            }
            // Reached only when every lookup found its view; the root is passed twice, as rootView
            // and as videoEditingParentView.
            return new FragmentEditorV2Binding((ConstraintLayout) rootView, audioActionsRecyclerView, backButton, baseEditTextGroup, captionsRecyclerView, doneButton, editTextBackground, editTextContainer, editTextGroup, editTextView, editorNextButton, editorTextActionsView, editorTimelineView, effectTypesRecyclerView, effectsBack, effectsRecyclerView, pixelationRecyclerView, playButton, previewButton, redoView, redoViewContainer, stickersRecyclerView, textColorsRecyclerView, textEffectsRecyclerView, textTypefacesRecyclerView, timelineDimmedArea, timelineEffectsBoardView, trimmerActionsRecyclerView, undoView, undoViewContainer, videoEditingParentView, videoSurfaceView, voiceActionsRecyclerView, voiceRecordButton);
        }
        // getResourceName gives the full name in package:type/entry form, so a missing
        // editTextView yields a message ending in id/editTextView, preceded by the app's package.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing during binding means a layout that lacks a view fails here, with the view
        // named, rather than later at the first use of an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
