/*
 * Packs many one-argument Kotlin function bodies into one class, and the kind number fixed at
 * construction picks which body invoke runs. A few kinds map a value: an Effect to its title, a
 * File to whether its path names a caption m4a file, a View to its rounded-up right edge, or a
 * checkable caption to a label string. Six kinds take their argument and return Unit. Every other
 * kind treats the argument as a Fragment and builds a view binding from its root view. Each child
 * is looked up by resource id, and a NullPointerException names the first id that is not found.
 * The only field declared here is the final kind, so each static instance can be shared by all its
 * callers.
 */
package app.editor7;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.core.ui.widget.CustomFrameLayout;
import com.fenriro.sdk.core.ui.widget.RoundedConstraintLayout;
import com.fenriro.sdk.core.ui.widget.TrackCutView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;
import com.fenriro.sdk.veui.ui.widget.SpeedSeekBar;
import com.fenriro.sdk.veui.ui.widget.ThumbnailPickerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.draft.CheckableData;
import app.captions4.CaptionsData;
import app.effects4.TimelineEffect;
import app.editor.binding.EmptyListBinding;
import app.editor.binding.OverlayBinding;
import app.editor.binding.ProgressLabelBinding;
import app.editor.binding.SpeedControlBinding;
import app.editor.binding.TextLabelsBinding;
import app.editor.binding.TimelineBinding;
import app.editor.binding.VideoEditorBinding;
import app.editor.binding.VideoPreviewBinding;
import app.editor.binding.VolumeBinding;
import ui.bindings.DialogTitleBinding;

import java.io.File;

/**
 * Extending kotlin Lambda with arity 1 and implementing Function1 lets an instance go wherever a
 * Kotlin one-argument function is expected. invoke takes and returns Object, so a caller gets no
 * compile-time check of the argument type, and a wrong type fails with ClassCastException inside
 * invoke.
 */
public final class ViewBindingFactory extends Lambda implements Function1 {

    /**
     * Kind 17 takes a File and returns the same Boolean as kind 1, computed by isCaptionAudioFile.
     */
    public static final ViewBindingFactory TEXT_CONTENT_MAPPER = new ViewBindingFactory(17);
    /**
     * Kind 14 takes a CheckableData whose data is a CaptionsData. It returns the caption text and
     * the checked flag joined by " : ", for example Hello : true.
     */
    public static final ViewBindingFactory TEXT_ITEM_LABEL = new ViewBindingFactory(14);

    /**
     * Kind 18 takes an Effect and returns its title, the same value kind 0 gives. invoke never
     * sends this kind to bind.
     */
    public static final ViewBindingFactory BINDING_FRAGMENT_CREATOR = new ViewBindingFactory(18);
    /**
     * Kind 20 takes a MotionEvent and returns Unit without reading any field of the event.
     */
    public static final ViewBindingFactory TOUCH_EVENT_HANDLER = new ViewBindingFactory(20);

    /**
     * Kind 0 takes an Effect and returns the value of its getTitle().
     */
    public static final ViewBindingFactory EFFECT_TITLE = new ViewBindingFactory(0);
    /**
     * Kind 15 unboxes a Number and returns Unit. A null argument fails at intValue with a
     * NullPointerException.
     */
    public static final ViewBindingFactory EFFECT_SELECTED_HANDLER = new ViewBindingFactory(15);

    /**
     * Kind 2 takes a TimelineEffect and returns whatever pe.p0_2.T gives for it, so this class
     * does not fix the result type of this kind.
     */
    public static final ViewBindingFactory UNIT_ARG_HANDLER = new ViewBindingFactory(2);
    /**
     * Kind 5 takes a VideoTrimmerViewModel and returns Unit. The cast is the only check made on
     * the argument's type.
     */
    public static final ViewBindingFactory ANCHOR_CALLBACK = new ViewBindingFactory(5);
    /**
     * Kind 3 never touches its argument, so any value, null included, returns Unit.
     */
    public static final ViewBindingFactory FILE_NAME_FILTER = new ViewBindingFactory(3);
    /**
     * Kind 27 takes a View and returns the ceiling of its x position plus its measured width, as a
     * boxed Integer.
     */
    public static final ViewBindingFactory MEASURED_OFFSET_MAPPER = new ViewBindingFactory(27);
    /**
     * Kind 25 takes an Effect and returns Unit.
     */
    public static final ViewBindingFactory EFFECT_CLICK_HANDLER = new ViewBindingFactory(25);
    /**
     * Kind 1 takes a File and returns TRUE only when the path ends in m4a and contains caption_.
     */
    public static final ViewBindingFactory CAPTION_AUDIO_FILTER = new ViewBindingFactory(1);

    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * Any int is accepted, and nothing is validated here. A kind with no value branch in invoke is
     * routed to bind, whose default case builds the video editor binding, so a mistyped kind does
     * not fail at construction.
     */
    public ViewBindingFactory(int i) {
        // Arity 1 matches Function1; Lambda reports it as the number of parameters the function
        // takes.
        super(1);
        this.kind = i;
    }

    /**
     * The result type depends on kind. Kinds 1 and 17 return a Boolean, 0, 14 and 18 return a
     * String, and 27 returns a boxed Integer. Kinds 3, 4, 5, 15, 20 and 25 return mf.m_2.a, and
     * binding kinds return a androidx.viewbinding.ViewBinding.
     */
    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 and 18 share titleOf, and kinds 1 and 17 share isCaptionAudioFile; each of those
        // methods switches on kind again. Every kind not listed in this switch, such as 6 or 19,
        // is cast to Fragment and bound, so passing a non-Fragment to a binding kind throws
        // ClassCastException.
        switch (kind) {
        case 0:
            return titleOf((Effect) arg);
        case 1:
            return isCaptionAudioFile((File) arg);
        case 2:
            // The cast throws ClassCastException for any other type. A null passes the cast and is
            // handed to pe.p0_2.x together with the parameter name it.
            TimelineEffect effect = (TimelineEffect) arg;
            pe.p0_2.x(effect, "it");
            return pe.p0_2.T(effect);
        case 3:
            // Returned without reading arg, so every input gives the same Unit singleton.
            return Unit.INSTANCE;
        // Unboxing forces the argument to be a Number. A non-Number throws ClassCastException and
        // null throws NullPointerException, both before Unit is returned.
        case 4:
            ((Number) arg).intValue();
            return Unit.INSTANCE;
        case 27:
            // getX() is the layout left plus translationX, so the edge follows a translated view.
            // getMeasuredWidth() comes from the last measure pass, not from the final layout.
            View v = (View) arg;
            pe.p0_2.x(v, "it");
            // The float x plus the int width is a float, and Math.ceil widens it to double. For
            // example, getX() 10.25 and width 100 give 110.25, ceil gives 111.0, and the float and
            // int casts yield 111. A view at x 40.0 with width 60 gives exactly 100.
            return (int) (float) Math.ceil(v.getX() + v.getMeasuredWidth());
        case 14:
            // chk.data is cast to CaptionsData when its text is read, so a CheckableData holding
            // any other payload fails with ClassCastException at that point.
            CheckableData chk = (CheckableData) arg;
            pe.p0_2.x(chk, "it");
            StringBuilder sb = new StringBuilder();
            // StringBuilder appends a null text as the four characters null, so a caption without
            // text still yields a label such as null : true.
            sb.append(((CaptionsData) chk.data).text);
            sb.append(" : ");
            // checked is appended in its string form, so an unchecked caption with text Intro
            // gives Intro : false.
            sb.append(chk.checked);
            return sb.toString();
        case 20:
            // The event is cast and passed on but never read, so every action, whether down, move
            // or up, returns Unit.
            MotionEvent ev = (MotionEvent) arg;
            pe.p0_2.x(ev, "it");
            return Unit.INSTANCE;
        case 17:
            // Same result as case 1, because isCaptionAudioFile handles kind 1 and its default
            // branch identically.
            return isCaptionAudioFile((File) arg);
        case 18:
            // Lands in titleOf's default branch, which differs from kind 0 only in the name string
            // passed to pe.p0_2.x.
            return titleOf((Effect) arg);
        case 25:
            // Only the cast and the call below act on the Effect; Unit is returned for any Effect.
            Effect e2 = (Effect) arg;
            pe.p0_2.x(e2, "it");
            return Unit.INSTANCE;
        // Same unboxing as kind 4: a non-Number or a null fails before Unit is returned.
        case 15:
            ((Number) arg).intValue();
            return Unit.INSTANCE;
        case 5:
            // The class is referenced by its full name; the cast rejects any other type with
            // ClassCastException.
            app.trimmer.VideoTrimmerViewModel tmv = (app.trimmer.VideoTrimmerViewModel) arg;
            pe.p0_2.x(tmv, "<anonymous parameter 0>");
            return Unit.INSTANCE;
        default:
            // Reached by every kind without a branch above. bind casts nothing further and throws
            // if the fragment has no view at this moment.
            return bind((Fragment) arg);
        }
    }

    /**
     * Public, so it can be called directly with any kind. Every kind takes the same branch, so the
     * result depends only on the path string.
     */
    public final Boolean isCaptionAudioFile(File f) {
        pe.p0_2.x(f, "it");
        // File.toString returns the path as given when the File was built, not a canonical path.
        // The whole path is tested, so an m4a file inside a directory named caption_raw also
        // counts.
        String path = f.toString();
        pe.p0_2.w(path, "it.toString()");
        // Examples: /data/caption_01.m4a gives TRUE, while /data/caption_01.mp3 and
        // /data/track.m4a give FALSE. /data/caption_01.M4A also gives FALSE, because both calls
        // pass false as ignoreCase.
        switch (kind) {
        case 1:
        default:
            // Both calls must succeed for TRUE: an m4a file whose path holds "caption_" (case-sensitive).
            return !kotlin.text.StringsKt.endsWith(path, "m4a", false) || !kotlin.text.StringsKt.contains(path, "caption_", false)
                    ? Boolean.FALSE
                    : Boolean.TRUE;
        }
    }

    /**
     * Both branches return the same getTitle() value, and the switch only changes the name string
     * handed to pe.p0_2.x. Kinds 0 and 18, and any kind reaching here by a direct call, therefore
     * produce the same title.
     */
    public final String titleOf(Effect effect) {
        switch (kind) {
        case 0:
            pe.p0_2.x(effect, "e");
            return effect.getTitle();
        default:
            pe.p0_2.x(effect, "effect");
            return effect.getTitle();
        }
    }

    // Binds the fragment's view; throws with the resource name of the first missing view.
    public final androidx.viewbinding.ViewBinding bind(Fragment fragment) {
        // Each case reads requireView(), which throws IllegalStateException when the fragment's
        // view has not been created yet or was already destroyed. Callers must therefore bind
        // between onCreateView and onDestroyView.
        switch (kind) {
        // Kinds 11 and 21 both delegate entirely to CaptionsEditingBinding.bind on the root view,
        // with no lookups made here.
        case 11:
            pe.p0_2.x(fragment, "fragment");
            return app.editor.binding.CaptionsEditingBinding.bind(fragment.requireView());
        // Kinds 28 and 9 both return CaptionsPanelBinding.bind for the root view, with no lookups
        // made here.
        case 28:
            pe.p0_2.x(fragment, "fragment");
            return app.editor.binding.CaptionsPanelBinding.bind(fragment.requireView());
        case 21:
            pe.p0_2.x(fragment, "fragment");
            return app.editor.binding.CaptionsEditingBinding.bind(fragment.requireView());
        case 19: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            // id tracks the view being looked up, so the throw after the chain names the first one
            // missing. It must be reassigned before each lookup, or the message would name an
            // earlier view that was found.
            int id = R.id.adjustDurationView;
            // A null result stays null through the cast, but a view of another class under this id
            // throws ClassCastException instead of the missing-view error.
            AppCompatTextView textView = (AppCompatTextView) b7.a_2.I(view, R.id.adjustDurationView);
            if (textView != null) {
                id = R.id.adjustHintContainerView;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) b7.a_2.I(view, R.id.adjustHintContainerView);
                if (linearLayoutCompat != null) {
                    id = R.id.adjustHintView;
                    TextView textView1 = (TextView) b7.a_2.I(view, R.id.adjustHintView);
                    if (textView1 != null) {
                        id = R.id.adjustStartPositionView;
                        AppCompatTextView textView2 = (AppCompatTextView) b7.a_2.I(view, R.id.adjustStartPositionView);
                        if (textView2 != null) {
                            // The root itself must be a ConstraintLayout. This cast sits after
                            // four lookups, so a wrong root type is only noticed once those
                            // children have been found.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = R.id.bottomActionsView;
                            View view2 = b7.a_2.I(view, R.id.bottomActionsView);
                            if (view2 != null) {
                                // The subtree under bottomActionsView is bound as a nested
                                // DialogTitleBinding before the remaining lookups run, so a
                                // failure inside it surfaces ahead of later missing views.
                                DialogTitleBinding binding = DialogTitleBinding.bind(view2);
                                id = R.id.bottomContainer;
                                RelativeLayout relativeLayout = (RelativeLayout) b7.a_2.I(view, R.id.bottomContainer);
                                if (relativeLayout != null) {
                                    id = R.id.trackCutView;
                                    TrackCutView trackCutView = (TrackCutView) b7.a_2.I(view, R.id.trackCutView);
                                    if (trackCutView != null) {
                                        // adjustHintContainerView and bottomContainer must exist
                                        // but are not passed on. The binding keeps the root, three
                                        // text views, the nested title binding and the track cut
                                        // view.
                                        return new app.editor.binding.AdjustDurationBinding(constraintLayout, textView, textView1, textView2, binding, trackCutView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached from any failed check in the chain. getResourceName returns the full
            // package:type/entry form of id, so the message names the exact view that was absent.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        case 26: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            // The root cast runs before any lookup, so a root of another type fails with
            // ClassCastException even if every child exists.
            CustomFrameLayout layout = (CustomFrameLayout) view;
            int id = R.id.bottomActionsView;
            View view2 = b7.a_2.I(view, R.id.bottomActionsView);
            if (view2 != null) {
                DialogTitleBinding binding = DialogTitleBinding.bind(view2);
                id = R.id.containerView;
                ConstraintLayout constraintLayout = (ConstraintLayout) b7.a_2.I(view, R.id.containerView);
                if (constraintLayout != null) {
                    id = R.id.speedSeekBar;
                    SpeedSeekBar speedSeekBar = (SpeedSeekBar) b7.a_2.I(view, R.id.speedSeekBar);
                    if (speedSeekBar != null) {
                        id = R.id.valueView;
                        TextView textView = (TextView) b7.a_2.I(view, R.id.valueView);
                        if (textView != null) {
                            // containerView must be present but is not stored. The binding holds
                            // the root, the title binding, the speed seek bar and the value text.
                            return new SpeedControlBinding(layout, binding, speedSeekBar, textView);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        case 23: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            // The root must again be a CustomFrameLayout, checked first as in kind 26.
            CustomFrameLayout layout = (CustomFrameLayout) view;
            int id = R.id.bottomActionsView;
            View view2 = b7.a_2.I(view, R.id.bottomActionsView);
            if (view2 != null) {
                DialogTitleBinding binding = DialogTitleBinding.bind(view2);
                id = R.id.containerView;
                ConstraintLayout constraintLayout = (ConstraintLayout) b7.a_2.I(view, R.id.containerView);
                if (constraintLayout != null) {
                    id = R.id.editVolumeTypeView;
                    TextView textView = (TextView) b7.a_2.I(view, R.id.editVolumeTypeView);
                    if (textView != null) {
                        id = R.id.volumeContainer;
                        LinearLayout linearLayout = (LinearLayout) b7.a_2.I(view, R.id.volumeContainer);
                        if (linearLayout != null) {
                            id = R.id.volumeIcon;
                            ImageView imageView = (ImageView) b7.a_2.I(view, R.id.volumeIcon);
                            if (imageView != null) {
                                id = R.id.volumeSeekbar;
                                AppCompatSeekBar seekBar = (AppCompatSeekBar) b7.a_2.I(view, R.id.volumeSeekbar);
                                if (seekBar != null) {
                                    id = R.id.volumeValueTV;
                                    TextView textView1 = (TextView) b7.a_2.I(view, R.id.volumeValueTV);
                                    if (textView1 != null) {
                                        // volumeContainer and volumeIcon are required yet not
                                        // stored. The arguments run root, title binding,
                                        // container, type label, seek bar and value label.
                                        return new VolumeBinding(layout, binding, constraintLayout, textView, seekBar, textView1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        case 24: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            CustomFrameLayout layout = (CustomFrameLayout) view;
            int id = R.id.bottomActionsView;
            View view2 = b7.a_2.I(view, R.id.bottomActionsView);
            if (view2 != null) {
                DialogTitleBinding binding = DialogTitleBinding.bind(view2);
                id = R.id.containerView;
                ConstraintLayout constraintLayout = (ConstraintLayout) b7.a_2.I(view, R.id.containerView);
                if (constraintLayout != null) {
                    id = R.id.effectsRv;
                    RecyclerView recyclerView = (RecyclerView) b7.a_2.I(view, R.id.effectsRv);
                    if (recyclerView != null) {
                        id = R.id.snackbarAnchor;
                        // snackbarAnchor is kept as a plain View with no cast, so any view type
                        // under that id is accepted.
                        View anchor = b7.a_2.I(view, R.id.snackbarAnchor);
                        if (anchor != null) {
                            // containerView is checked but not stored. The binding keeps the root,
                            // the title binding, the effects list and the anchor.
                            return new TimelineBinding(layout, binding, recyclerView, anchor);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        case 22: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            int id = R.id.aspectsRv;
            RecyclerView rv = (RecyclerView) b7.a_2.I(view, R.id.aspectsRv);
            if (rv != null) {
                // The root cast comes after the first lookup, so a missing aspectsRv is reported
                // before a wrong root type would be.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.bottomActionsView;
                View actionView = b7.a_2.I(view, R.id.bottomActionsView);
                if (actionView != null) {
                    DialogTitleBinding binding = DialogTitleBinding.bind(actionView);
                    id = R.id.bottomContainer;
                    LinearLayout linearLayout = (LinearLayout) b7.a_2.I(view, R.id.bottomContainer);
                    if (linearLayout != null) {
                        // bottomContainer must exist but is not stored. Note the argument order:
                        // root, list, then the nested title binding.
                        return new EmptyListBinding(constraintLayout, rv, binding);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        case 16: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            // With a single required child, the message below names editorOverlayView directly
            // instead of tracking an id variable.
            EditorOverlayView editorOverlayView = (EditorOverlayView) b7.a_2.I(view, R.id.editorOverlayView);
            if (editorOverlayView != null) {
                // The arguments put the child first and the FrameLayout root second, unlike the
                // other bindings here. The root cast happens only after the child is found.
                return new OverlayBinding(editorOverlayView, (FrameLayout) view);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.editorOverlayView)));
        }
        case 13: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            int id = R.id.draftsBackView;
            AppCompatImageView imageView = (AppCompatImageView) b7.a_2.I(view, R.id.draftsBackView);
            if (imageView != null) {
                id = R.id.draftsEmptyDescriptionView;
                TextView empty = (TextView) b7.a_2.I(view, R.id.draftsEmptyDescriptionView);
                if (empty != null) {
                    // Enforces the root type; the cast result is not used again.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.draftsRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) b7.a_2.I(view, R.id.draftsRecyclerView);
                    if (recyclerView != null) {
                        id = R.id.draftsTitleView;
                        TextView title = (TextView) b7.a_2.I(view, R.id.draftsTitleView);
                        if (title != null) {
                            // The four lookups only gate this call. Their locals are dropped, and
                            // FragmentDraftsBinding.bind is handed the root view.
                            return app.editor.binding.FragmentDraftsBinding.bind(view);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        case 12: {
            pe.p0_2.x(fragment, "fragment");
            View v = fragment.requireView();
            int id = R.id.extendedCoverImageCancelButton;
            // Fourteen children are required in a fixed order; the first one missing in that order
            // is the one named in the exception.
            TextView cancel = (TextView) b7.a_2.I(v, R.id.extendedCoverImageCancelButton);
            if (cancel != null) {
                id = R.id.extendedCoverImageChooseGalleryButton;
                TextView gallery = (TextView) b7.a_2.I(v, R.id.extendedCoverImageChooseGalleryButton);
                if (gallery != null) {
                    id = R.id.extendedCoverImageDeleteCoverBackground;
                    View deleteBg = b7.a_2.I(v, R.id.extendedCoverImageDeleteCoverBackground);
                    if (deleteBg != null) {
                        id = R.id.extendedCoverImageDeleteCoverButton;
                        TextView delete = (TextView) b7.a_2.I(v, R.id.extendedCoverImageDeleteCoverButton);
                        if (delete != null) {
                            id = R.id.extendedCoverImageDescriptionText;
                            TextView desc = (TextView) b7.a_2.I(v, R.id.extendedCoverImageDescriptionText);
                            if (desc != null) {
                                id = R.id.extendedCoverImageDoneButton;
                                TextView done = (TextView) b7.a_2.I(v, R.id.extendedCoverImageDoneButton);
                                if (done != null) {
                                    id = R.id.extendedCoverImageExternalPhoto;
                                    ImageView external = (ImageView) b7.a_2.I(v, R.id.extendedCoverImageExternalPhoto);
                                    if (external != null) {
                                        // The root type is checked only after seven children have
                                        // been found.
                                        ConstraintLayout root = (ConstraintLayout) v;
                                        id = R.id.extendedCoverImageSurfaceView;
                                        SurfaceView surface = (SurfaceView) b7.a_2.I(v, R.id.extendedCoverImageSurfaceView);
                                        if (surface != null) {
                                            id = R.id.extendedCoverImageThumbnailPicker;
                                            ThumbnailPickerView thumbs = (ThumbnailPickerView) b7.a_2.I(v, R.id.extendedCoverImageThumbnailPicker);
                                            if (thumbs != null) {
                                                id = R.id.extendedCoverImageTitleText;
                                                TextView title = (TextView) b7.a_2.I(v, R.id.extendedCoverImageTitleText);
                                                if (title != null) {
                                                    id = R.id.extendedCoverImageWaitDialog;
                                                    WaitDialogView wait = (WaitDialogView) b7.a_2.I(v, R.id.extendedCoverImageWaitDialog);
                                                    if (wait != null) {
                                                        id = R.id.extendedCoverSurfaceContainer;
                                                        RoundedConstraintLayout cont = (RoundedConstraintLayout) b7.a_2.I(v, R.id.extendedCoverSurfaceContainer);
                                                        if (cont != null) {
                                                            id = R.id.extendedCoverThumbnailPickerDivider;
                                                            View div1 = b7.a_2.I(v, R.id.extendedCoverThumbnailPickerDivider);
                                                            if (div1 != null) {
                                                                id = R.id.extendedCoverTopActionsDivider;
                                                                View div2 = b7.a_2.I(v, R.id.extendedCoverTopActionsDivider);
                                                                if (div2 != null) {
                                                                    // As in the drafts case, the found views are not
                                                                    // reused; the root alone is passed to
                                                                    // FragmentExtendedCoverImageBinding.bind.
                                                                    return app.editor.binding.FragmentExtendedCoverImageBinding.bind(v);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
        case 6: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            // Twenty-one children are checked in order before the binding is built, each one
            // resetting id first.
            int id = R.id.autoCutErrorGroup;
            Group errorGroup = (Group) b7.a_2.I(view, R.id.autoCutErrorGroup);
            if (errorGroup != null) {
                id = R.id.autocutBackView;
                AppCompatImageView autocutBack = (AppCompatImageView) b7.a_2.I(view, R.id.autocutBackView);
                if (autocutBack != null) {
                    id = R.id.autocutCancelButton;
                    AppCompatImageButton cancelButton = (AppCompatImageButton) b7.a_2.I(view, R.id.autocutCancelButton);
                    if (cancelButton != null) {
                        id = R.id.autocutDoneButton;
                        AppCompatImageButton doneButton = (AppCompatImageButton) b7.a_2.I(view, R.id.autocutDoneButton);
                        if (doneButton != null) {
                            id = R.id.autocutErrorButton;
                            Button errorBtn = (Button) b7.a_2.I(view, R.id.autocutErrorButton);
                            if (errorBtn != null) {
                                id = R.id.autocutErrorDescription;
                                TextView errDesc = (TextView) b7.a_2.I(view, R.id.autocutErrorDescription);
                                if (errDesc != null) {
                                    id = R.id.autocutErrorTitle;
                                    TextView errTitle = (TextView) b7.a_2.I(view, R.id.autocutErrorTitle);
                                    if (errTitle != null) {
                                        id = R.id.autocutLoadingBackground;
                                        View loadBg = b7.a_2.I(view, R.id.autocutLoadingBackground);
                                        if (loadBg != null) {
                                            id = R.id.autocutLoadingGroup;
                                            Group loadGrp = (Group) b7.a_2.I(view, R.id.autocutLoadingGroup);
                                            if (loadGrp != null) {
                                                id = R.id.autocutPlayButton;
                                                AppCompatImageButton playBtn = (AppCompatImageButton) b7.a_2.I(view, R.id.autocutPlayButton);
                                                if (playBtn != null) {
                                                    id = R.id.autocutSurfaceParentView;
                                                    FrameLayout surfParent = (FrameLayout) b7.a_2.I(view, R.id.autocutSurfaceParentView);
                                                    if (surfParent != null) {
                                                        id = R.id.autocutThemesRecyclerView;
                                                        RecyclerView themesRv = (RecyclerView) b7.a_2.I(view, R.id.autocutThemesRecyclerView);
                                                        if (themesRv != null) {
                                                            id = R.id.autocutThemesTitle;
                                                            TextView themesTitle = (TextView) b7.a_2.I(view, R.id.autocutThemesTitle);
                                                            if (themesTitle != null) {
                                                                id = R.id.autocutVideoPreview;
                                                                SurfaceView videoPreview = (SurfaceView) b7.a_2.I(view, R.id.autocutVideoPreview);
                                                                if (videoPreview != null) {
                                                                    id = R.id.autocutVideoPreviewBarrier;
                                                                    Barrier preBarrier = (Barrier) b7.a_2.I(view, R.id.autocutVideoPreviewBarrier);
                                                                    if (preBarrier != null) {
                                                                        id = R.id.autocutWarningSubtitle;
                                                                        TextView warningSub = (TextView) b7.a_2.I(view, R.id.autocutWarningSubtitle);
                                                                        if (warningSub != null) {
                                                                            id = R.id.bottomBarrier;
                                                                            Barrier bottomBarrier = (Barrier) b7.a_2.I(view, R.id.bottomBarrier);
                                                                            if (bottomBarrier != null) {
                                                                                id = R.id.buttonsBackground;
                                                                                View btnBg = b7.a_2.I(view, R.id.buttonsBackground);
                                                                                if (btnBg != null) {
                                                                                    id = R.id.imagePreview;
                                                                                    ShapeableImageView preview = (ShapeableImageView) b7.a_2.I(view, R.id.imagePreview);
                                                                                    if (preview != null) {
                                                                                        id = R.id.presentingGroup;
                                                                                        Group presentGroup = (Group) b7.a_2.I(view, R.id.presentingGroup);
                                                                                        if (presentGroup != null) {
                                                                                            id = R.id.processingTextView;
                                                                                            TextView processing = (TextView) b7.a_2.I(view, R.id.processingTextView);
                                                                                            if (processing != null) {
                                                                                                // The root is cast last, after every child lookup
                                                                                                // has succeeded.
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                // Seven checked views are not passed on: the error
                                                                                                // description and title, the surface parent, the
                                                                                                // themes title, both barriers and the buttons
                                                                                                // background. The binding receives the root plus
                                                                                                // fourteen children.
                                                                                                return new VideoPreviewBinding(root, errorGroup, autocutBack, cancelButton, doneButton, errorBtn, loadBg, loadGrp, playBtn, themesRv, videoPreview, warningSub, preview, presentGroup, processing);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        case 10: {
            pe.p0_2.x(fragment, "fragment");
            View v = fragment.requireView();
            int id = R.id.alertCancelButton;
            TextView cancel = (TextView) b7.a_2.I(v, R.id.alertCancelButton);
            if (cancel != null) {
                id = R.id.alertDeleteAllButton;
                TextView deleteAll = (TextView) b7.a_2.I(v, R.id.alertDeleteAllButton);
                if (deleteAll != null) {
                    id = R.id.alertDeleteSelectedButton;
                    TextView deleteSel = (TextView) b7.a_2.I(v, R.id.alertDeleteSelectedButton);
                    if (deleteSel != null) {
                        id = R.id.leftGuideline;
                        Guideline left = (Guideline) b7.a_2.I(v, R.id.leftGuideline);
                        if (left != null) {
                            // The root cast falls between the two guideline lookups, so a wrong
                            // root type is reported only if the first four children exist.
                            ConstraintLayout root = (ConstraintLayout) v;
                            id = R.id.rightGuideline;
                            Guideline right = (Guideline) b7.a_2.I(v, R.id.rightGuideline);
                            if (right != null) {
                                id = R.id.textView;
                                TextView text = (TextView) b7.a_2.I(v, R.id.textView);
                                if (text != null) {
                                    // leftGuideline, rightGuideline and textView are required but
                                    // not stored. The binding keeps the root and the three alert
                                    // buttons.
                                    return new TextLabelsBinding(root, cancel, deleteAll, deleteSel);
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
        // Same delegation as kind 28, giving a CaptionsPanelBinding for the root view.
        case 9:
            pe.p0_2.x(fragment, "fragment");
            return app.editor.binding.CaptionsPanelBinding.bind(fragment.requireView());
        case 8:
            pe.p0_2.x(fragment, "fragment");
            // Delegates to PlaybackEditorBinding.bind on the root; this case makes no lookups of
            // its own.
            return app.editor.binding.PlaybackEditorBinding.bind(fragment.requireView());
        case 7: {
            pe.p0_2.x(fragment, "fragment");
            View v = fragment.requireView();
            int id = R.id.cancelButton;
            ImageView cancel = (ImageView) b7.a_2.I(v, R.id.cancelButton);
            if (cancel != null) {
                id = R.id.progressBar;
                CircularProgressIndicator progress = (CircularProgressIndicator) b7.a_2.I(v, R.id.progressBar);
                if (progress != null) {
                    id = R.id.progressNumber;
                    TextView number = (TextView) b7.a_2.I(v, R.id.progressNumber);
                    if (number != null) {
                        ConstraintLayout root = (ConstraintLayout) v;
                        // Arguments in order: root, cancel icon, circular progress indicator and
                        // the number label beside it.
                        return new ProgressLabelBinding(root, cancel, progress, number);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }

        // Catches every kind without its own case, including 0 to 5 and the value kinds when bind
        // is called directly, so all of those bind the video editor layout.
        default: {
            pe.p0_2.x(fragment, "fragment");
            View view = fragment.requireView();
            // Thirty-two children are checked in this order, and the only way out of the chain
            // besides success is the throw below.
            int id = R.id.audioActionsRecyclerView;
            RecyclerView audioRv = (RecyclerView) b7.a_2.I(view, R.id.audioActionsRecyclerView);
            if (audioRv != null) {
                id = R.id.backButton;
                AppCompatImageView backBtn = (AppCompatImageView) b7.a_2.I(view, R.id.backButton);
                if (backBtn != null) {
                    id = R.id.baseEditTextGroup;
                    Group baseGrp = (Group) b7.a_2.I(view, R.id.baseEditTextGroup);
                    if (baseGrp != null) {
                        id = R.id.captionsRecyclerView;
                        RecyclerView capRv = (RecyclerView) b7.a_2.I(view, R.id.captionsRecyclerView);
                        if (capRv != null) {
                            id = R.id.doneButton;
                            TextView doneBtn = (TextView) b7.a_2.I(view, R.id.doneButton);
                            if (doneBtn != null) {
                                id = R.id.editTextBackground;
                                View textBg = b7.a_2.I(view, R.id.editTextBackground);
                                if (textBg != null) {
                                    id = R.id.editTextContainer;
                                    // editTextBackground and editTextContainer must be present but
                                    // are not passed to the binding.
                                    NestedScrollView scroll = (NestedScrollView) b7.a_2.I(view, R.id.editTextContainer);
                                    if (scroll != null) {
                                        id = R.id.editTextGroup;
                                        Group textGrp = (Group) b7.a_2.I(view, R.id.editTextGroup);
                                        if (textGrp != null) {
                                            id = R.id.editTextView;
                                            AutoSizeEditText editText = (AutoSizeEditText) b7.a_2.I(view, R.id.editTextView);
                                            if (editText != null) {
                                                id = R.id.editorNextButton;
                                                TextView nextBtn = (TextView) b7.a_2.I(view, R.id.editorNextButton);
                                                if (nextBtn != null) {
                                                    id = R.id.editorTextActionsView;
                                                    VideoEditorV2TextActionsView textActionsView = (VideoEditorV2TextActionsView) b7.a_2.I(view, R.id.editorTextActionsView);
                                                    if (textActionsView != null) {
                                                        id = R.id.editorTimelineView;
                                                        TimelineContainerV2View timelineContainerView = (TimelineContainerV2View) b7.a_2.I(view, R.id.editorTimelineView);
                                                        if (timelineContainerView != null) {
                                                            id = R.id.effectTypesRecyclerView;
                                                            RecyclerView effectTypesRv = (RecyclerView) b7.a_2.I(view, R.id.effectTypesRecyclerView);
                                                            if (effectTypesRv != null) {
                                                                id = R.id.effectsBack;
                                                                ImageButton effectsBack = (ImageButton) b7.a_2.I(view, R.id.effectsBack);
                                                                if (effectsBack != null) {
                                                                    id = R.id.effectsRecyclerView;
                                                                    RecyclerView effectsRv = (RecyclerView) b7.a_2.I(view, R.id.effectsRecyclerView);
                                                                    if (effectsRv != null) {
                                                                        id = R.id.pixelationRecyclerView;
                                                                        RecyclerView pixelRv = (RecyclerView) b7.a_2.I(view, R.id.pixelationRecyclerView);
                                                                        if (pixelRv != null) {
                                                                            id = R.id.playButton;
                                                                            AppCompatImageButton playBtn = (AppCompatImageButton) b7.a_2.I(view, R.id.playButton);
                                                                            if (playBtn != null) {
                                                                                id = R.id.previewButton;
                                                                                AppCompatImageButton previewBtn = (AppCompatImageButton) b7.a_2.I(view, R.id.previewButton);
                                                                                if (previewBtn != null) {
                                                                                    id = R.id.redoView;
                                                                                    ImageView redoView = (ImageView) b7.a_2.I(view, R.id.redoView);
                                                                                    if (redoView != null) {
                                                                                        id = R.id.redoViewContainer;
                                                                                        FrameLayout redoContainer = (FrameLayout) b7.a_2.I(view, R.id.redoViewContainer);
                                                                                        if (redoContainer != null) {
                                                                                            id = R.id.stickersRecyclerView;
                                                                                            RecyclerView stickersRv = (RecyclerView) b7.a_2.I(view, R.id.stickersRecyclerView);
                                                                                            if (stickersRv != null) {
                                                                                                id = R.id.textColorsRecyclerView;
                                                                                                RecyclerView textColorsRv = (RecyclerView) b7.a_2.I(view, R.id.textColorsRecyclerView);
                                                                                                if (textColorsRv != null) {
                                                                                                    id = R.id.textEffectsRecyclerView;
                                                                                                    RecyclerView textEffectsRv = (RecyclerView) b7.a_2.I(view, R.id.textEffectsRecyclerView);
                                                                                                    if (textEffectsRv != null) {
                                                                                                        id = R.id.textTypefacesRecyclerView;
                                                                                                        RecyclerView typeRv = (RecyclerView) b7.a_2.I(view, R.id.textTypefacesRecyclerView);
                                                                                                        if (typeRv != null) {
                                                                                                            id = R.id.timelineDimmedArea;
                                                                                                            View timelineDim = b7.a_2.I(view, R.id.timelineDimmedArea);
                                                                                                            if (timelineDim != null) {
                                                                                                                id = R.id.timelineEffectsBoardView;
                                                                                                                BoardView boardView = (BoardView) b7.a_2.I(view, R.id.timelineEffectsBoardView);
                                                                                                                if (boardView != null) {
                                                                                                                    id = R.id.trimmerActionsRecyclerView;
                                                                                                                    RecyclerView trimRv = (RecyclerView) b7.a_2.I(view, R.id.trimmerActionsRecyclerView);
                                                                                                                    if (trimRv != null) {
                                                                                                                        id = R.id.undoView;
                                                                                                                        ImageView undoView = (ImageView) b7.a_2.I(view, R.id.undoView);
                                                                                                                        if (undoView != null) {
                                                                                                                            id = R.id.undoViewContainer;
                                                                                                                            FrameLayout undoContainer = (FrameLayout) b7.a_2.I(view, R.id.undoViewContainer);
                                                                                                                            if (undoContainer != null) {
                                                                                                                                // The root is cast only after twenty-nine children
                                                                                                                                // have been found.
                                                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                                                id = R.id.videoSurfaceView;
                                                                                                                                SurfaceView videoSurface = (SurfaceView) b7.a_2.I(view, R.id.videoSurfaceView);
                                                                                                                                if (videoSurface != null) {
                                                                                                                                    id = R.id.voiceActionsRecyclerView;
                                                                                                                                    RecyclerView voiceRv = (RecyclerView) b7.a_2.I(view, R.id.voiceActionsRecyclerView);
                                                                                                                                    if (voiceRv != null) {
                                                                                                                                        id = R.id.voiceRecordButton;
                                                                                                                                        AppCompatImageButton voiceRecordBtn = (AppCompatImageButton) b7.a_2.I(view, R.id.voiceRecordButton);
                                                                                                                                        if (voiceRecordBtn != null) {
                                                                                                                                            // The root is passed twice, as the first and the
                                                                                                                                            // twenty-ninth argument. The thirty children passed
                                                                                                                                            // are every lookup except the edit text background
                                                                                                                                            // and its scroll container.
                                                                                                                                            return new VideoEditorBinding(root, audioRv, backBtn, baseGrp, capRv, doneBtn, textGrp, editText, nextBtn, textActionsView, timelineContainerView, effectTypesRv, effectsBack, effectsRv, pixelRv, playBtn, previewBtn, redoView, redoContainer, stickersRv, textColorsRv, textEffectsRv, typeRv, timelineDim, boardView, trimRv, undoView, undoContainer, root, videoSurface, voiceRv, voiceRecordBtn);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any null in the thirty-two-step chain ends here, with id holding the last view
            // attempted.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        }
    }
}
