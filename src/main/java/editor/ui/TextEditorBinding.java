/*
 * Holds the screen's views as final fields, each set once by the constructor from the argument in
 * the same position. Nothing is looked up, checked or inflated here, so a null argument stays null
 * in its field. getRoot hands back rootView, the outermost view a ViewBinding stands for.
 */
package editor.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.pe.editor.GradientView;
import com.fenriro.sdk.pe.editor.TextEffectView;

/**
 * View binding of the photo editor screen, layout fragment_photo_editor: one field per view id.
 * The root ConstraintLayout is also photoEditorLayout.
 */
public final class TextEditorBinding implements ViewBinding {
    /**
     * The only field getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView actionEffectsTypeRecycler;
    public final RecyclerView adjustEffectsRecycler;
    /**
     * backButton, editTextBinButton and resetIcon are AppCompatImageView, while beforeAfterButton,
     * redoButton and undoButton are plain ImageView, so code typed to the former cannot take the
     * latter.
     */
    public final AppCompatImageView backButton;
    public final RecyclerView backdropsRecycler;
    public final ImageView beforeAfterButton;
    public final AppCompatImageView editTextBinButton;
    public final AppCompatTextView editTextDone;
    /**
     * A ConstraintLayout Group: visibility set on it applies to every view it references, so its
     * member views show and hide together.
     */
    public final Group editTextGroup;
    public final AutoSizeEditText editTextInputText;
    /**
     * A Space draws nothing; it only takes up room in the layout.
     */
    public final Space editTextKeyboardSpace;
    public final RecyclerView editorTextColorRecyclerView;
    /**
     * Reports its position between its min and max through a SeekBar listener; the range is
     * whatever the layout or the caller sets.
     */
    public final AppCompatSeekBar effectIntensitySeekBar;
    public final AppCompatTextView effectPercents;
    /**
     * Also a Group, so changing its visibility changes all the views it references at once.
     */
    public final Group effectsRecyclers;
    public final RecyclerView eyesRecycler;
    public final LinearLayout faceNotRecognizedMessage;
    public final RecyclerView filtersRecycler;
    public final RecyclerView hairRecycler;
    public final RecyclerView lipsRecycler;
    public final ProgressBar loadingProgress;
    public final RecyclerView looksRecycler;
    public final ImageView originalImage;
    public final RecyclerView overlaysRecycler;
    public final RecyclerView peActionsRecycler;
    /**
     * Stored apart from rootView; the two refer to one view only when the caller passes the same
     * object for both.
     */
    public final ConstraintLayout photoEditorLayout;
    public final GradientView pictureBackground;
    public final ImageView redoButton;
    public final AppCompatImageView resetIcon;
    public final LinearLayoutCompat resetLayout;
    public final AppCompatTextView resetText;
    public final RecyclerView retouchEffectsRecycler;
    public final AppCompatTextView saveButton;
    /**
     * Rendering into it goes through its SurfaceHolder, whose surface exists only between the
     * holder's surfaceCreated and surfaceDestroyed callbacks.
     */
    public final SurfaceView surfaceView;
    public final TextEffectView textEffectsView;
    public final ImageView undoButton;

    /**
     * Parameters follow the field order, and many share a type (RecyclerView, ImageView,
     * AppCompatTextView), so two swapped arguments still compile and bind the wrong views.
     */
    public TextEditorBinding(ConstraintLayout rootView, RecyclerView actionEffectsTypeRecycler,
            RecyclerView adjustEffectsRecycler, AppCompatImageView backButton, RecyclerView backdropsRecycler,
            ImageView beforeAfterButton, AppCompatImageView editTextBinButton, AppCompatTextView editTextDone,
            Group editTextGroup, AutoSizeEditText editTextInputText, Space editTextKeyboardSpace,
            RecyclerView editorTextColorRecyclerView, AppCompatSeekBar effectIntensitySeekBar,
            AppCompatTextView effectPercents, Group effectsRecyclers, RecyclerView eyesRecycler,
            LinearLayout faceNotRecognizedMessage, RecyclerView filtersRecycler, RecyclerView hairRecycler,
            RecyclerView lipsRecycler, ProgressBar loadingProgress, RecyclerView looksRecycler,
            ImageView originalImage, RecyclerView overlaysRecycler, RecyclerView peActionsRecycler,
            ConstraintLayout photoEditorLayout, GradientView pictureBackground, ImageView redoButton,
            AppCompatImageView resetIcon, LinearLayoutCompat resetLayout, AppCompatTextView resetText,
            RecyclerView retouchEffectsRecycler, AppCompatTextView saveButton, SurfaceView surfaceView,
            TextEffectView textEffectsView, ImageView undoButton) {
        // Plain reference assignments in parameter order; no view is inflated or found by id here.
        this.rootView = rootView;
        this.actionEffectsTypeRecycler = actionEffectsTypeRecycler;
        this.adjustEffectsRecycler = adjustEffectsRecycler;
        this.backButton = backButton;
        this.backdropsRecycler = backdropsRecycler;
        this.beforeAfterButton = beforeAfterButton;
        this.editTextBinButton = editTextBinButton;
        this.editTextDone = editTextDone;
        this.editTextGroup = editTextGroup;
        this.editTextInputText = editTextInputText;
        this.editTextKeyboardSpace = editTextKeyboardSpace;
        this.editorTextColorRecyclerView = editorTextColorRecyclerView;
        this.effectIntensitySeekBar = effectIntensitySeekBar;
        this.effectPercents = effectPercents;
        this.effectsRecyclers = effectsRecyclers;
        this.eyesRecycler = eyesRecycler;
        this.faceNotRecognizedMessage = faceNotRecognizedMessage;
        this.filtersRecycler = filtersRecycler;
        this.hairRecycler = hairRecycler;
        this.lipsRecycler = lipsRecycler;
        this.loadingProgress = loadingProgress;
        this.looksRecycler = looksRecycler;
        this.originalImage = originalImage;
        this.overlaysRecycler = overlaysRecycler;
        this.peActionsRecycler = peActionsRecycler;
        this.photoEditorLayout = photoEditorLayout;
        this.pictureBackground = pictureBackground;
        this.redoButton = redoButton;
        this.resetIcon = resetIcon;
        this.resetLayout = resetLayout;
        this.resetText = resetText;
        this.retouchEffectsRecycler = retouchEffectsRecycler;
        this.saveButton = saveButton;
        this.surfaceView = surfaceView;
        this.textEffectsView = textEffectsView;
        // This is the last assignment; after it the object never changes, since every field is
        // final.
        this.undoButton = undoButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns rootView, not photoEditorLayout, so the ViewBinding contract sees whichever view
        // the caller passed first.
        return rootView;
    }
}
