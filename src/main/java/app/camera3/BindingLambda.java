/*
 * Implements one Kotlin one-argument function whose behaviour is fixed by the integer kind given
 * at construction, so a single class serves as many unrelated callbacks. invoke switches on kind
 * and casts its argument for that kind. Kind 0 wraps a Boolean in a OneTimeEvent, kind 15 yields
 * an effect's name, and several kinds only unbox or check their argument and return Unit. View
 * kinds go to matches for type tests, Fragment kinds go to bind to build a view binding from the
 * fragment's view, and Module kinds go to declare to register Koin definitions. The helpers switch
 * on the same final kind again, so the case a kind reaches in invoke decides which helper branch
 * runs. Instances hold no mutable state, so the shared static instances can be handed to any
 * number of callers.
 */
package app.camera3;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.cameraui.ui.widget.ItemPickerView;
import com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline;
import com.fenriro.sdk.core.effects.ThemeProvider;
import com.fenriro.sdk.core.ui.widget.ThrobberView;
import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;
import java.util.List;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.EditorBinding;
import app.ui.binding.FiveTextBinding;
import app.ui.binding.RecyclerTextBinding;
import app.ui.binding.TwoRecyclerBinding;
import app.ui.binding.TwoTextBinding;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import app.module.AppDefinitions;
import app.ui.holders.FiveTextViewHolder;
import app.ui.holders.TwoTextViewHolder;
import app.draft.MediaQuery;
import org.koin.core.module.Module;
import app.gallery2.PlayerHolder;
import app.captions5.VideoEditorState;
import app.export2.ExportController2;
import app.export2.ExportErrorMapper;
import app.export2.ExportRunner;
import app.export2.ExportNotifier;
import app.export2.ExportStarter;
import app.export2.ExportTrackBuilder;
import app.export2.ProjectEditor;
import video.export.ExportTask2;
import video.export.MediaExporter;
import gallery2.GalleryResourceLoader;
import gallery2.GalleryViewModel;
import com.fenriro.sdk.gallery.databinding.FragmentGalleryPagerBinding;
import app.ui.layout.ThrobberScreenBinding;
import java.util.Collections;
import app.effects.ui.OneTimeEvent;
import app.effects.ui.ScreenHandler;
import app.di4.ModuleDefinitions;
import player.UtilityManager;
import player.PlayerProvider;
import editor.preview.PreviewFlags;
import editor.preview.PreviewViewModel;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.registry.ScopeRegistry;
import app.gallery.GalleryConfig;
import app.camera.timeline.TimelineSegmentView;
import app.editor4.EffectUtils;
import views.ViewFinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Extending kotlin.jvm.internal.Lambda with arity 1 and implementing the raw Function1 lets an
 * instance be passed wherever Kotlin expects a one-parameter function type. The raw type means
 * every argument and result travels as Object and is cast inside invoke, so type errors surface
 * only when the function is called.
 */
public final class BindingLambda extends Lambda implements Function1 {
    /**
     * Kind 0 builds a fresh OneTimeEvent on every call, so two calls with true give two distinct
     * event objects rather than one shared one.
     */
    public static final BindingLambda TO_EVENT = new BindingLambda(0);
    /**
     * Kind 6 accepts any Number and drops it. A null argument still throws NullPointerException
     * from the unboxing in invoke, and a non-Number argument throws ClassCastException.
     */
    public static final BindingLambda IGNORE_INT = new BindingLambda(6);
    /**
     * Kinds 7 to 10, 20, 24, 25, 27 and 28 behave identically: they unbox a Boolean and return
     * Unit. They are separate instances that differ only in kind.
     */
    public static final BindingLambda IGNORE_BOOLEAN_7 = new BindingLambda(7);
    /** The progress callback AnimationsKt.playTogether uses when none is given: a Boolean no-op (kind 7). */
    public static final BindingLambda DEFAULT_PROGRESS = IGNORE_BOOLEAN_7;
    public static final BindingLambda IGNORE_BOOLEAN_8 = new BindingLambda(8);
    public static final BindingLambda IGNORE_BOOLEAN_9 = new BindingLambda(9);
    public static final BindingLambda IGNORE_BOOLEAN_10 = new BindingLambda(10);
    /**
     * Kinds 11 to 14 are View predicates answered by matches. invoke returns their Boolean result
     * boxed as Object.
     */
    public static final BindingLambda IS_VIEW_GROUP = new BindingLambda(11);
    public static final BindingLambda IS_NOT_TITLED_IMAGE = new BindingLambda(12);
    /**
     * True only for a TitledImageView that has already been measured with a non-zero width. For
     * example, one measured at 120 pixels passes, while one not yet laid out (measured width 0)
     * fails.
     */
    public static final BindingLambda IS_MEASURED_TITLED_IMAGE = new BindingLambda(13);
    /**
     * Kind 14 has no case of its own in matches and is answered by that method's default branch.
     */
    public static final BindingLambda IS_TIMELINE_SEGMENT = new BindingLambda(14);
    /**
     * Kind 15 maps an ArEffect to the String from its getName call.
     */
    public static final BindingLambda EFFECT_NAME = new BindingLambda(15);
    /**
     * Kind 16 takes a Drawable and returns Unit without using it.
     */
    public static final BindingLambda IGNORE_DRAWABLE = new BindingLambda(16);
    /**
     * Kind 18 takes WindowInsets and returns Unit without using them.
     */
    public static final BindingLambda IGNORE_INSETS = new BindingLambda(18);
    public static final BindingLambda IGNORE_BOOLEAN_20 = new BindingLambda(20);
    /**
     * Kinds 21, 22 and 23 are Koin module bodies. Invoking one with a Module runs the matching
     * branch of declare, fills that module and returns Unit.
     */
    public static final BindingLambda PLAYER_MODULE = new BindingLambda(21);
    public static final BindingLambda EXPORT_MODULE = new BindingLambda(22);
    public static final BindingLambda GALLERY_MODULE = new BindingLambda(23);
    public static final BindingLambda IGNORE_BOOLEAN_24 = new BindingLambda(24);
    public static final BindingLambda IGNORE_BOOLEAN_25 = new BindingLambda(25);
    public static final BindingLambda IGNORE_BOOLEAN_27 = new BindingLambda(27);
    public static final BindingLambda IGNORE_BOOLEAN_28 = new BindingLambda(28);
    /**
     * Selects the branch taken by invoke, matches, bind and declare. It is final and set once, so
     * an instance never changes behaviour. Kinds 1 to 5, 17, 19 and 26 have no shared constant
     * here and are built through the public constructor.
     */
    public final int kind;

    /**
     * Any int is accepted. A kind with no case of its own in invoke falls to its default branch
     * and is treated as a Fragment kind, which lands in the gallery pager branch of bind.
     */
    public BindingLambda(int kind) {
        // Passes arity 1 to Lambda, matching the single parameter of invoke.
        super(1);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unit.INSTANCE is returned by every side-effect-only kind, so Kotlin callers typed to
        // return Unit get the real Unit value rather than null.
        Unit unit = Unit.INSTANCE;
        // Each case casts obj to the type its kind expects, so an argument of the wrong type fails
        // here with ClassCastException before any helper runs.
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // The Boolean is checked under the Kotlin parameter name it before it is wrapped.
                EffectUtils.requireNonNullMsg(bool, "it");
                return new OneTimeEvent(bool);
            // Kinds 1 to 5 each build a different view binding. Their cases look the same here
            // because bind switches on kind itself to choose the layout.
            case 1:
                return bind((Fragment) obj);
            case 2:
                return bind((Fragment) obj);
            case 3:
                return bind((Fragment) obj);
            case 4:
                return bind((Fragment) obj);
            case 5:
                return bind((Fragment) obj);
            // The unboxed value is discarded. The call only enforces the argument type and throws
            // NullPointerException when obj is null.
            case 6:
                ((Number) obj).intValue();
                return unit;
            // Same pattern for the Boolean kinds: unboxing validates type and non-nullness, then
            // Unit is returned with no other effect.
            case 7:
                ((Boolean) obj).booleanValue();
                return unit;
            case 8:
                ((Boolean) obj).booleanValue();
                return unit;
            case 9:
                ((Boolean) obj).booleanValue();
                return unit;
            case 10:
                ((Boolean) obj).booleanValue();
                return unit;
            // All four predicate kinds call matches, which switches on kind again to pick the
            // actual test.
            case 11:
                return matches((View) obj);
            case 12:
                return matches((View) obj);
            case 13:
                return matches((View) obj);
            case 14:
                return matches((View) obj);
            case 15:
                ArEffect effect = (ArEffect) obj;
                EffectUtils.checkParameterNotNull(effect, "it");
                // The name is returned as ArEffect.getName gives it, without trimming or
                // formatting.
                return effect.getName();
            case 16:
                // The anonymous parameter label marks that the Drawable is not used beyond this
                // check.
                EffectUtils.checkParameterNotNull((Drawable) obj, "<anonymous parameter 0>");
                return unit;
            // Kind 17 reaches the branch of bind that requires alertDescriptionText and
            // allowButton.
            case 17:
                return bind((Fragment) obj);
            case 18:
                EffectUtils.checkParameterNotNull((WindowInsets) obj, "it");
                return unit;
            // Kind 19 reaches the five-text alert branch of bind, which also requires
            // midGuideline.
            case 19:
                return bind((Fragment) obj);
            case 20:
                ((Boolean) obj).booleanValue();
                return unit;
            case 21:
                // The Module arrives as the receiver of a Koin module lambda, which is why declare
                // labels its checks $this$module.
                declare((Module) obj);
                return unit;
            case 22:
                declare((Module) obj);
                return unit;
            case 23:
                declare((Module) obj);
                return unit;
            case 24:
                ((Boolean) obj).booleanValue();
                return unit;
            case 25:
                ((Boolean) obj).booleanValue();
                return unit;
            // Kind 26 reaches the gallery empty-state branch of bind, the only branch whose
            // binding also keeps the root ConstraintLayout.
            case 26:
                return bind((Fragment) obj);
            case 27:
                ((Boolean) obj).booleanValue();
                return unit;
            case 28:
                ((Boolean) obj).booleanValue();
                return unit;
            // Every kind not listed above falls here, not just one specific value. bind then uses
            // its own default branch and returns the gallery pager binding.
            default:
                return bind((Fragment) obj);
        }
    }

    /**
     * Answers the type tests for kinds 11 to 13 and uses its default branch for every other kind.
     * Kind 14 and any unexpected kind therefore both test for TimelineSegmentView. The result is a
     * boxed Boolean so it can be returned through Function1.
     */
    public final Boolean matches(View view) {
        switch (kind) {
            case 11:
                EffectUtils.checkParameterNotNull(view, "it");
                // True for any container view, layouts included, and false for leaf views such as
                // TextView or ImageView.
                return view instanceof ViewGroup;
            case 12:
                EffectUtils.checkParameterNotNull(view, "it");
                // Inverse type test: every view except a TitledImageView or one of its subclasses
                // passes, whatever its size or visibility.
                return !(view instanceof TitledImageView);
            case 13:
                EffectUtils.checkParameterNotNull(view, "it");
                // The instanceof test comes first, so the && short-circuit keeps other view types
                // from reaching the cast and throwing ClassCastException.
                return (view instanceof TitledImageView) && ((TitledImageView) view).getMeasuredWidth() > 0;
            default:
                EffectUtils.checkParameterNotNull(view, "it");
                // Reached by kind 14 and by any other kind that calls matches directly.
                return view instanceof TimelineSegmentView;
        }
    }

    /**
     * Builds the binding for the fragment's current view. Each branch looks up its required IDs in
     * a fixed order and returns a binding made from the found views, or throws
     * NullPointerException naming the first missing ID. requireView throws IllegalStateException
     * when the fragment has no view, so this must run after the view is created and before it is
     * destroyed. TwoTextViewHolder and FiveTextViewHolder, returned from kinds 17 and 19, must
     * implement ViewBinding for this return type to compile.
     */
    public final ViewBinding bind(Fragment fragment) {
        switch (kind) {
            case 1: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP0 = fragment.requireView();
                // missingId is updated before each lookup, so when a find returns null the throw
                // below names that exact ID. For example, if the RecyclerView and empty-state
                // TextView exist but greenScreenPermissionButton does not, the message ends with
                // the resource name of greenScreenPermissionButton.
                int missingId = R.id.greenScreenEffectsView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(viewP0, R.id.greenScreenEffectsView);
                if (recyclerView != null) {
                    missingId = R.id.greenScreenEmptyTextView;
                    TextView textView = (TextView) ViewFinder.find(viewP0, R.id.greenScreenEmptyTextView);
                    if (textView != null) {
                        // the root view must be a ConstraintLayout
                        ConstraintLayout constraintLayout = (ConstraintLayout) viewP0;
                        missingId = R.id.greenScreenPermissionButton;
                        TextView textView2 = (TextView) ViewFinder.find(viewP0, R.id.greenScreenPermissionButton);
                        if (textView2 != null) {
                            missingId = R.id.greenScreenSelectFromGalleryView;
                            TextView textView3 = (TextView) ViewFinder.find(viewP0, R.id.greenScreenSelectFromGalleryView);
                            if (textView3 != null) {
                                missingId = R.id.greenScreenTitleView;
                                // greenScreenTitleView is only checked for presence. It is not
                                // passed to RecyclerTextBinding, but a layout without it still
                                // fails here.
                                if (((TextView) ViewFinder.find(viewP0, R.id.greenScreenTitleView)) != null) {
                                    missingId = R.id.snackbarAnchor;
                                    // snackbarAnchor may be any View type, so it is looked up
                                    // without a cast.
                                    View viewFind = ViewFinder.find(viewP0, R.id.snackbarAnchor);
                                    if (viewFind != null) {
                                        // The constructor arguments follow lookup order minus the
                                        // title view. Swapping two TextView arguments would still
                                        // compile but would wire the wrong views.
                                        return new RecyclerTextBinding(recyclerView, textView, textView2, textView3, viewFind);
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name, so the message
                // identifies the ID unambiguously. If missingId were not a valid resource, it
                // would throw Resources.NotFoundException instead.
                throw new NullPointerException("Missing required view with ID: ".concat(viewP0.getResources().getResourceName(missingId)));
            }
            case 2: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP02 = fragment.requireView();
                // Here the root cast runs before any lookup, so a non-ConstraintLayout root fails
                // with ClassCastException before any missing-ID error can be reported. In the
                // green-screen branch, by contrast, two lookups come first.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) viewP02;
                int missingId = R.id.handsFreeRecordButton;
                AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.find(viewP02, R.id.handsFreeRecordButton);
                if (appCompatButton != null) {
                    missingId = R.id.handsFreeTimeline;
                    VideoDurationTimeline videoDurationTimeline = (VideoDurationTimeline) ViewFinder.find(viewP02, R.id.handsFreeTimeline);
                    if (videoDurationTimeline != null) {
                        missingId = R.id.handsFreeTimelineCurrentDuration;
                        TextView textView4 = (TextView) ViewFinder.find(viewP02, R.id.handsFreeTimelineCurrentDuration);
                        if (textView4 != null) {
                            missingId = R.id.handsFreeTimelineGroup;
                            Group group = (Group) ViewFinder.find(viewP02, R.id.handsFreeTimelineGroup);
                            if (group != null) {
                                missingId = R.id.handsFreeTimelineHint;
                                // handsFreeTimelineHint is verified but not handed to
                                // EditorBinding.
                                if (((TextView) ViewFinder.find(viewP02, R.id.handsFreeTimelineHint)) != null) {
                                    missingId = R.id.handsFreeTimelineMaxDuration;
                                    TextView textView5 = (TextView) ViewFinder.find(viewP02, R.id.handsFreeTimelineMaxDuration);
                                    if (textView5 != null) {
                                        missingId = R.id.handsFreeTimelineMinDuration;
                                        TextView textView6 = (TextView) ViewFinder.find(viewP02, R.id.handsFreeTimelineMinDuration);
                                        if (textView6 != null) {
                                            missingId = R.id.handsFreeTimerItemsParent;
                                            ItemPickerView itemPickerView = (ItemPickerView) ViewFinder.find(viewP02, R.id.handsFreeTimerItemsParent);
                                            if (itemPickerView != null) {
                                                missingId = R.id.snackbarAnchor;
                                                View viewFind2 = ViewFinder.find(viewP02, R.id.snackbarAnchor);
                                                if (viewFind2 != null) {
                                                    // EditorBinding receives the views in lookup order,
                                                    // skipping only the hint. The Group, timeline and
                                                    // picker have distinct types, but the three duration
                                                    // TextViews could be swapped silently.
                                                    return new EditorBinding(appCompatButton, videoDurationTimeline, textView4, group, textView5, textView6, itemPickerView, viewFind2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewP02.getResources().getResourceName(missingId)));
            }
            case 3: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP03 = fragment.requireView();
                int missingId = R.id.alertCancelButton;
                TextView textView7 = (TextView) ViewFinder.find(viewP03, R.id.alertCancelButton);
                if (textView7 != null) {
                    missingId = R.id.alertDescriptionText;
                    TextView textView8 = (TextView) ViewFinder.find(viewP03, R.id.alertDescriptionText);
                    if (textView8 != null) {
                        // The root cast sits between lookups, so a missing alertCancelButton or
                        // alertDescriptionText is reported before a wrong root type would be.
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) viewP03;
                        missingId = R.id.alertResetButton;
                        TextView textView9 = (TextView) ViewFinder.find(viewP03, R.id.alertResetButton);
                        if (textView9 != null) {
                            missingId = R.id.alertStartOverButton;
                            TextView textView10 = (TextView) ViewFinder.find(viewP03, R.id.alertStartOverButton);
                            if (textView10 != null) {
                                missingId = R.id.alertTitleText;
                                TextView textView11 = (TextView) ViewFinder.find(viewP03, R.id.alertTitleText);
                                if (textView11 != null) {
                                    missingId = R.id.leftGuideline;
                                    // Both guidelines are required but not stored. They are cast
                                    // to Guideline, so an ID present on a different view type
                                    // throws ClassCastException rather than the missing-view
                                    // error.
                                    if (((Guideline) ViewFinder.find(viewP03, R.id.leftGuideline)) != null) {
                                        missingId = R.id.rightGuideline;
                                        if (((Guideline) ViewFinder.find(viewP03, R.id.rightGuideline)) != null) {
                                            // FiveTextBinding gets the cancel, description, reset,
                                            // start-over and title views in that order.
                                            return new FiveTextBinding(textView7, textView8, textView9, textView10, textView11);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewP03.getResources().getResourceName(missingId)));
            }
            case 4: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP04 = fragment.requireView();
                int missingId = R.id.alertCancelButton;
                TextView textView12 = (TextView) ViewFinder.find(viewP04, R.id.alertCancelButton);
                if (textView12 != null) {
                    missingId = R.id.alertDiscardButton;
                    TextView textView13 = (TextView) ViewFinder.find(viewP04, R.id.alertDiscardButton);
                    if (textView13 != null) {
                        ConstraintLayout constraintLayout4 = (ConstraintLayout) viewP04;
                        missingId = R.id.alertTitleText;
                        if (((TextView) ViewFinder.find(viewP04, R.id.alertTitleText)) != null) {
                            missingId = R.id.buttonsDivider;
                            // Both dividers are presence checks with no cast, so any View type
                            // satisfies them.
                            if (ViewFinder.find(viewP04, R.id.buttonsDivider) != null) {
                                missingId = R.id.verticalDivider;
                                if (ViewFinder.find(viewP04, R.id.verticalDivider) != null) {
                                    // Only the cancel and discard views are kept. The title and
                                    // dividers only guard that the layout is the expected one.
                                    return new TwoTextBinding(textView12, textView13);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewP04.getResources().getResourceName(missingId)));
            }
            case 5: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP05 = fragment.requireView();
                int missingId = R.id.pipSettingActionsRecyclerView;
                RecyclerView recyclerView2 = (RecyclerView) ViewFinder.find(viewP05, R.id.pipSettingActionsRecyclerView);
                if (recyclerView2 != null) {
                    missingId = R.id.pipSettingLayoutRecyclerView;
                    RecyclerView recyclerView3 = (RecyclerView) ViewFinder.find(viewP05, R.id.pipSettingLayoutRecyclerView);
                    if (recyclerView3 != null) {
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) viewP05;
                        missingId = R.id.pipSettingTitleText;
                        if (((TextView) ViewFinder.find(viewP05, R.id.pipSettingTitleText)) != null) {
                            // Only the two RecyclerViews are kept. The title is a presence check.
                            return new TwoRecyclerBinding(recyclerView2, recyclerView3);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewP05.getResources().getResourceName(missingId)));
            }
            case 17: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP06 = fragment.requireView();
                int missingId = R.id.alertDescriptionText;
                TextView textView14 = (TextView) ViewFinder.find(viewP06, R.id.alertDescriptionText);
                if (textView14 != null) {
                    ConstraintLayout constraintLayout6 = (ConstraintLayout) viewP06;
                    missingId = R.id.allowButton;
                    TextView textView15 = (TextView) ViewFinder.find(viewP06, R.id.allowButton);
                    if (textView15 != null) {
                        // TwoTextViewHolder is built from the description and allow views, in
                        // lookup order.
                        return new TwoTextViewHolder(textView14, textView15);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewP06.getResources().getResourceName(missingId)));
            }
            case 19: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP07 = fragment.requireView();
                int missingId = R.id.alertDescriptionText;
                TextView textView16 = (TextView) ViewFinder.find(viewP07, R.id.alertDescriptionText);
                if (textView16 != null) {
                    missingId = R.id.alertNegativeButton;
                    TextView textView17 = (TextView) ViewFinder.find(viewP07, R.id.alertNegativeButton);
                    if (textView17 != null) {
                        missingId = R.id.alertOkayButton;
                        TextView textView18 = (TextView) ViewFinder.find(viewP07, R.id.alertOkayButton);
                        if (textView18 != null) {
                            ConstraintLayout constraintLayout7 = (ConstraintLayout) viewP07;
                            missingId = R.id.alertPositiveButton;
                            TextView textView19 = (TextView) ViewFinder.find(viewP07, R.id.alertPositiveButton);
                            if (textView19 != null) {
                                missingId = R.id.alertTitleText;
                                TextView textView20 = (TextView) ViewFinder.find(viewP07, R.id.alertTitleText);
                                if (textView20 != null) {
                                    missingId = R.id.midGuideline;
                                    if (((Guideline) ViewFinder.find(viewP07, R.id.midGuideline)) != null) {
                                        // The okay button sits between the negative and positive
                                        // buttons in the argument list, matching lookup order
                                        // rather than any visual order.
                                        return new FiveTextViewHolder(textView16, textView17, textView18, textView19, textView20);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewP07.getResources().getResourceName(missingId)));
            }
            case 26: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP08 = fragment.requireView();
                int missingId = R.id.galleryEmptyTitleView;
                TextView textView21 = (TextView) ViewFinder.find(viewP08, R.id.galleryEmptyTitleView);
                if (textView21 != null) {
                    missingId = R.id.galleryEmptyView;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.find(viewP08, R.id.galleryEmptyView);
                    if (linearLayout != null) {
                        ConstraintLayout constraintLayout8 = (ConstraintLayout) viewP08;
                        missingId = R.id.galleryRecyclerView;
                        RecyclerView recyclerView4 = (RecyclerView) ViewFinder.find(viewP08, R.id.galleryRecyclerView);
                        if (recyclerView4 != null) {
                            missingId = R.id.loadingTrobber;
                            ThrobberView throbberView = (ThrobberView) ViewFinder.find(viewP08, R.id.loadingTrobber);
                            if (throbberView != null) {
                                // Unlike the other branches, the ConstraintLayout produced by the
                                // root cast is passed into the binding along with the found views.
                                return new ThrobberScreenBinding(textView21, linearLayout, constraintLayout8, recyclerView4, throbberView);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewP08.getResources().getResourceName(missingId)));
            }
            // Reached by every kind with no branch of its own, including unexpected values. Every
            // lookup here only validates the layout. The found views are not used, and the
            // returned binding comes from FragmentGalleryPagerBinding.bind on the same root.
            default: {
                EffectUtils.checkParameterNotNull(fragment, "fragment");
                View viewP09 = fragment.requireView();
                int missingId = R.id.autocutButtonView;
                TextView textView22 = (TextView) ViewFinder.find(viewP09, R.id.autocutButtonView);
                if (textView22 != null) {
                    missingId = R.id.autocutGroup;
                    Group group2 = (Group) ViewFinder.find(viewP09, R.id.autocutGroup);
                    if (group2 != null) {
                        missingId = R.id.autocutNextButtonView;
                        TextView textView23 = (TextView) ViewFinder.find(viewP09, R.id.autocutNextButtonView);
                        if (textView23 != null) {
                            missingId = R.id.bottomBarrier;
                            // bottomBarrier is cast to Barrier and otherwise only checked for
                            // presence.
                            if (((Barrier) ViewFinder.find(viewP09, R.id.bottomBarrier)) != null) {
                                missingId = R.id.commonBottomButtonsGroup;
                                Group group3 = (Group) ViewFinder.find(viewP09, R.id.commonBottomButtonsGroup);
                                if (group3 != null) {
                                    missingId = R.id.galleryAlbumsListContainer;
                                    FrameLayout frameLayout = (FrameLayout) ViewFinder.find(viewP09, R.id.galleryAlbumsListContainer);
                                    if (frameLayout != null) {
                                        missingId = R.id.galleryBackView;
                                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(viewP09, R.id.galleryBackView);
                                        if (appCompatImageView != null) {
                                            missingId = R.id.galleryNextButtonView;
                                            TextView textView24 = (TextView) ViewFinder.find(viewP09, R.id.galleryNextButtonView);
                                            if (textView24 != null) {
                                                missingId = R.id.galleryNextParentView;
                                                View viewFind3 = ViewFinder.find(viewP09, R.id.galleryNextParentView);
                                                if (viewFind3 != null) {
                                                    // The root cast comes after the
                                                    // galleryNextParentView lookup, so earlier missing
                                                    // IDs are reported before a wrong root type.
                                                    ConstraintLayout constraintLayout9 = (ConstraintLayout) viewP09;
                                                    missingId = R.id.gallerySelectionDescription;
                                                    TextView textView25 = (TextView) ViewFinder.find(viewP09, R.id.gallerySelectionDescription);
                                                    if (textView25 != null) {
                                                        missingId = R.id.galleryTabs;
                                                        TabLayout tabLayout = (TabLayout) ViewFinder.find(viewP09, R.id.galleryTabs);
                                                        if (tabLayout != null) {
                                                            missingId = R.id.galleryTitleArrowView;
                                                            ImageView imageView = (ImageView) ViewFinder.find(viewP09, R.id.galleryTitleArrowView);
                                                            if (imageView != null) {
                                                                missingId = R.id.galleryTitleView;
                                                                TextView textView26 = (TextView) ViewFinder.find(viewP09, R.id.galleryTitleView);
                                                                if (textView26 != null) {
                                                                    missingId = R.id.galleryTitleViewContainer;
                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(viewP09, R.id.galleryTitleViewContainer);
                                                                    if (linearLayout2 != null) {
                                                                        missingId = R.id.galleryViewPager;
                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewFinder.find(viewP09, R.id.galleryViewPager);
                                                                        if (viewPager2 != null) {
                                                                            missingId = R.id.selectedItemsAutoCutRecyclerView;
                                                                            RecyclerView recyclerView5 = (RecyclerView) ViewFinder.find(viewP09, R.id.selectedItemsAutoCutRecyclerView);
                                                                            if (recyclerView5 != null) {
                                                                                missingId = R.id.selectedItemsRecyclerView;
                                                                                RecyclerView recyclerView6 = (RecyclerView) ViewFinder.find(viewP09, R.id.selectedItemsRecyclerView);
                                                                                if (recyclerView6 != null) {
                                                                                    // This call is made only after every check above has
                                                                                    // passed, so a missing view in this layout is
                                                                                    // reported by this method's own message first.
                                                                                    return FragmentGalleryPagerBinding.bind(viewP09);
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
                throw new NullPointerException("Missing required view with ID: ".concat(viewP09.getResources().getResourceName(missingId)));
            }
        }
    }

    /**
     * Fills a Koin Module with one feature's definitions. Each branch creates a BeanDefinition per
     * type in the root scope and registers it. For singletons only, it also adds the returned
     * factory to the module's eager set when the module is marked createdAtStart. Factory
     * definitions are never added to that set.
     */
    public final void declare(Module module) {
        switch (kind) {
            case 21: {
                EffectUtils.checkParameterNotNull(module, "$this$module");
                // BeanDefinition takes the scope qualifier, bound type, optional name qualifier,
                // creation function, kind and secondary types. An empty secondary list means the
                // instance is found only by this one type plus qualifier.
                SingleInstanceFactory playerProvider = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlayerProvider.class), null, AppDefinitions.PLAYER_PROVIDER, Kind.Singleton, Collections.emptyList()), module);
                HashSet eagerInstances = module.getEagerInstances();
                // createdAtStart is read once, after the first registration, and reused for every
                // singleton below, so all singletons in this branch share the same eagerness.
                boolean createdAtStart = module.get_createdAtStart();
                if (createdAtStart) {
                    // Adding the factory to eagerInstances makes Koin build this singleton when
                    // the module is loaded at startup, rather than on its first lookup.
                    eagerInstances.add(playerProvider);
                }
                // This branch registers two Boolean singletons. The string qualifiers
                // extractExternalResources and licenseSupportsFaceAR keep them apart, and a lookup
                // must use the same name to get the right one.
                SingleInstanceFactory extractExternalResources = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("extractExternalResources"), AppDefinitions.falseFlagDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(extractExternalResources);
                }
                // Registered under the raw List class, so a lookup matches on List plus this
                // qualifier with no element type involved.
                SingleInstanceFactory externalResourcePaths = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(List.class), new StringQualifier("externalResourcePaths"), AppDefinitions.secondEmptyCollectionDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(externalResourcePaths);
                }
                SingleInstanceFactory playerConfig = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(UtilityManager.class), null, AppDefinitions.PLAYER_CONFIG, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(playerConfig);
                }
                SingleInstanceFactory themeProvider = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ThemeProvider.class), null, AppDefinitions.THEME_PROVIDER, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(themeProvider);
                }
                // A String singleton reached only through the arEffectsCloudUrl qualifier. An
                // unqualified String request would not match it.
                SingleInstanceFactory arEffectsCloudUrl = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(String.class), new StringQualifier("arEffectsCloudUrl"), AppDefinitions.licenseLabelDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(arEffectsCloudUrl);
                }
                SingleInstanceFactory licenseSupportsFaceAr = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("licenseSupportsFaceAR"), AppDefinitions.licenseFlagDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(licenseSupportsFaceAr);
                }
                // maxFacesSupported is an Integer singleton found only through this qualifier.
                SingleInstanceFactory maxFacesSupported = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Integer.class), new StringQualifier("maxFacesSupported"), AppDefinitions.licenseOptionsDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(maxFacesSupported);
                }
                return;
            }
            case 22: {
                EffectUtils.checkParameterNotNull(module, "$this$module");
                // The export branch mixes singletons, each optionally eager, with two factories
                // that are registered without being kept.
                SingleInstanceFactory exportController = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportController2.class), null, AppDefinitions.EXPORT_CONTROLLER, Kind.Singleton, Collections.emptyList()), module);
                HashSet eagerInstances = module.getEagerInstances();
                boolean createdAtStart = module.get_createdAtStart();
                if (createdAtStart) {
                    eagerInstances.add(exportController);
                }
                // Two Long singletons share a type, so exportPreviewOffsetMs and
                // slideShowSourceVideoDurationMs depend entirely on their qualifiers to be told
                // apart.
                SingleInstanceFactory exportPreviewOffsetMs = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Long.class), new StringQualifier("exportPreviewOffsetMs"), AppDefinitions.shortDelayDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(exportPreviewOffsetMs);
                }
                SingleInstanceFactory slideShowSourceVideoDurationMs = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Long.class), new StringQualifier("slideShowSourceVideoDurationMs"), AppDefinitions.longDelayDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(slideShowSourceVideoDurationMs);
                }
                // exportDir is a Uri singleton under its own qualifier.
                SingleInstanceFactory exportDir = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Uri.class), new StringQualifier("exportDir"), AppDefinitions.exportDirDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(exportDir);
                }
                SingleInstanceFactory exportSessionStore = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportNotifier.class), null, AppDefinitions.EXPORT_SESSION_STORE, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(exportSessionStore);
                }
                SingleInstanceFactory exportRunner = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportRunner.class), null, AppDefinitions.EXPORT_RUNNER, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(exportRunner);
                }
                SingleInstanceFactory exportTask = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportTask2.class), null, AppDefinitions.EXPORT_TASK, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(exportTask);
                }
                // MediaExporter and ExportTrackBuilder are factories, so each lookup yields a new
                // instance. The registration result is not kept and never enters the eager set.
                a1.p_2.u(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MediaExporter.class), null, AppDefinitions.MEDIA_EXPORTER, Kind.Factory, Collections.emptyList()), module);
                a1.p_2.u(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportTrackBuilder.class), null, AppDefinitions.EXPORT_TRACK_BUILDER, Kind.Factory, Collections.emptyList()), module);
                SingleInstanceFactory projectEditor = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ProjectEditor.class), null, AppDefinitions.PROJECT_EDITOR, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(projectEditor);
                }
                SingleInstanceFactory exportErrorMapper = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportErrorMapper.class), null, AppDefinitions.EXPORT_ERROR_MAPPER, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(exportErrorMapper);
                }
                SingleInstanceFactory exportStarter = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportStarter.class), null, AppDefinitions.EXPORT_STARTER, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(exportStarter);
                }
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(module, "$this$module");
                // Reached by kind 23 and by any other kind that calls declare directly.
                SingleInstanceFactory videoEditorState = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(VideoEditorState.class), null, AppDefinitions.VIDEO_EDITOR_STATE, Kind.Singleton, Collections.emptyList()), module);
                HashSet eagerInstances = module.getEagerInstances();
                boolean createdAtStart = module.get_createdAtStart();
                if (createdAtStart) {
                    eagerInstances.add(videoEditorState);
                }
                // Bound to app.gallery2.MediaRepository, so lookups must request that type to get
                // this singleton.
                SingleInstanceFactory mediaQuery = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(app.gallery2.MediaRepository.class), null, ModuleDefinitions.MEDIA_QUERY, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(mediaQuery);
                }
                SingleInstanceFactory previewFlags = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PreviewFlags.class), null, ModuleDefinitions.PREVIEW_FLAGS, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(previewFlags);
                }
                // Each resolution of GalleryViewModel creates a new instance.
                a1.p_2.u(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GalleryViewModel.class), null, ModuleDefinitions.GALLERY_VIEW_MODEL, Kind.Factory, Collections.emptyList()), module);
                SingleInstanceFactory galleryConfig = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GalleryConfig.class), null, ModuleDefinitions.GALLERY_CONFIG, Kind.Singleton, Collections.emptyList()), module);
                if (createdAtStart) {
                    eagerInstances.add(galleryConfig);
                }
                // These two factories are wrapped in FactoryInstanceFactory and indexed on the
                // module directly, without the helper used for the other registrations.
                BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GalleryResourceLoader.class), null, ModuleDefinitions.GALLERY_RESOURCE_LOADER, Kind.Factory, Collections.emptyList());
                module.indexPrimaryType(new FactoryInstanceFactory(beanDefinition));
                // Both ScreenHandler factories differ only by qualifier, mediaDataProvider and
                // openFromGalleryMediaDataProvider. An unqualified ScreenHandler request matches
                // neither.
                BeanDefinition beanDefinition2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("mediaDataProvider"), ModuleDefinitions.GALLERY_INTENT_HANDLER, Kind.Factory, Collections.emptyList());
                module.indexPrimaryType(new FactoryInstanceFactory(beanDefinition2));
                a1.p_2.u(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("openFromGalleryMediaDataProvider"), ModuleDefinitions.SCREEN_ROUTER, Kind.Factory, Collections.emptyList()), module);
                // PlayerHolder is a factory, so each consumer gets its own instance.
                a1.p_2.u(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlayerHolder.class), null, ModuleDefinitions.PLAYER_HOLDER, Kind.Factory, Collections.emptyList()), module);
                // PreviewViewModel takes its creation function from AppDefinitions, while the rest
                // of this branch uses ModuleDefinitions.
                a1.p_2.u(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PreviewViewModel.class), null, AppDefinitions.PREVIEW_VIEW_MODEL, Kind.Factory, Collections.emptyList()), module);
                return;
            }
        }
    }
}
