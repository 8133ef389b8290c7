/*
 * Turns one-argument calls into many unrelated results, picked by the integer type field inside
 * invoke. Most type values take a fragment's inflated view and build a typed binding. They do this
 * by finding each required child by id in a fixed order, and they throw a NullPointerException
 * naming the first id not found. The other values discard an unboxed number or flag, format a
 * caption pair, test a view's visibility, compute a view's right edge, or build Kotlin reflection
 * objects from a Class or Method. invoke routes to bindFragmentViews, getRightEdge or resolveType,
 * and each of these switches on the same type again, so the case numbers in a helper must match
 * the ones invoke sends to it.
 */
package app.editor3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.core.ui.widget.CustomFrameLayout;
import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.core.ui.widget.ThrobberView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.EditorTextActionsView;
import com.fenriro.sdk.veui.ui.widget.TrimmerView;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

import app.captions4.CaptionsData;
import app.editor.binding.AudioTrackBinding;
import app.editor.binding.EditorStickersBinding;
import app.editor.binding.ExportBinding;
import app.editor.binding.FragmentEditVolumeBinding;
import app.editor.binding.ImageListBinding;
import app.editor.binding.InteractionCancelBinding;
import app.editor.binding.ListHeaderBinding;
import app.editor.binding.PlaybackBinding;
import app.editor.binding.PlaybackEditorBinding;
import app.editor.binding.SeekBarLayoutBinding;
import app.editor.binding.SingleTrimmerBinding;
import app.editor.binding.TextEditorBinding;
import app.editor.binding.TextStyleBinding;
import ui.bindings.DialogTitleBinding;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared one-argument function object; {@link #type} selects which behaviour {@link #a(Object)} runs,
 * including binding the views of a fragment layout.
 */
public final class ViewBindingFactory extends Lambda implements Function1 {
    /**
     * Sixteen shared instances cover the non-fragment types 5, 10 and 16 through 29; the
     * fragment-binding types have no constant and must be created through the public constructor
     * with their type value.
     */
    public static final ViewBindingFactory UnitFromLong;
    public static final ViewBindingFactory PairToString;
    public static final ViewBindingFactory UnitFromBooleanA;
    public static final ViewBindingFactory UnitFromBooleanB;
    public static final ViewBindingFactory UnitFromBooleanC;
    public static final ViewBindingFactory UnitFromBooleanD;
    public static final ViewBindingFactory UnitFromBooleanE;
    /**
     * RightEdgeRounded (21) and RightEdgeCeil (22) both return x plus measured width as an
     * Integer; they differ only in how getRightEdge turns that float sum into an int.
     */
    public static final ViewBindingFactory RightEdgeRounded;
    public static final ViewBindingFactory RightEdgeCeil;
    public static final ViewBindingFactory IsVisible;
    /**
     * LazyTypeResolver (24) and TypeResolver (26) both end in resolveType, which makes a
     * non-nullable KType for 24 and a nullable one for 26.
     */
    public static final ViewBindingFactory LazyTypeResolver;
    public static final ViewBindingFactory ConcurrentMapFactory;
    public static final ViewBindingFactory TypeResolver;
    public static final ViewBindingFactory ClassTokenFactory;
    public static final ViewBindingFactory ClassInfoFactory;
    /**
     * Type 29 is not named by any case in invoke; it reaches the default branch, which reads a
     * Method's return type.
     */
    public static final ViewBindingFactory ReturnTypeResolver;
    /**
     * Read by invoke and again by each helper's switch, and fixed once constructed. Values 0–4,
     * 6–9 and 11–15 bind fragment layouts. Any value outside 0–28 takes invoke's Method path,
     * exactly as 29 does.
     */
    public final int type;

    static {
        // Runs once at class initialization, so each constant is one shared instance. Objects
        // built later with the same type value behave the same but are distinct objects.
        UnitFromLong = new ViewBindingFactory(5);
        PairToString = new ViewBindingFactory(10);
        UnitFromBooleanA = new ViewBindingFactory(16);
        UnitFromBooleanB = new ViewBindingFactory(17);
        UnitFromBooleanC = new ViewBindingFactory(18);
        UnitFromBooleanD = new ViewBindingFactory(19);
        UnitFromBooleanE = new ViewBindingFactory(20);
        RightEdgeRounded = new ViewBindingFactory(21);
        RightEdgeCeil = new ViewBindingFactory(22);
        IsVisible = new ViewBindingFactory(23);
        LazyTypeResolver = new ViewBindingFactory(24);
        ConcurrentMapFactory = new ViewBindingFactory(25);
        TypeResolver = new ViewBindingFactory(26);
        ClassTokenFactory = new ViewBindingFactory(27);
        ClassInfoFactory = new ViewBindingFactory(28);
        ReturnTypeResolver = new ViewBindingFactory(29);
    }

    public ViewBindingFactory(int type) {
        // Lambda's constructor takes the arity; 1 matches the single argument of Function1.invoke.
        super(1);
        this.type = type;
    }

    /**
     * Every branch casts obj before using it, so a wrong argument type fails with
     * ClassCastException, and the unboxing branches fail with NullPointerException on null.
     * Expected inputs are: a Fragment for the binding types, a Number for 5, a kotlin.Pair for 10,
     * a Boolean for 16–20, a View for 21–23, a Class for 24–28, and a Method for anything else.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            // The fragment types all forward unchanged to bindFragmentViews, which switches on
            // this same type to pick the layout. Type 15 lands in that method's default branch,
            // the single-trimmer layout.
            case 0:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 1:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 2:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 3:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 4:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            // The unboxed long is thrown away. The only effects are a ClassCastException for a
            // non-Number or a NullPointerException for null; otherwise Unit.INSTANCE is returned.
            case 5:
                ((Number) obj).longValue();
                return Unit.INSTANCE;
            case 6:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 7:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 8:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 9:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            // The pair's first element must be a CaptionsData or the cast throws
            // ClassCastException. Its text and the " : " separator go to s.i_2.c, the pair's
            // second value is appended to that call's result, and the whole is returned as a
            // String.
            case 10:
                kotlin.Pair pair = (kotlin.Pair) obj;
                pe.p0_2.x(pair, "it");
                return s.i_2.c(((CaptionsData) pair.getFirst()).text, " : ").append(pair.getSecond()).toString();
            case 11:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 12:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 13:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 14:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            case 15:
                return bindFragmentViews((androidx.fragment.app.Fragment) obj);
            // Types 16 through 20 share one body: unbox the Boolean, discard it and return
            // Unit.INSTANCE. A null argument throws NullPointerException during unboxing.
            case 16:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 17:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 18:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 19:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 20:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            // Types 21 and 22 pass the view to getRightEdge, which picks the float-to-int
            // conversion from the same type value.
            case 21:
                return getRightEdge((View) obj);
            case 22:
                return getRightEdge((View) obj);
            // A visibility of 0 is View.VISIBLE, so only a VISIBLE view yields true and INVISIBLE
            // or GONE both yield false. Only the view's own flag is read; a hidden parent does not
            // change the result.
            case 23:
                View view = (View) obj;
                pe.p0_2.x(view, "it");
                Boolean visible = Boolean.valueOf(view.getVisibility() == 0);
                return visible;
            // Types 24 and 26 share resolveType; the type value there decides whether the KType is
            // nullable.
            case 24:
                return resolveType((Class) obj);
            // Returns a new empty ConcurrentHashMap on every call. The Class argument is cast and
            // passed to pe.p0_2.x but is not stored in the map.
            case 25:
                pe.p0_2.x((Class) obj, "it");
                return new ConcurrentHashMap<>();
            case 26:
                return resolveType((Class) obj);
            // Wraps the Java class in kotlin-reflect's KClassImpl. Each call allocates a new
            // wrapper; nothing here caches it per class.
            case 27:
                Class tokenClass = (Class) obj;
                pe.p0_2.x(tokenClass, "it");
                return new kotlin.reflect.jvm.internal.KClassImpl(tokenClass);
            // Builds a kotlin-reflect KPackageImpl around the given class, again as a new object
            // for every call.
            case 28:
                Class infoClass = (Class) obj;
                pe.p0_2.x(infoClass, "it");
                return new kotlin.reflect.jvm.internal.KPackageImpl(infoClass);
            // Reached by type 29 and by any type value not listed above. getDesc gives the JVM
            // descriptor of the return type: for example "I" for a method returning int, or
            // "Ljava/lang/String;" for one returning String.
            default:
                Class returnType = ((Method) obj).getReturnType();
                pe.p0_2.w(returnType, "it.returnType");
                return kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt.getDesc(returnType);
        }
    }

    /**
     * Builds a KType for the bare class, with an empty type-argument list and no annotations. The
     * third argument to createType is nullability: false for type 24, so String maps to String,
     * and true for every other value; from invoke only 26 reaches this default, mapping String to
     * String?.
     */
    public final kotlin.reflect.KType resolveType(Class cls) {
        switch (this.type) {
            case 24:
                pe.p0_2.x(cls, "it");
                return kotlin.reflect.full.KClassifiers.createType(kotlin.jvm.JvmClassMappingKt.getKotlinClass(cls), java.util.Collections.emptyList(), false, java.util.Collections.emptyList());
            default:
                pe.p0_2.x(cls, "it");
                return kotlin.reflect.full.KClassifiers.createType(kotlin.jvm.JvmClassMappingKt.getKotlinClass(cls), java.util.Collections.emptyList(), true, java.util.Collections.emptyList());
        }
    }

    /**
     * The edge is getX plus getMeasuredWidth, so it follows translationX and the last measure
     * pass. A view not yet measured has width 0, and the result is then just its x.
     */
    public final Integer getRightEdge(View view) {
        Float rightEdge;
        Integer num;
        switch (this.type) {
            // Type 21 hands the float sum to qc.k_2.s0 and returns that result unchanged.
            case 21:
                pe.p0_2.x(view, "it");
                num = qc.k_2.s0(view.getX() + ((float) view.getMeasuredWidth()));
                return num;
        }
        // Type 22 and any other type value except 21 reach this path. Math.ceil works on a double,
        // and the result is narrowed to float and then to int. For example, x 10.2 with width 50
        // gives 60.2, which becomes 61, while an edge of -3.7 becomes -3; sums above
        // Integer.MAX_VALUE clamp to it.
        pe.p0_2.x(view, "it");
        rightEdge = Float.valueOf(view.getX() + ((float) view.getMeasuredWidth()));
        num = (int) (float) Math.ceil(rightEdge.floatValue());
        return num;
    }

    /**
     * Each layout case follows one pattern. It takes the fragment's root with requireView, which
     * throws IllegalStateException when the fragment has no view. It then looks up each child by
     * id in a fixed order, through nested ifs that fall through on the first null. Each found view
     * is cast to its expected widget class, so a view of another class throws ClassCastException
     * rather than the missing-view error.
     */
    public final androidx.viewbinding.ViewBinding bindFragmentViews(androidx.fragment.app.Fragment fragment) {
        String obj;
        switch (this.type) {
            case 0:
                // playbackId is overwritten before each lookup, so when a lookup returns null and
                // control falls out of the ifs, it still holds the id that failed. For example, if
                // backButton and editButton are found but nextButton is not, the throw below
                // reports nextButton.
                pe.p0_2.x(fragment, "fragment");
                View playbackRoot = fragment.requireView();
                int playbackId = R.id.backButton;
                View foundBackButton = b7.a_2.I(playbackRoot, playbackId);
                if (foundBackButton != null) {
                    AppCompatImageButton appCompatImageButton = (AppCompatImageButton) foundBackButton;
                    playbackId = R.id.editButton;
                    View foundEditButton = b7.a_2.I(playbackRoot, playbackId);
                    if (foundEditButton != null) {
                        AppCompatButton appCompatButton = (AppCompatButton) foundEditButton;
                        playbackId = R.id.nextButton;
                        View foundNextButton = b7.a_2.I(playbackRoot, playbackId);
                        if (foundNextButton != null) {
                            AppCompatButton appCompatButton2 = (AppCompatButton) foundNextButton;
                            playbackId = R.id.playButton;
                            View foundPlayButton = b7.a_2.I(playbackRoot, playbackId);
                            if (foundPlayButton != null) {
                                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) foundPlayButton;
                                playbackId = R.id.playbackSeekbar;
                                View foundPlaybackSeekbar = b7.a_2.I(playbackRoot, playbackId);
                                if (foundPlaybackSeekbar != null) {
                                    AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) foundPlaybackSeekbar;
                                    playbackId = R.id.playbackTextView;
                                    View foundPlaybackTextView = b7.a_2.I(playbackRoot, playbackId);
                                    if (foundPlaybackTextView != null) {
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) foundPlaybackTextView;
                                        playbackId = R.id.surfaceView;
                                        View foundSurfaceView = b7.a_2.I(playbackRoot, playbackId);
                                        if (foundSurfaceView != null) {
                                            SurfaceView surfaceView = (SurfaceView) foundSurfaceView;
                                            // The board view is looked up last among the children;
                                            // every earlier lookup must succeed before it is even
                                            // tried.
                                            playbackId = R.id.timelineValdeVioBoardView;
                                            View foundBoardView = b7.a_2.I(playbackRoot, playbackId);
                                            if (foundBoardView != null) {
                                                BoardView boardView = (BoardView) foundBoardView;
                                                // The root is cast only after all eight children are
                                                // found, so a root that is not a ConstraintLayout
                                                // throws ClassCastException only when every child
                                                // exists. Unlike type 1, the root is the last
                                                // constructor argument here.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) playbackRoot;
                                                return new PlaybackBinding(appCompatImageButton, appCompatButton, appCompatButton2, appCompatImageButton2, appCompatSeekBar, appCompatTextView, surfaceView, boardView, constraintLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the full "package:type/entry" form, so the message ends
                // in something like ":id/nextButton". It throws Resources.NotFoundException if the
                // id is unknown to the resources.
                obj = playbackRoot.getResources().getResourceName(playbackId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 1:
                // Binds a header with a close image, description, recycler and title. The root
                // goes first in ListHeaderBinding's argument list, unlike type 0.
                pe.p0_2.x(fragment, "fragment");
                View listHeaderRoot = fragment.requireView();
                int listHeaderId = R.id.editorInteractionsCloseBtn;
                View foundInteractionsCloseBtn = b7.a_2.I(listHeaderRoot, listHeaderId);
                if (foundInteractionsCloseBtn != null) {
                    ImageView imageView = (ImageView) foundInteractionsCloseBtn;
                    listHeaderId = R.id.editorInteractionsDesc;
                    View foundInteractionsDesc = b7.a_2.I(listHeaderRoot, listHeaderId);
                    if (foundInteractionsDesc != null) {
                        TextView textView = (TextView) foundInteractionsDesc;
                        listHeaderId = R.id.editorInteractionsRecyclerView;
                        View foundInteractionsRecyclerView = b7.a_2.I(listHeaderRoot, listHeaderId);
                        if (foundInteractionsRecyclerView != null) {
                            // The recycler must be a RecyclerView or a subclass; any other class
                            // fails the cast before the title is looked up.
                            RecyclerView recyclerView = (RecyclerView) foundInteractionsRecyclerView;
                            listHeaderId = R.id.editorInteractionsTitle;
                            View foundInteractionsTitle = b7.a_2.I(listHeaderRoot, listHeaderId);
                            if (foundInteractionsTitle != null) {
                                TextView textView2 = (TextView) foundInteractionsTitle;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) listHeaderRoot;
                                return new ListHeaderBinding(constraintLayout2, imageView, textView, recyclerView, textView2);
                            }
                        }
                    }
                }
                // Same failure path as type 0: listHeaderId still holds the first id that was not
                // found.
                obj = listHeaderRoot.getResources().getResourceName(listHeaderId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 2:
                // Requires cancel and done text views, a ViewPager, a fade image, a FrameLayout
                // container and a recycler, in that lookup order.
                pe.p0_2.x(fragment, "fragment");
                View interactionRoot = fragment.requireView();
                int interactionId = R.id.editorInteractionCancelBtn;
                View foundCancelBtn = b7.a_2.I(interactionRoot, interactionId);
                if (foundCancelBtn != null) {
                    TextView textView3 = (TextView) foundCancelBtn;
                    interactionId = R.id.editorInteractionDoneBtn;
                    View foundDoneBtn = b7.a_2.I(interactionRoot, interactionId);
                    if (foundDoneBtn != null) {
                        TextView textView4 = (TextView) foundDoneBtn;
                        interactionId = R.id.editorInteractionDrawableViewPager;
                        View foundDrawableViewPager = b7.a_2.I(interactionRoot, interactionId);
                        if (foundDrawableViewPager != null) {
                            ViewPager viewPager = (ViewPager) foundDrawableViewPager;
                            interactionId = R.id.editorInteractionFadeView;
                            View foundFadeView = b7.a_2.I(interactionRoot, interactionId);
                            if (foundFadeView != null) {
                                ImageView imageView2 = (ImageView) foundFadeView;
                                interactionId = R.id.editorInteractionViewContainer;
                                View foundViewContainer = b7.a_2.I(interactionRoot, interactionId);
                                if (foundViewContainer != null) {
                                    FrameLayout frameLayout = (FrameLayout) foundViewContainer;
                                    // The root is cast before the interest recycler is looked up,
                                    // so a root of the wrong class throws ClassCastException even
                                    // when interactionInterestRecyclerView is missing.
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) interactionRoot;
                                    interactionId = R.id.interactionInterestRecyclerView;
                                    View foundInterestRecyclerView = b7.a_2.I(interactionRoot, interactionId);
                                    if (foundInterestRecyclerView != null) {
                                        RecyclerView recyclerView2 = (RecyclerView) foundInterestRecyclerView;
                                        return new InteractionCancelBinding(textView3, textView4, viewPager, imageView2, frameLayout, constraintLayout3, recyclerView2);
                                    }
                                }
                            }
                        }
                    }
                }
                // interactionId names the first child not found, including the interest recycler
                // looked up after the root cast.
                obj = interactionRoot.getResources().getResourceName(interactionId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 3:
                // The loading layout needs a cancel button, description, progress view and title,
                // each found under the root.
                pe.p0_2.x(fragment, "fragment");
                View loadingRoot = fragment.requireView();
                int loadingId = R.id.loadingScreenCancelButton;
                View foundLoadingCancelButton = b7.a_2.I(loadingRoot, loadingId);
                if (foundLoadingCancelButton != null) {
                    TextView textView5 = (TextView) foundLoadingCancelButton;
                    loadingId = R.id.loadingScreenDescriptionView;
                    View foundLoadingDescription = b7.a_2.I(loadingRoot, loadingId);
                    if (foundLoadingDescription != null) {
                        TextView textView6 = (TextView) foundLoadingDescription;
                        loadingId = R.id.loadingScreenProgressView;
                        View foundLoadingProgress = b7.a_2.I(loadingRoot, loadingId);
                        if (foundLoadingProgress != null) {
                            // The progress view must be an AppCompatSeekBar or a subclass; a plain
                            // ProgressBar under that id would fail this cast.
                            AppCompatSeekBar appCompatSeekBar2 = (AppCompatSeekBar) foundLoadingProgress;
                            loadingId = R.id.loadingScreenTitleView;
                            View foundLoadingTitle = b7.a_2.I(loadingRoot, loadingId);
                            if (foundLoadingTitle != null) {
                                TextView textView7 = (TextView) foundLoadingTitle;
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) loadingRoot;
                                return new SeekBarLayoutBinding(constraintLayout4, textView5, textView6, appCompatSeekBar2, textView7);
                            }
                        }
                    }
                }
                // loadingId holds whichever of the four ids was not found when the chain stopped.
                obj = loadingRoot.getResources().getResourceName(loadingId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 4:
                // Uses the same editTrack close, done and name ids as type 6, but each is resolved
                // only inside this fragment's own root, with the equalizer recycler between them.
                pe.p0_2.x(fragment, "fragment");
                View imageListRoot = fragment.requireView();
                int imageListId = R.id.editTrackCloseBtn;
                View foundTrackCloseBtn = b7.a_2.I(imageListRoot, imageListId);
                if (foundTrackCloseBtn != null) {
                    ImageView imageView3 = (ImageView) foundTrackCloseBtn;
                    imageListId = R.id.editTrackDoneBtn;
                    View foundTrackDoneBtn = b7.a_2.I(imageListRoot, imageListId);
                    if (foundTrackDoneBtn != null) {
                        ImageView imageView4 = (ImageView) foundTrackDoneBtn;
                        imageListId = R.id.editTrackEqualizerRecyclerView;
                        View foundEqualizerRecyclerView = b7.a_2.I(imageListRoot, imageListId);
                        if (foundEqualizerRecyclerView != null) {
                            RecyclerView recyclerView3 = (RecyclerView) foundEqualizerRecyclerView;
                            imageListId = R.id.editTrackName;
                            View foundTrackName = b7.a_2.I(imageListRoot, imageListId);
                            if (foundTrackName != null) {
                                TextView textView8 = (TextView) foundTrackName;
                                ConstraintLayout constraintLayout5 = (ConstraintLayout) imageListRoot;
                                // The root is the first constructor argument, and it is cast only
                                // after all four children are found.
                                return new ImageListBinding(constraintLayout5, imageView3, imageView4, recyclerView3, textView8);
                            }
                        }
                    }
                }
                // imageListId names the first missing child, which is reported against this
                // fragment's resources.
                obj = imageListRoot.getResources().getResourceName(imageListId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 6:
                // Eighteen lookups in a fixed order, the longest chain in this method. Every one
                // must succeed before the root is cast and the binding is built.
                pe.p0_2.x(fragment, "fragment");
                View audioTrackRoot = fragment.requireView();
                int audioTrackId = R.id.audioDurationTextView;
                View foundAudioDuration = b7.a_2.I(audioTrackRoot, audioTrackId);
                if (foundAudioDuration != null) {
                    TextView textView9 = (TextView) foundAudioDuration;
                    audioTrackId = R.id.audioDurationTitleTextView;
                    View foundAudioDurationTitle = b7.a_2.I(audioTrackRoot, audioTrackId);
                    if (foundAudioDurationTitle != null) {
                        // This id, and the fade title and volume label ids further on, are only
                        // checked for presence and never cast. Any view class satisfies them, but
                        // a missing one still aborts the binding.
                        audioTrackId = R.id.audioFadeInSeekBar;
                        View foundFadeInSeekBar = b7.a_2.I(audioTrackRoot, audioTrackId);
                        if (foundFadeInSeekBar != null) {
                            SeekBar seekBar = (SeekBar) foundFadeInSeekBar;
                            audioTrackId = R.id.audioFadeInTitleView;
                            View foundFadeInTitle = b7.a_2.I(audioTrackRoot, audioTrackId);
                            if (foundFadeInTitle != null) {
                                audioTrackId = R.id.audioFadeInValueView;
                                View foundFadeInValue = b7.a_2.I(audioTrackRoot, audioTrackId);
                                if (foundFadeInValue != null) {
                                    TextView textView10 = (TextView) foundFadeInValue;
                                    audioTrackId = R.id.audioFadeOutSeekBar;
                                    View foundFadeOutSeekBar = b7.a_2.I(audioTrackRoot, audioTrackId);
                                    if (foundFadeOutSeekBar != null) {
                                        SeekBar seekBar2 = (SeekBar) foundFadeOutSeekBar;
                                        audioTrackId = R.id.audioFadeOutTitleView;
                                        View foundFadeOutTitle = b7.a_2.I(audioTrackRoot, audioTrackId);
                                        if (foundFadeOutTitle != null) {
                                            audioTrackId = R.id.audioFadeOutValueView;
                                            View foundFadeOutValue = b7.a_2.I(audioTrackRoot, audioTrackId);
                                            if (foundFadeOutValue != null) {
                                                TextView textView11 = (TextView) foundFadeOutValue;
                                                audioTrackId = R.id.audioPositionTextView;
                                                View foundAudioPosition = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                if (foundAudioPosition != null) {
                                                    TextView textView12 = (TextView) foundAudioPosition;
                                                    audioTrackId = R.id.audioVolumeSeekBar;
                                                    View foundAudioVolumeSeekBar = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                    if (foundAudioVolumeSeekBar != null) {
                                                        SeekBar seekBar3 = (SeekBar) foundAudioVolumeSeekBar;
                                                        audioTrackId = R.id.editTrackCloseBtn;
                                                        View foundAudioCloseBtn = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                        if (foundAudioCloseBtn != null) {
                                                            ImageView imageView5 = (ImageView) foundAudioCloseBtn;
                                                            audioTrackId = R.id.editTrackDoneBtn;
                                                            View foundAudioDoneBtn = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                            if (foundAudioDoneBtn != null) {
                                                                ImageView imageView6 = (ImageView) foundAudioDoneBtn;
                                                                audioTrackId = R.id.editTrackName;
                                                                View foundAudioTrackName = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                                if (foundAudioTrackName != null) {
                                                                    TextView textView13 = (TextView) foundAudioTrackName;
                                                                    audioTrackId = R.id.editTrackVolumeLabelView;
                                                                    View foundVolumeLabel = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                                    if (foundVolumeLabel != null) {
                                                                        audioTrackId = R.id.editTrackVolumePercentView;
                                                                        View foundVolumePercent = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                                        if (foundVolumePercent != null) {
                                                                            TextView textView14 = (TextView) foundVolumePercent;
                                                                            audioTrackId = R.id.groupOfFades;
                                                                            View foundGroupOfFades = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                                            if (foundGroupOfFades != null) {
                                                                                // groupOfFades must be a ConstraintLayout Group, and
                                                                                // midGuideline a Guideline; any other class throws
                                                                                // ClassCastException here.
                                                                                Group group = (Group) foundGroupOfFades;
                                                                                audioTrackId = R.id.midGuideline;
                                                                                View foundMidGuideline = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                                                if (foundMidGuideline != null) {
                                                                                    Guideline guideline = (Guideline) foundMidGuideline;
                                                                                    audioTrackId = R.id.trimmerView;
                                                                                    View foundTrimmerView = b7.a_2.I(audioTrackRoot, audioTrackId);
                                                                                    if (foundTrimmerView != null) {
                                                                                        MediaTrimmerContainerView mediaTrimmerContainerView = (MediaTrimmerContainerView) foundTrimmerView;
                                                                                        // The root is cast only after the trimmer container
                                                                                        // is found, so a root of the wrong class is reported
                                                                                        // only once every child exists.
                                                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) audioTrackRoot;
                                                                                        return new AudioTrackBinding(textView9, seekBar, textView10, seekBar2, textView11, textView12, seekBar3, imageView5, imageView6, textView13, textView14, group, mediaTrimmerContainerView);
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
                // audioTrackId is reassigned before each of the eighteen lookups, so it names the
                // one that returned null.
                obj = audioTrackRoot.getResources().getResourceName(audioTrackId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 7:
                // Volume panel: a seek bar, a title, a value, and close and done views typed as
                // AppCompatImageView.
                pe.p0_2.x(fragment, "fragment");
                View volumeRoot = fragment.requireView();
                int volumeId = R.id.videoVolumeSeekBar;
                View foundVideoVolumeSeekBar = b7.a_2.I(volumeRoot, volumeId);
                if (foundVideoVolumeSeekBar != null) {
                    AppCompatSeekBar appCompatSeekBar3 = (AppCompatSeekBar) foundVideoVolumeSeekBar;
                    volumeId = R.id.videoVolumeTitle;
                    View foundVideoVolumeTitle = b7.a_2.I(volumeRoot, volumeId);
                    if (foundVideoVolumeTitle != null) {
                        TextView textView15 = (TextView) foundVideoVolumeTitle;
                        volumeId = R.id.videoVolumeValue;
                        View foundVideoVolumeValue = b7.a_2.I(volumeRoot, volumeId);
                        if (foundVideoVolumeValue != null) {
                            TextView textView16 = (TextView) foundVideoVolumeValue;
                            volumeId = R.id.volumeCloseButton;
                            View foundVolumeCloseButton = b7.a_2.I(volumeRoot, volumeId);
                            if (foundVolumeCloseButton != null) {
                                AppCompatImageView appCompatImageView = (AppCompatImageView) foundVolumeCloseButton;
                                volumeId = R.id.volumeDoneButton;
                                View foundVolumeDoneButton = b7.a_2.I(volumeRoot, volumeId);
                                if (foundVolumeDoneButton != null) {
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) foundVolumeDoneButton;
                                    // The root must be a ConstraintLayout even though
                                    // FragmentEditVolumeBinding is built only from the five
                                    // children.
                                    ConstraintLayout constraintLayout7 = (ConstraintLayout) volumeRoot;
                                    return new FragmentEditVolumeBinding(appCompatSeekBar3, textView15, textView16, appCompatImageView, appCompatImageView2);
                                }
                            }
                        }
                    }
                }
                // volumeId names the first of the five ids that was not found.
                obj = volumeRoot.getResources().getResourceName(volumeId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 8:
                // Types 8 and 9 leave lookups and missing-view handling to
                // PlaybackEditorBinding.bind, so errors for this layout come from that method
                // rather than the message used here.
                pe.p0_2.x(fragment, "fragment");
                return PlaybackEditorBinding.bind(fragment.requireView());
            case 9:
                pe.p0_2.x(fragment, "fragment");
                return PlaybackEditorBinding.bind(fragment.requireView());
            case 11:
                // Nine lookups: a close button, a ThrobberView progress, four share-target text
                // buttons, a preview FrameLayout, a RoundedImageView and a share text view.
                pe.p0_2.x(fragment, "fragment");
                View exportRoot = fragment.requireView();
                int exportId = R.id.closeButton;
                View foundExportCloseButton = b7.a_2.I(exportRoot, exportId);
                if (foundExportCloseButton != null) {
                    AppCompatButton appCompatButton3 = (AppCompatButton) foundExportCloseButton;
                    exportId = R.id.exportProgressView;
                    View foundExportProgress = b7.a_2.I(exportRoot, exportId);
                    if (foundExportProgress != null) {
                        ThrobberView throbberView = (ThrobberView) foundExportProgress;
                        exportId = R.id.fbReelsBtn;
                        View foundFbReelsBtn = b7.a_2.I(exportRoot, exportId);
                        if (foundFbReelsBtn != null) {
                            TextView textView17 = (TextView) foundFbReelsBtn;
                            exportId = R.id.fbStoriesBtn;
                            View foundFbStoriesBtn = b7.a_2.I(exportRoot, exportId);
                            if (foundFbStoriesBtn != null) {
                                TextView textView18 = (TextView) foundFbStoriesBtn;
                                exportId = R.id.instagramStoriesBtn;
                                View foundInstagramStoriesBtn = b7.a_2.I(exportRoot, exportId);
                                if (foundInstagramStoriesBtn != null) {
                                    TextView textView19 = (TextView) foundInstagramStoriesBtn;
                                    exportId = R.id.othersBtn;
                                    View foundOthersBtn = b7.a_2.I(exportRoot, exportId);
                                    if (foundOthersBtn != null) {
                                        TextView textView20 = (TextView) foundOthersBtn;
                                        exportId = R.id.previewContainer;
                                        View foundPreviewContainer = b7.a_2.I(exportRoot, exportId);
                                        if (foundPreviewContainer != null) {
                                            FrameLayout frameLayout2 = (FrameLayout) foundPreviewContainer;
                                            exportId = R.id.previewImageView;
                                            View foundPreviewImage = b7.a_2.I(exportRoot, exportId);
                                            if (foundPreviewImage != null) {
                                                RoundedImageView roundedImageView = (RoundedImageView) foundPreviewImage;
                                                // shareVideoTextView must exist and be a TextView,
                                                // and the root must cast to ConstraintLayout,
                                                // although ExportBinding is given only eight views.
                                                exportId = R.id.shareVideoTextView;
                                                View foundShareVideoText = b7.a_2.I(exportRoot, exportId);
                                                if (foundShareVideoText != null) {
                                                    TextView textView21 = (TextView) foundShareVideoText;
                                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) exportRoot;
                                                    return new ExportBinding(appCompatButton3, throbberView, textView17, textView18, textView19, textView20, frameLayout2, roundedImageView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // exportId holds the first of the nine ids not found.
                obj = exportRoot.getResources().getResourceName(exportId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 12:
                // The sticker panel's root must be a LinearLayout, a cast done at the end. The
                // no-connection view is an included layout whose own three children are bound
                // before the remaining outer lookups continue.
                pe.p0_2.x(fragment, "fragment");
                View stickersRoot = fragment.requireView();
                int stickersId = R.id.editorStickersContentParentView;
                View foundStickersContent = b7.a_2.I(stickersRoot, stickersId);
                if (foundStickersContent != null) {
                    FrameLayout frameLayout3 = (FrameLayout) foundStickersContent;
                    stickersId = R.id.editorStickersNoConnection;
                    View foundNoConnection = b7.a_2.I(stickersRoot, stickersId);
                    if (foundNoConnection != null) {
                        View view = foundNoConnection;
                        // Children of the included "no connection" layout are looked up inside it
                        int noConnectionId = R.id.noConnectionMessageView;
                        // These lookups start from the included view, not the fragment root, so an
                        // id that exists elsewhere in the fragment but outside the include is not
                        // found.
                        View foundNoConnectionMessage = b7.a_2.I(view, noConnectionId);
                        if (foundNoConnectionMessage != null) {
                            TextView textView22 = (TextView) foundNoConnectionMessage;
                            noConnectionId = R.id.noConnectionRetryButton;
                            View foundRetryButton = b7.a_2.I(view, noConnectionId);
                            if (foundRetryButton != null) {
                                Button button = (Button) foundRetryButton;
                                noConnectionId = R.id.noConnectionTitleView;
                                View foundNoConnectionTitle = b7.a_2.I(view, noConnectionId);
                                if (foundNoConnectionTitle != null) {
                                    TextView textView23 = (TextView) foundNoConnectionTitle;
                                    // The included layout's root must itself be a ConstraintLayout
                                    // for the DialogTitleBinding below.
                                    ConstraintLayout constraintLayout9 = (ConstraintLayout) view;
                                    // The nested binding gets the included root, its message, its
                                    // retry button and its title. It is built before the outer
                                    // search continues.
                                    DialogTitleBinding dialogTitle = new DialogTitleBinding((View) constraintLayout9, textView22, (View) button, (View) textView23, 13);
                                    stickersId = R.id.editorStickersNoStickers;
                                    View foundNoStickers = b7.a_2.I(stickersRoot, stickersId);
                                    if (foundNoStickers != null) {
                                        TextView textView24 = (TextView) foundNoStickers;
                                        stickersId = R.id.editorStickersRv;
                                        View foundStickersRv = b7.a_2.I(stickersRoot, stickersId);
                                        if (foundStickersRv != null) {
                                            RecyclerView recyclerView4 = (RecyclerView) foundStickersRv;
                                            stickersId = R.id.editorStickersSearch;
                                            View foundStickersSearch = b7.a_2.I(stickersRoot, stickersId);
                                            if (foundStickersSearch != null) {
                                                EditorSearchView editorSearchView = (EditorSearchView) foundStickersSearch;
                                                LinearLayout linearLayout = (LinearLayout) stickersRoot;
                                                return new EditorStickersBinding(frameLayout3, dialogTitle, textView24, recyclerView4, editorSearchView, linearLayout);
                                            }
                                        }
                                    }
                                    // Reached when the include resolved fully but noStickers, the
                                    // recycler or the search view is missing; stickersId holds
                                    // that id.
                                    obj = stickersRoot.getResources().getResourceName(stickersId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(obj));
                                }
                            }
                        }
                        // A missing child inside the include is reported by its inner id, with the
                        // name read through the included view's resources.
                        obj = view.getResources().getResourceName(noConnectionId);
                        throw new NullPointerException("Missing required view with ID: ".concat(obj));
                    }
                }
                // Reached when the content parent or the include itself is missing from the root.
                obj = stickersRoot.getResources().getResourceName(stickersId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 13:
                // The text editor needs a barrier, an actions view, colour and typeface parents
                // with their recyclers, an auto-size input and a keyboard space.
                // editorTextColorLabel and editorTextTypefaceLabel are checked only for presence.
                pe.p0_2.x(fragment, "fragment");
                View textEditorRoot = fragment.requireView();
                int textEditorId = R.id.bottomBarrier;
                View foundBottomBarrier = b7.a_2.I(textEditorRoot, textEditorId);
                if (foundBottomBarrier != null) {
                    Barrier barrier = (Barrier) foundBottomBarrier;
                    textEditorId = R.id.editorTextActionsView;
                    View foundTextActions = b7.a_2.I(textEditorRoot, textEditorId);
                    if (foundTextActions != null) {
                        EditorTextActionsView editorTextActionsView = (EditorTextActionsView) foundTextActions;
                        textEditorId = R.id.editorTextColorLabel;
                        View foundTextColorLabel = b7.a_2.I(textEditorRoot, textEditorId);
                        if (foundTextColorLabel != null) {
                            textEditorId = R.id.editorTextColorParentView;
                            View foundTextColorParent = b7.a_2.I(textEditorRoot, textEditorId);
                            if (foundTextColorParent != null) {
                                LinearLayout linearLayout2 = (LinearLayout) foundTextColorParent;
                                textEditorId = R.id.editorTextColorRecyclerView;
                                View foundTextColorRecyclerView = b7.a_2.I(textEditorRoot, textEditorId);
                                if (foundTextColorRecyclerView != null) {
                                    RecyclerView recyclerView5 = (RecyclerView) foundTextColorRecyclerView;
                                    textEditorId = R.id.editorTextInputText;
                                    View foundInputText = b7.a_2.I(textEditorRoot, textEditorId);
                                    if (foundInputText != null) {
                                        AutoSizeEditText autoSizeEditText = (AutoSizeEditText) foundInputText;
                                        textEditorId = R.id.editorTextKeyboardSpace;
                                        View foundKeyboardSpace = b7.a_2.I(textEditorRoot, textEditorId);
                                        if (foundKeyboardSpace != null) {
                                            Space space = (Space) foundKeyboardSpace;
                                            // The root cast comes before the three typeface
                                            // lookups, so a root of the wrong class fails even if
                                            // one of those ids is missing.
                                            ConstraintLayout constraintLayout10 = (ConstraintLayout) textEditorRoot;
                                            textEditorId = R.id.editorTextTypefaceLabel;
                                            View foundTypefaceLabel = b7.a_2.I(textEditorRoot, textEditorId);
                                            if (foundTypefaceLabel != null) {
                                                textEditorId = R.id.editorTextTypefaceParentView;
                                                View foundTypefaceParent = b7.a_2.I(textEditorRoot, textEditorId);
                                                if (foundTypefaceParent != null) {
                                                    LinearLayout linearLayout3 = (LinearLayout) foundTypefaceParent;
                                                    textEditorId = R.id.editorTextTypefaceRecyclerView;
                                                    View foundTypefaceRecyclerView = b7.a_2.I(textEditorRoot, textEditorId);
                                                    if (foundTypefaceRecyclerView != null) {
                                                        RecyclerView recyclerView6 = (RecyclerView) foundTypefaceRecyclerView;
                                                        return new TextEditorBinding(barrier, editorTextActionsView, linearLayout2, recyclerView5, autoSizeEditText, space, linearLayout3, recyclerView6);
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
                // textEditorId names the first id not found, including the presence-only label
                // ids.
                obj = textEditorRoot.getResources().getResourceName(textEditorId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            case 14:
                // The root is cast to CustomFrameLayout before any lookup, so a root of another
                // class fails before a single id is checked.
                pe.p0_2.x(fragment, "fragment");
                View textStyleRoot = fragment.requireView();
                CustomFrameLayout customFrameLayout = (CustomFrameLayout) textStyleRoot;
                int textStyleId = R.id.closeButton;
                View foundStyleCloseButton = b7.a_2.I(textStyleRoot, textStyleId);
                if (foundStyleCloseButton != null) {
                    ImageView imageView7 = (ImageView) foundStyleCloseButton;
                    textStyleId = R.id.container;
                    View foundContainer = b7.a_2.I(textStyleRoot, textStyleId);
                    if (foundContainer != null) {
                        ConstraintLayout constraintLayout11 = (ConstraintLayout) foundContainer;
                        textStyleId = R.id.doneButton;
                        View foundStyleDoneButton = b7.a_2.I(textStyleRoot, textStyleId);
                        if (foundStyleDoneButton != null) {
                            ImageView imageView8 = (ImageView) foundStyleDoneButton;
                            textStyleId = R.id.textStyleGroupList;
                            View foundStyleGroupList = b7.a_2.I(textStyleRoot, textStyleId);
                            if (foundStyleGroupList != null) {
                                RecyclerView recyclerView7 = (RecyclerView) foundStyleGroupList;
                                textStyleId = R.id.textStyleList;
                                // textStyleList is not cast here. Its cast happens in the
                                // constructor call only after R.id.view is also found, so a list
                                // of the wrong class surfaces only when every id exists.
                                View foundStyleList = b7.a_2.I(textStyleRoot, textStyleId);
                                if (foundStyleList != null) {
                                    // R.id.view must be present in the layout, but its class is
                                    // not checked.
                                    textStyleId = R.id.view;
                                    View foundView = b7.a_2.I(textStyleRoot, textStyleId);
                                    if (foundView != null) {
                                        return new TextStyleBinding(customFrameLayout, imageView7, constraintLayout11, imageView8, recyclerView7, (RecyclerView) foundStyleList);
                                    }
                                }
                            }
                        }
                    }
                }
                // textStyleId holds the first missing id among close, container, done, group list,
                // list and view.
                obj = textStyleRoot.getResources().getResourceName(textStyleId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
            default:
                // The single-trimmer layout for type 15, also reached by any type value not
                // matched above. It needs nineteen children found in order: time labels, the
                // trimmer, playback controls, three barriers, several recyclers, the timeline and
                // the wait dialog.
                pe.p0_2.x(fragment, "fragment");
                View trimmerRoot = fragment.requireView();
                int trimmerId = R.id.singleTrimmerCurrentTimeView;
                View foundCurrentTime = b7.a_2.I(trimmerRoot, trimmerId);
                if (foundCurrentTime != null) {
                    TextView textView25 = (TextView) foundCurrentTime;
                    trimmerId = R.id.singleTrimmerTotalTimeView;
                    View foundTotalTime = b7.a_2.I(trimmerRoot, trimmerId);
                    if (foundTotalTime != null) {
                        TextView textView26 = (TextView) foundTotalTime;
                        trimmerId = R.id.singleTrimmerView;
                        View foundSingleTrimmerView = b7.a_2.I(trimmerRoot, trimmerId);
                        if (foundSingleTrimmerView != null) {
                            TrimmerView trimmerView = (TrimmerView) foundSingleTrimmerView;
                            trimmerId = R.id.trimAspectBtn;
                            View foundAspectBtn = b7.a_2.I(trimmerRoot, trimmerId);
                            if (foundAspectBtn != null) {
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) foundAspectBtn;
                                trimmerId = R.id.trimPlayButton;
                                View foundTrimPlayButton = b7.a_2.I(trimmerRoot, trimmerId);
                                if (foundTrimPlayButton != null) {
                                    AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) foundTrimPlayButton;
                                    trimmerId = R.id.trimSurfaceView;
                                    View foundTrimSurface = b7.a_2.I(trimmerRoot, trimmerId);
                                    if (foundTrimSurface != null) {
                                        SurfaceView surfaceView2 = (SurfaceView) foundTrimSurface;
                                        trimmerId = R.id.trimmerActionCancelButton;
                                        View foundActionCancel = b7.a_2.I(trimmerRoot, trimmerId);
                                        if (foundActionCancel != null) {
                                            TextView textView27 = (TextView) foundActionCancel;
                                            trimmerId = R.id.trimmerActionDoneButton;
                                            View foundActionDone = b7.a_2.I(trimmerRoot, trimmerId);
                                            if (foundActionDone != null) {
                                                TextView textView28 = (TextView) foundActionDone;
                                                // The three barriers are each required and cast to
                                                // Barrier, so a different class under one of these
                                                // ids throws ClassCastException.
                                                trimmerId = R.id.trimmerActionsBarrier;
                                                View foundActionsBarrier = b7.a_2.I(trimmerRoot, trimmerId);
                                                if (foundActionsBarrier != null) {
                                                    Barrier barrier2 = (Barrier) foundActionsBarrier;
                                                    trimmerId = R.id.trimmerAspectsRecyclerView;
                                                    View foundAspectsRecyclerView = b7.a_2.I(trimmerRoot, trimmerId);
                                                    if (foundAspectsRecyclerView != null) {
                                                        RecyclerView recyclerView8 = (RecyclerView) foundAspectsRecyclerView;
                                                        trimmerId = R.id.trimmerContentBackgroundBarrier;
                                                        View foundContentBackgroundBarrier = b7.a_2.I(trimmerRoot, trimmerId);
                                                        if (foundContentBackgroundBarrier != null) {
                                                            Barrier barrier3 = (Barrier) foundContentBackgroundBarrier;
                                                            trimmerId = R.id.trimmerContentBarrier;
                                                            View foundContentBarrier = b7.a_2.I(trimmerRoot, trimmerId);
                                                            if (foundContentBarrier != null) {
                                                                Barrier barrier4 = (Barrier) foundContentBarrier;
                                                                // The root is cast in the middle of the chain,
                                                                // before the surface parent and later ids are looked
                                                                // up, and it goes in as the tenth constructor
                                                                // argument.
                                                                ConstraintLayout constraintLayout12 = (ConstraintLayout) trimmerRoot;
                                                                trimmerId = R.id.trimmerSurfaceParentView;
                                                                View foundSurfaceParent = b7.a_2.I(trimmerRoot, trimmerId);
                                                                if (foundSurfaceParent != null) {
                                                                    FrameLayout frameLayout4 = (FrameLayout) foundSurfaceParent;
                                                                    trimmerId = R.id.trimmerThumbsHintText;
                                                                    View foundThumbsHint = b7.a_2.I(trimmerRoot, trimmerId);
                                                                    if (foundThumbsHint != null) {
                                                                        TextView textView29 = (TextView) foundThumbsHint;
                                                                        trimmerId = R.id.trimmerThumbsRecyclerView;
                                                                        View foundThumbsRecyclerView = b7.a_2.I(trimmerRoot, trimmerId);
                                                                        if (foundThumbsRecyclerView != null) {
                                                                            RecyclerView recyclerView9 = (RecyclerView) foundThumbsRecyclerView;
                                                                            trimmerId = R.id.trimmerTimelineActionButtonsRecyclerView;
                                                                            View foundTimelineActions = b7.a_2.I(trimmerRoot, trimmerId);
                                                                            if (foundTimelineActions != null) {
                                                                                RecyclerView recyclerView10 = (RecyclerView) foundTimelineActions;
                                                                                trimmerId = R.id.trimmerTimelineView;
                                                                                View foundTimeline = b7.a_2.I(trimmerRoot, trimmerId);
                                                                                if (foundTimeline != null) {
                                                                                    TimelineContainerView timelineContainerView = (TimelineContainerView) foundTimeline;
                                                                                    trimmerId = R.id.trimmerTransitionsRecyclerView;
                                                                                    View foundTransitions = b7.a_2.I(trimmerRoot, trimmerId);
                                                                                    if (foundTransitions != null) {
                                                                                        RecyclerView recyclerView11 = (RecyclerView) foundTransitions;
                                                                                        trimmerId = R.id.trimmerWaitDialog;
                                                                                        View foundWaitDialog = b7.a_2.I(trimmerRoot, trimmerId);
                                                                                        if (foundWaitDialog != null) {
                                                                                            // The wait dialog is cast to WaitDialogView inside
                                                                                            // the argument list, only after every other lookup
                                                                                            // and cast has already succeeded.
                                                                                            SingleTrimmerBinding singleTrimmerBinding = new SingleTrimmerBinding(textView25, textView26, trimmerView, appCompatImageView3, appCompatImageButton3, surfaceView2, textView27, textView28, recyclerView8, constraintLayout12, frameLayout4, textView29, recyclerView9, recyclerView10, timelineContainerView, recyclerView11, (WaitDialogView) foundWaitDialog);
                                                                                            return singleTrimmerBinding;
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
                // trimmerId names the first of the nineteen ids that returned null, resolved
                // against the root's resources.
                obj = trimmerRoot.getResources().getResourceName(trimmerId);
                throw new NullPointerException("Missing required view with ID: ".concat(obj));
        }
    }
}
