/*
 * Packs many unrelated single-argument functions into one Kotlin Function1 class. The constructor
 * fixes an integer kind, and invoke switches on that kind to cast the argument and compute one
 * result. The static fields hold a ready instance for several kinds; the other kinds are made with
 * new p1_2(n). The kinds fall into groups: view-tree steps (parent and lifecycle-owner lookup),
 * small mappings and predicates over lists, files, track states, browser actions and AR effects, a
 * Koin module body that registers the effects singletons, and view-binding builders. Each binding
 * builder checks every required child of a fragment's root view and throws a NullPointerException
 * naming the first one that is absent. invoke writes no field of its own, so instances can be
 * reused and called in any order.
 */
package androidx.lifecycle;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.garnerex.ui.musiclibrary.widget.MusicLibrarySearchView;
import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.core.effects.CheckableArEffect;
import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.core.ui.widget.ThrobberView;
import com.fenriro.sdk.core.ui.widget.TrackCutView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.audio2.TrackState;
import app.garnerex.BrowserAction;
import app.garnerex.EmptyStateParcelable;
import app.garnerex.NoArgsObjectB;
import app.garnerex.SuccessResult;
import ui.bindings.GarneRexBinding;
import ui.bindings.ItemHeaderBinding;
import ui.bindings.ListPanelBinding;
import ui.bindings.MusicSearchBinding;
import ui.bindings.RecyclerGroupBinding;
import ui.bindings.RecyclerListBinding;
import ui.bindings.TextItemBinding;
import ui.bindings.TrackCutBinding;
import app.ui.binding.CameraBinding;
import app.reports.EffectRepository;
import app.module.AppDefinitions;
import app.effects5.EffectsSource;
import app.effects5.EffectsSourceHolder;
import sd.LoadErrorHandler;
import player.MediaType;
import result.Success;
import storage.EffectsCacheFactory;
import storage.EffectsStorage;
import java.util.Collections;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

// One class for many single-argument functions; kind selects which one an instance runs.
public final class p1_2 extends Lambda implements Function1 {
    /**
     * One shared instance for each kind that has a field here; kinds without a field, such as the
     * binding builders 14, 16 to 21, 23 and 27, are made with new p1_2(n). Only the number passed
     * to the constructor decides what invoke does, so the field names carry no behavior: for
     * example, ignoreBinding (9) and ignoreEffect (24) both just return Unit.
     */
    public static final p1_2 viewModelInitializer = new p1_2(0);
    public static final p1_2 parentViewGetter = new p1_2(1);
    public static final p1_2 lifecycleOwnerGetter = new p1_2(2);
    public static final p1_2 ignoreBinding = new p1_2(9);
    public static final p1_2 listWrapper = new p1_2(10);
    public static final p1_2 effectsModule = new p1_2(11);
    public static final p1_2 trackStateKey = new p1_2(12);
    public static final p1_2 audioFileCheck = new p1_2(13);
    public static final p1_2 resetItems = new p1_2(15);
    public static final p1_2 actionFilter = new p1_2(22);
    public static final p1_2 ignoreEffect = new p1_2(24);
    public static final p1_2 effectName = new p1_2(25);
    public static final p1_2 emptyFileCheck = new p1_2(26);
    public static final p1_2 checkableEffectName = new p1_2(28);
    public static final p1_2 localEffectCheck = new p1_2(29);
    /**
     * Set once in the constructor and read by invoke on every call. Any value not matched by a
     * case, including 29, negatives and numbers above 29, goes to the default branch, which reads
     * isLocal from a CheckableArEffect.
     */
    public final int kind;

    /**
     * super(1) gives Kotlin's Lambda an arity of one, matching Function1. The kind is stored
     * without a range check, so an unexpected number only shows its effect when invoke reaches the
     * default branch.
     */
    public p1_2(int i) {
        super(1);
        this.kind = i;
    }

    /**
     * Each kind casts obj to the type it expects, so a wrong argument type fails with
     * ClassCastException rather than producing null. A null argument gives NullPointerException in
     * the kinds that call a method on it. Kind 22 returns false for null, and kinds 0, 6, 9 and 24
     * never look at the argument.
     */
    @Override
    public final Object invoke(Object obj) {
        Boolean isAudio;
        // flag is used by kind 22 and the default branch; both box a primitive boolean with
        // Boolean.valueOf, which hands back the shared TRUE or FALSE object.
        Boolean flag;
        // Only kind 22 sets matches. It starts as false, so an action outside the three accepted
        // classes yields false.
        boolean matches = false;
        // Kinds 9, 11 and 24 return this shared Unit, the Kotlin value that stands for no result.
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        switch (i) {
            case 0:
                // Returns a new SavedStateHandlesVM on every call, so callers never share one instance.
                return new SavedStateHandlesVM();
            // Returns the parent only when it is itself a View. A top-level view's parent belongs
            // to the window and is not a View, so that case gives null, and a caller climbing the
            // tree one step at a time stops there.
            case 1:
                View view = (View) obj;
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                return parentView;
            // Reads the tag stored under R.id.view_tree_lifecycle_owner. A missing tag and a tag
            // of another type both give null rather than an exception, so the caller must handle
            // null. With kind 1, a caller can step up the tree and read the owner at each level.
            case 2:
                View viewParent = (View) obj;
                Object tag = viewParent.getTag(R.id.view_tree_lifecycle_owner);
                LifecycleOwner lifecycleOwner = tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
                return lifecycleOwner;
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                // Room's auto-closing open helper ran these on its SupportSQLiteDatabase and
                // statements; the library runs its own, and nothing of the app asks for them.
                throw new IllegalStateException("No lambda of kind " + i);
            // Kind 6 ignores its argument and returns null on every call.
            case 6:
                return null;
            // Ignores the argument, so this instance fits wherever a Function1 that does nothing
            // is required.
            case 9:
                return unit;
            // Wraps the list as the value of a Success result. The cast accepts any List, and an
            // empty list still yields a Success, not a failure.
            case 10:
                List list = (List) obj;
                return new Success(list);
            // Runs as the body of a Koin module declaration. It registers six singleton
            // definitions in the root scope of the given module and returns Unit. Its only effects
            // are on that module.
            case 11:
                Module module = (Module) obj;
                // The arguments are scope qualifier, primary type, optional name qualifier,
                // factory lambda, kind and secondary types. EffectRepository has no name qualifier
                // and no secondary types, so it is resolved by its class alone.
                SingleInstanceFactory databaseDefinition = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectRepository.class), null, AppDefinitions.effectRepositoryDefinition, Kind.Singleton, Collections.emptyList()), module);
                HashSet instances = module.getEagerInstances();
                // The flag is read once and reused for every optional eager registration below. A
                // definition placed in the eager set is created when Koin starts instead of on its
                // first lookup, so the flag decides when these singletons are first built.
                boolean eager = module.get_createdAtStart();
                if (eager) {
                    instances.add(databaseDefinition);
                }
                // This EffectsSource singleton carries the name backendArEffectsRepository. A
                // lookup must give that name to reach it; a lookup by the EffectsSource type alone
                // does not match this qualified definition.
                SingleInstanceFactory backendDefinition = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsSource.class), new StringQualifier("backendArEffectsRepository"), AppDefinitions.remoteEffectsRepositoryDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (eager) {
                    instances.add(backendDefinition);
                }
                // Like each definition here, this is Kind.Singleton in the root scope, so once it
                // has been created, every lookup of EffectsCacheFactory receives the same
                // instance.
                SingleInstanceFactory cacheDefinition = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsCacheFactory.class), null, AppDefinitions.effectsCacheFactoryDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (eager) {
                    instances.add(cacheDefinition);
                }
                // Unlike the other five definitions, this EffectsSourceHolder factory is built
                // directly and indexed under its primary type with module.indexPrimaryType. It is
                // then added to the eager set whatever createdAtStart says, so it is created at
                // start even when eager is false.
                SingleInstanceFactory repositoryDefinition = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsSourceHolder.class), null, AppDefinitions.localEffectsRepositoryImplDefinition, Kind.Singleton, Collections.emptyList()));
                module.indexPrimaryType(repositoryDefinition);
                instances.add(repositoryDefinition);
                // A String definition told apart by the name "arEffectsCloudUrl". Its value comes
                // from AppDefinitions.emptyStringDefinition.
                SingleInstanceFactory cloudUrlDefinition = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class), new StringQualifier("arEffectsCloudUrl"), AppDefinitions.emptyStringDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (eager) {
                    instances.add(cloudUrlDefinition);
                }
                // Registered as Set with the name "prioritizedMasks", while its value comes from
                // AppDefinitions.emptyCollectionDefinition.
                SingleInstanceFactory masksDefinition = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Set.class), new StringQualifier("prioritizedMasks"), AppDefinitions.emptyCollectionDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (eager) {
                    instances.add(masksDefinition);
                }
                // EffectsStorage is registered last, without a name qualifier, and, like the
                // others, joins the eager set only when eager is true.
                SingleInstanceFactory storageDefinition = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsStorage.class), null, AppDefinitions.localEffectsRepositoryDefinition, Kind.Singleton, Collections.emptyList()), module);
                if (eager) {
                    instances.add(storageDefinition);
                }
                // Returning Unit lets Kotlin callers treat this body as a module block that
                // produces no value.
                return unit;
            case 12:
                TrackState state = (TrackState) obj;
                // Joins the source id and both flags with slashes. For example, an id of 42 that
                // is playing and not downloading gives "42/true/false". The key changes whenever
                // either flag changes, even when the id stays the same.
                return state.source.id + "/" + state.isPlaying + "/" + state.isDownloading;
            case 13:
                File file = (File) obj;
                String name = file.getName();
                // Classifies the file by its name alone through LoadErrorHandler.typeOf, so the
                // file is never opened or read. A name counts as audio only when typeOf maps it to
                // MediaType.AUDIO.
                isAudio = Boolean.valueOf(LoadErrorHandler.typeOf(name) == MediaType.AUDIO);
                return isAudio;
            case 14:
                androidx.fragment.app.Fragment browserFragment = (androidx.fragment.app.Fragment) obj;
                // requireView throws IllegalStateException when the fragment has no view. This
                // builder must therefore run while the fragment's view exists, that is after it is
                // created and before it is destroyed.
                View browserRoot = browserFragment.requireView();
                // Each lookup first stores its id in browserMissingId. If a lookup comes back
                // null, the message below names that view. For example, if the container is found
                // but the icon view is not, the message names garneRexCameraTrackIconView.
                int browserMissingId = R.id.garneRexCameraTrackContainer;
                // The checks are nested ifs. As soon as one result is null, control skips every
                // remaining check and drops to the throw after the nesting.
                ConstraintLayout trackContainer = (ConstraintLayout) b7.a_2.I(browserRoot, R.id.garneRexCameraTrackContainer);
                if (trackContainer != null) {
                    browserMissingId = R.id.garneRexCameraTrackIconView;
                    // The icon view is required but not kept: its result is only checked for null
                    // and is not passed to GarneRexBinding.
                    if (((ImageView) b7.a_2.I(browserRoot, R.id.garneRexCameraTrackIconView)) != null) {
                        browserMissingId = R.id.garneRexCameraTrackName;
                        TextView trackNameView = (TextView) b7.a_2.I(browserRoot, R.id.garneRexCameraTrackName);
                        if (trackNameView != null) {
                            browserMissingId = R.id.garneRexCameraTrackResetBtn;
                            TextView trackResetView = (TextView) b7.a_2.I(browserRoot, R.id.garneRexCameraTrackResetBtn);
                            if (trackResetView != null) {
                                browserMissingId = R.id.garneRexCloseView;
                                AppCompatImageView browserCloseView = (AppCompatImageView) b7.a_2.I(browserRoot, R.id.garneRexCloseView);
                                if (browserCloseView != null) {
                                    browserMissingId = R.id.garneRexConnectionErrorBtn;
                                    Button errorButton = (Button) b7.a_2.I(browserRoot, R.id.garneRexConnectionErrorBtn);
                                    if (errorButton != null) {
                                        browserMissingId = R.id.garneRexConnectionErrorProgressBar;
                                        ThrobberView errorProgress = (ThrobberView) b7.a_2.I(browserRoot, R.id.garneRexConnectionErrorProgressBar);
                                        if (errorProgress != null) {
                                            browserMissingId = R.id.garneRexConnectionErrorView;
                                            LinearLayout errorLayout = (LinearLayout) b7.a_2.I(browserRoot, R.id.garneRexConnectionErrorView);
                                            if (errorLayout != null) {
                                                browserMissingId = R.id.garneRexLibraryView;
                                                AppCompatImageView libraryView = (AppCompatImageView) b7.a_2.I(browserRoot, R.id.garneRexLibraryView);
                                                if (libraryView != null) {
                                                    browserMissingId = R.id.garneRexTitleView;
                                                    AppCompatTextView titleView = (AppCompatTextView) b7.a_2.I(browserRoot, R.id.garneRexTitleView);
                                                    if (titleView != null) {
                                                        browserMissingId = R.id.garneRexTrackList;
                                                        RecyclerView trackList = (RecyclerView) b7.a_2.I(browserRoot, R.id.garneRexTrackList);
                                                        if (trackList != null) {
                                                            browserMissingId = R.id.garneRexTrackSearch;
                                                            EditorSearchView trackSearch = (EditorSearchView) b7.a_2.I(browserRoot, R.id.garneRexTrackSearch);
                                                            if (trackSearch != null) {
                                                                browserMissingId = R.id.errorView;
                                                                TextView errorView = (TextView) b7.a_2.I(browserRoot, R.id.errorView);
                                                                if (errorView != null) {
                                                                    browserMissingId = R.id.topErrorViewBarrier;
                                                                    // The barrier is also only checked for presence. The
                                                                    // binding takes twelve views, and neither the icon
                                                                    // nor the barrier is among them.
                                                                    if (((Barrier) b7.a_2.I(browserRoot, R.id.topErrorViewBarrier)) != null) {
                                                                        // The root is cast to ConstraintLayout only after
                                                                        // every check passes. A root of another type throws
                                                                        // ClassCastException here instead of the
                                                                        // missing-view message.
                                                                        ConstraintLayout browserLayout = (ConstraintLayout) browserRoot;
                                                                        return new GarneRexBinding(trackContainer, trackNameView, trackResetView, browserCloseView, errorButton, errorProgress, errorLayout, libraryView, titleView, trackList, trackSearch, errorView);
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
                // Reached only when a check fails. The id stored last names the first absent view,
                // in the order the checks run. The error is a NullPointerException, so code that
                // wants to catch a broken layout must catch that type.
                String browserMessage = "Missing required view with ID: ".concat(browserRoot.getResources().getResourceName(browserMissingId));
                throw new NullPointerException(browserMessage);
            case 15:
                List initialList = (List) obj;
                // The input goes through nf.p_2.V0 together with TrackState.class, and the loop
                // below casts each element of the returned ArrayList to TrackState.
                ArrayList filtered = nf.p_2.V0(initialList, TrackState.class);
                // collectionSizeOrDefault returns the size when given a Collection and 10 only for
                // other iterables. With an ArrayList of 7 states, the new list therefore starts
                // with capacity 7 and does not need to grow.
                ArrayList copies = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                Iterator it = filtered.iterator();
                while (it.hasNext()) {
                    // Every kept item is replaced by TrackState.copy(item, false, false, 3), and the
                    // original order is preserved.
                    copies.add(TrackState.copy((TrackState) it.next(), false, false, 3));
                }
                // A new list is returned; the loop only adds to copies and does not modify the
                // argument list.
                return copies;
            case 16:
                androidx.fragment.app.Fragment libraryFragment = (androidx.fragment.app.Fragment) obj;
                // Checks nine ids and keeps five views in ItemHeaderBinding. The fragment
                // container and the no-connection background, header and message only have to
                // exist.
                View libraryRoot = libraryFragment.requireView();
                int libraryMissingId = R.id.fragment_container;
                if (((FrameLayout) b7.a_2.I(libraryRoot, R.id.fragment_container)) != null) {
                    libraryMissingId = R.id.musicLibraryCloseView;
                    AppCompatImageView libraryCloseView = (AppCompatImageView) b7.a_2.I(libraryRoot, R.id.musicLibraryCloseView);
                    if (libraryCloseView != null) {
                        libraryMissingId = R.id.musicLibraryHeader;
                        TextView libraryHeader = (TextView) b7.a_2.I(libraryRoot, R.id.musicLibraryHeader);
                        if (libraryHeader != null) {
                            libraryMissingId = R.id.no_connection_background;
                            if (b7.a_2.I(libraryRoot, R.id.no_connection_background) != null) {
                                libraryMissingId = R.id.no_connection_group;
                                Group noConnectionGroup = (Group) b7.a_2.I(libraryRoot, R.id.no_connection_group);
                                if (noConnectionGroup != null) {
                                    libraryMissingId = R.id.no_connection_header;
                                    if (((TextView) b7.a_2.I(libraryRoot, R.id.no_connection_header)) != null) {
                                        libraryMissingId = R.id.no_connection_message;
                                        if (((TextView) b7.a_2.I(libraryRoot, R.id.no_connection_message)) != null) {
                                            libraryMissingId = R.id.snackbarAnchor;
                                            // snackbarAnchor is kept as a plain View with no cast,
                                            // so a view of any type with this id passes the check.
                                            View snackbarAnchor = b7.a_2.I(libraryRoot, R.id.snackbarAnchor);
                                            if (snackbarAnchor != null) {
                                                libraryMissingId = R.id.try_again;
                                                AppCompatButton tryAgainButton = (AppCompatButton) b7.a_2.I(libraryRoot, R.id.try_again);
                                                if (tryAgainButton != null) {
                                                    ConstraintLayout libraryLayout = (ConstraintLayout) libraryRoot;
                                                    return new ItemHeaderBinding(libraryCloseView, libraryHeader, noConnectionGroup, snackbarAnchor, tryAgainButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String libraryMessage = "Missing required view with ID: ".concat(libraryRoot.getResources().getResourceName(libraryMissingId));
                throw new NullPointerException(libraryMessage);
            case 17:
                androidx.fragment.app.Fragment categoriesFragment = (androidx.fragment.app.Fragment) obj;
                // Checks four ids and keeps the recycler and the progress group in
                // RecyclerListBinding; the progress bar and its background only have to exist.
                // Kind 21 has the same shape but uses featuredRecycler and returns
                // RecyclerGroupBinding.
                View categoriesRoot = categoriesFragment.requireView();
                int categoriesMissingId = R.id.categoriesRecycler;
                RecyclerView categoriesRecycler = (RecyclerView) b7.a_2.I(categoriesRoot, R.id.categoriesRecycler);
                if (categoriesRecycler != null) {
                    categoriesMissingId = R.id.progress;
                    Group categoriesProgress = (Group) b7.a_2.I(categoriesRoot, R.id.progress);
                    if (categoriesProgress != null) {
                        categoriesMissingId = R.id.progressBar;
                        if (((CircularProgressIndicator) b7.a_2.I(categoriesRoot, R.id.progressBar)) != null) {
                            categoriesMissingId = R.id.progressBarBackground;
                            if (b7.a_2.I(categoriesRoot, R.id.progressBarBackground) != null) {
                                ConstraintLayout categoriesLayout = (ConstraintLayout) categoriesRoot;
                                return new RecyclerListBinding(categoriesRecycler, categoriesProgress);
                            }
                        }
                    }
                }
                String categoriesMessage = "Missing required view with ID: ".concat(categoriesRoot.getResources().getResourceName(categoriesMissingId));
                throw new NullPointerException(categoriesMessage);
            case 18:
                androidx.fragment.app.Fragment unavailableFragment = (androidx.fragment.app.Fragment) obj;
                // Both the image and the text are required, but only the text goes into
                // TextItemBinding. A layout without the image still fails, with a message naming
                // audio_unavailable_image.
                View unavailableRoot = unavailableFragment.requireView();
                int unavailableMissingId = R.id.audio_unavailable_image;
                if (((AppCompatImageView) b7.a_2.I(unavailableRoot, R.id.audio_unavailable_image)) != null) {
                    unavailableMissingId = R.id.audio_unavailable_text;
                    AppCompatTextView unavailableText = (AppCompatTextView) b7.a_2.I(unavailableRoot, R.id.audio_unavailable_text);
                    if (unavailableText != null) {
                        ConstraintLayout unavailableLayout = (ConstraintLayout) unavailableRoot;
                        return new TextItemBinding(unavailableText);
                    }
                }
                String unavailableMessage = "Missing required view with ID: ".concat(unavailableRoot.getResources().getResourceName(unavailableMissingId));
                throw new NullPointerException(unavailableMessage);
            case 19:
                androidx.fragment.app.Fragment mainFragment = (androidx.fragment.app.Fragment) obj;
                View mainRoot = mainFragment.requireView();
                // The six checks run in the order emptyView, mainRecycler, progress, progressBar,
                // progressBarBackground, searchButton. For example, a layout missing both
                // mainRecycler and searchButton reports mainRecycler, because that check fails
                // first.
                int mainMissingId = R.id.emptyView;
                LinearLayout emptyView = (LinearLayout) b7.a_2.I(mainRoot, R.id.emptyView);
                if (emptyView != null) {
                    mainMissingId = R.id.mainRecycler;
                    RecyclerView mainRecycler = (RecyclerView) b7.a_2.I(mainRoot, R.id.mainRecycler);
                    if (mainRecycler != null) {
                        mainMissingId = R.id.progress;
                        Group mainProgress = (Group) b7.a_2.I(mainRoot, R.id.progress);
                        if (mainProgress != null) {
                            mainMissingId = R.id.progressBar;
                            if (((CircularProgressIndicator) b7.a_2.I(mainRoot, R.id.progressBar)) != null) {
                                mainMissingId = R.id.progressBarBackground;
                                if (b7.a_2.I(mainRoot, R.id.progressBarBackground) != null) {
                                    mainMissingId = R.id.searchButton;
                                    AppCompatTextView searchButton = (AppCompatTextView) b7.a_2.I(mainRoot, R.id.searchButton);
                                    if (searchButton != null) {
                                        ConstraintLayout mainLayout = (ConstraintLayout) mainRoot;
                                        return new ListPanelBinding(emptyView, mainRecycler, mainProgress, searchButton);
                                    }
                                }
                            }
                        }
                    }
                }
                String mainMessage = "Missing required view with ID: ".concat(mainRoot.getResources().getResourceName(mainMissingId));
                throw new NullPointerException(mainMessage);
            case 20:
                androidx.fragment.app.Fragment searchFragment = (androidx.fragment.app.Fragment) obj;
                // The noMatchesText and searchNoMatches views are checked for presence but not
                // kept.
                View searchRoot = searchFragment.requireView();
                int searchMissingId = R.id.noMatchesText;
                if (((AppCompatTextView) b7.a_2.I(searchRoot, R.id.noMatchesText)) != null) {
                    searchMissingId = R.id.noMatchesView;
                    Group noMatchesGroup = (Group) b7.a_2.I(searchRoot, R.id.noMatchesView);
                    if (noMatchesGroup != null) {
                        searchMissingId = R.id.searchNoMatches;
                        if (((AppCompatImageView) b7.a_2.I(searchRoot, R.id.searchNoMatches)) != null) {
                            searchMissingId = R.id.searchProgress;
                            ProgressBar searchProgress = (ProgressBar) b7.a_2.I(searchRoot, R.id.searchProgress);
                            if (searchProgress != null) {
                                searchMissingId = R.id.searchRecycler;
                                RecyclerView searchRecycler = (RecyclerView) b7.a_2.I(searchRoot, R.id.searchRecycler);
                                if (searchRecycler != null) {
                                    searchMissingId = R.id.searchView;
                                    MusicLibrarySearchView searchView = (MusicLibrarySearchView) b7.a_2.I(searchRoot, R.id.searchView);
                                    if (searchView != null) {
                                        // This builder passes the root itself into
                                        // MusicSearchBinding. The cast on this line throws
                                        // ClassCastException if the root is not a
                                        // ConstraintLayout, even after all the views have been
                                        // found.
                                        return new MusicSearchBinding((ConstraintLayout) searchRoot, noMatchesGroup, searchProgress, searchRecycler, searchView);
                                    }
                                }
                            }
                        }
                    }
                }
                String searchMessage = "Missing required view with ID: ".concat(searchRoot.getResources().getResourceName(searchMissingId));
                throw new NullPointerException(searchMessage);
            case 21:
                androidx.fragment.app.Fragment featuredFragment = (androidx.fragment.app.Fragment) obj;
                View featuredRoot = featuredFragment.requireView();
                // Same four checks as kind 17. The two kinds differ only in the recycler id they
                // look for and the binding class they return.
                int featuredMissingId = R.id.featuredRecycler;
                RecyclerView featuredRecycler = (RecyclerView) b7.a_2.I(featuredRoot, R.id.featuredRecycler);
                if (featuredRecycler != null) {
                    featuredMissingId = R.id.progress;
                    Group featuredProgress = (Group) b7.a_2.I(featuredRoot, R.id.progress);
                    if (featuredProgress != null) {
                        featuredMissingId = R.id.progressBar;
                        if (((CircularProgressIndicator) b7.a_2.I(featuredRoot, R.id.progressBar)) != null) {
                            featuredMissingId = R.id.progressBarBackground;
                            if (b7.a_2.I(featuredRoot, R.id.progressBarBackground) != null) {
                                ConstraintLayout featuredLayout = (ConstraintLayout) featuredRoot;
                                return new RecyclerGroupBinding(featuredRecycler, featuredProgress);
                            }
                        }
                    }
                }
                String featuredMessage = "Missing required view with ID: ".concat(featuredRoot.getResources().getResourceName(featuredMissingId));
                throw new NullPointerException(featuredMessage);
            case 22:
                BrowserAction browserAction = (BrowserAction) obj;
                boolean isSuccess = browserAction instanceof SuccessResult;
                // True for SuccessResult, NoArgsObjectB and EmptyStateParcelable, and false for
                // every other action. A null argument also gives false because instanceof is false
                // for null, so this kind never throws.
                if (isSuccess || (browserAction instanceof NoArgsObjectB) || (browserAction instanceof EmptyStateParcelable)) {
                    matches = true;
                }
                flag = Boolean.valueOf(matches);
                return flag;
            case 23:
                androidx.fragment.app.Fragment trackCutFragment = (androidx.fragment.app.Fragment) obj;
                View trackCutRoot = trackCutFragment.requireView();
                // Checks thirteen ids and keeps eight views in TrackCutBinding. choosePart,
                // controlsBackground, divider, trackBackground and trackCutBackground only have to
                // exist.
                int trackCutMissingId = R.id.choosePart;
                if (((AppCompatTextView) b7.a_2.I(trackCutRoot, R.id.choosePart)) != null) {
                    trackCutMissingId = R.id.controlsBackground;
                    if (b7.a_2.I(trackCutRoot, R.id.controlsBackground) != null) {
                        trackCutMissingId = R.id.divider;
                        if (b7.a_2.I(trackCutRoot, R.id.divider) != null) {
                            trackCutMissingId = R.id.timeStart;
                            AppCompatTextView timeStart = (AppCompatTextView) b7.a_2.I(trackCutRoot, R.id.timeStart);
                            if (timeStart != null) {
                                trackCutMissingId = R.id.trackBackground;
                                if (b7.a_2.I(trackCutRoot, R.id.trackBackground) != null) {
                                    trackCutMissingId = R.id.trackCover;
                                    AppCompatImageView trackCover = (AppCompatImageView) b7.a_2.I(trackCutRoot, R.id.trackCover);
                                    if (trackCover != null) {
                                        trackCutMissingId = R.id.trackCutApply;
                                        AppCompatImageView trackCutApply = (AppCompatImageView) b7.a_2.I(trackCutRoot, R.id.trackCutApply);
                                        if (trackCutApply != null) {
                                            trackCutMissingId = R.id.trackCutBackground;
                                            if (b7.a_2.I(trackCutRoot, R.id.trackCutBackground) != null) {
                                                trackCutMissingId = R.id.trackCutClose;
                                                AppCompatImageView trackCutClose = (AppCompatImageView) b7.a_2.I(trackCutRoot, R.id.trackCutClose);
                                                if (trackCutClose != null) {
                                                    trackCutMissingId = R.id.trackCutView;
                                                    TrackCutView trackCutView = (TrackCutView) b7.a_2.I(trackCutRoot, R.id.trackCutView);
                                                    if (trackCutView != null) {
                                                        trackCutMissingId = R.id.trackDuration;
                                                        AppCompatTextView trackDuration = (AppCompatTextView) b7.a_2.I(trackCutRoot, R.id.trackDuration);
                                                        if (trackDuration != null) {
                                                            trackCutMissingId = R.id.trackSubtitle;
                                                            AppCompatTextView trackSubtitle = (AppCompatTextView) b7.a_2.I(trackCutRoot, R.id.trackSubtitle);
                                                            if (trackSubtitle != null) {
                                                                trackCutMissingId = R.id.trackTitle;
                                                                AppCompatTextView trackTitle = (AppCompatTextView) b7.a_2.I(trackCutRoot, R.id.trackTitle);
                                                                if (trackTitle != null) {
                                                                    ConstraintLayout trackCutLayout = (ConstraintLayout) trackCutRoot;
                                                                    return new TrackCutBinding(timeStart, trackCover, trackCutApply, trackCutClose, trackCutView, trackDuration, trackSubtitle, trackTitle);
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
                String trackCutMessage = "Missing required view with ID: ".concat(trackCutRoot.getResources().getResourceName(trackCutMissingId));
                throw new NullPointerException(trackCutMessage);
            case 24:
                // Ignores the argument and returns Unit, exactly as kind 9 does.
                return unit;
            case 25:
                ArEffect arEffect = (ArEffect) obj;
                // getName is called on the cast argument, so a null effect throws
                // NullPointerException. Kind 28 reads the same name through a CheckableArEffect
                // wrapper.
                return arEffect.getName();
            case 26:
                File checkedFile = (File) obj;
                // File.length returns 0 both for a missing file and for an empty one, so both
                // count as empty here. A 1-byte file gives false.
                return Boolean.valueOf(checkedFile.length() <= 0);
            case 27:
                androidx.fragment.app.Fragment cameraFragment = (androidx.fragment.app.Fragment) obj;
                View cameraRoot = cameraFragment.requireView();
                int cameraMissingId = R.id.cameraOverlayView;
                CameraOverlayView cameraOverlayView = (CameraOverlayView) b7.a_2.I(cameraRoot, R.id.cameraOverlayView);
                if (cameraOverlayView != null) {
                    // The root is cast right after the overlay is found and before the wait dialog
                    // is checked. A root of another type therefore throws ClassCastException even
                    // when the later views are present. Unlike most builders here, the root itself
                    // goes into CameraBinding.
                    ConstraintLayout cameraLayout = (ConstraintLayout) cameraRoot;
                    cameraMissingId = R.id.cameraWaitDialog;
                    WaitDialogView waitDialog = (WaitDialogView) b7.a_2.I(cameraRoot, R.id.cameraWaitDialog);
                    if (waitDialog != null) {
                        cameraMissingId = R.id.surfaceView;
                        SurfaceView surfaceView = (SurfaceView) b7.a_2.I(cameraRoot, R.id.surfaceView);
                        if (surfaceView != null) {
                            return new CameraBinding(cameraOverlayView, cameraLayout, waitDialog, surfaceView);
                        }
                    }
                }
                String cameraMessage = "Missing required view with ID: ".concat(cameraRoot.getResources().getResourceName(cameraMissingId));
                throw new NullPointerException(cameraMessage);
            case 28:
                // Unwraps the effect with getArEffect and returns its name. For the same effect,
                // this gives the same text that kind 25 gives for the bare ArEffect.
                return ((CheckableArEffect) obj).getArEffect().getName();
            default:
                // Reached by kind 29 and by every kind not listed above. An out-of-range number
                // therefore still casts its argument to CheckableArEffect and returns isLocal as a
                // Boolean.
                flag = Boolean.valueOf(((CheckableArEffect) obj).isLocal());
                return flag;
        }
    }
}
