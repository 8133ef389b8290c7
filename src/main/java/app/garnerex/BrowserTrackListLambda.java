/*
 * Runs one of two deferred jobs behind a no-argument callback. Kind 0 updates the track list
 * screen after a Success result: it fades out the error views, shows the search view, swaps the
 * list divider based on an item of the new list, and, when the list changed, scrolls to the
 * selected item. Kind 1 turns the sources of a ThemeParams into VisualClipVideo clips, runs
 * VisualClip.process with the request's frame index per second and theme count, and stores the
 * resulting strings in a captured Ref.ObjectRef, which serves as the job's output.
 */
package app.garnerex;

import kotlin.collections.IndexedValue;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effects2.AutoCutThemeProvider;
import ui.bindings.GarneRexBinding;
import browsing.BrowseItem;
import browsing.CategoryItem;
import audio.browser.Success;
import browsing.TrackItem;
import com.fenriro.sdk.core.effects.AutoCutRequest;
import com.fenriro.sdk.core.effects.AutoCutVideoSource;
import com.fenriro.sdk.core.effects.ThemeParams;
import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.visual_clip.VisualClip;
import com.fenriro.sdk.visual_clip.VisualClipVideo;
import app.draft.FragmentCompanion;
import app.files.Logger2;
import app.editor4.AppLogs;
import animation2.UiHelpersKt;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * A no-argument callback whose behavior depends on kind. Kinds 0 and 1 run runCase (a type lookup of
 * kotlin-reflect that shared the class was taken out). The five captured objects are cast to different types per kind,
 * so a constructor call must pass them in the order that kind expects.
 */
public final class BrowserTrackListLambda extends Lambda implements Function0 {

    // Selects the block to run; the meaning of the captured values depends on it.
    public final int kind;

    /**
     * Kind 0: the GarneRexBinding whose views are updated; kind 1: the ThemeParams that supplies
     * the video sources.
     */
    public final Object first;

    /**
     * Kind 0: the GarneRexFragment2 that owns the list and adapter; kind 1: the Ref.ObjectRef that
     * receives the process result.
     */
    public final Object second;

    /**
     * Kind 0: the Success result whose trackList is shown; kind 1: the AutoCutThemeProvider, whose
     * getClass call throws NullPointerException if it is null.
     */
    public final Object third;

    /**
     * Kind 0: the previous track list, compared with the new one; kind 1: the AutoCutRequest that
     * gives frame index per second and theme count.
     */
    public final Object fourth;

    /**
     * Kind 0: the item to scroll back to; kind 1: the VisualClip that processes the clips.
     */
    public final Object fifth;

    /**
     * Values are stored unchecked; a value of the wrong type for its kind only fails as a
     * ClassCastException once runCase casts it.
     */
    public BrowserTrackListLambda(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Kind 0 takes the UI branch and every other value takes the AutoCut branch, so only invoke's
     * switch keeps kinds other than 0 and 1 from reaching it.
     */
    public final void runCase() {
        switch (this.kind) {
            case 0: {
                GarneRexBinding binding = (GarneRexBinding) this.first;
                TextView textView = binding.errorView;
                Intrinsics.checkNotNullExpressionValue(textView, "errorView");
                // Both error views fade out, and the search view is made visible and activated,
                // before the list is reconciled.
                AppUtils.animateFadeVisibility(textView, false);
                LinearLayout linearLayout = binding.garneRexConnectionErrorView;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "garneRexConnectionErrorView");
                AppUtils.animateFadeVisibility(linearLayout, false);
                EditorSearchView editorSearchView = binding.garneRexTrackSearch;
                Intrinsics.checkNotNullExpressionValue(editorSearchView, "garneRexTrackSearch");
                editorSearchView.setVisibility(0);
                editorSearchView.setActivated(true);
                GarneRexFragment2 fragment = (GarneRexFragment2) this.second;
                Success success = (Success) this.third;
                // The item that nf.p_2.Z0 returns for the new track list decides which divider
                // drawable is used.
                BrowseItem browseItem2 = (BrowseItem) nf.p_2.Z0(success.trackList);
                FragmentCompanion companion = GarneRexFragment2.INSTANCE;
                RecyclerView recyclerView = fragment.getBinding().garneRexTrackList;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.garneRexTrackList");
                while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                // This default divider stays when the item is neither a CategoryItem nor a
                // TrackItem.
                int iResolveAttributeResourceId = R.drawable.bg_track_item_divider;
                boolean z = true;
                if (browseItem2 instanceof CategoryItem) {
                    // A category of type 3 uses the sub-category divider attribute; any other type
                    // uses the category divider attribute.
                    if (((CategoryItem) browseItem2).category.type == 3) {
                        z = false;
                    }
                    iResolveAttributeResourceId = !z ? UiHelpersKt.resolveAttributeResourceId(fragment.requireContext(), R.attr.garneRexSubCategoryItemDividerDrawable) : UiHelpersKt.resolveAttributeResourceId(fragment.requireContext(), R.attr.garneRexCategoryItemDividerDrawable);
                } else if (browseItem2 instanceof TrackItem) {
                    iResolveAttributeResourceId = UiHelpersKt.resolveAttributeResourceId(fragment.requireContext(), R.attr.garneRexTrackItemDividerDrawable);
                }
                // A resource id of 0 from the theme lookup adds no divider.
                if (iResolveAttributeResourceId != 0) {
                    Context contextRequireContext = fragment.requireContext();
                    Resources resources = contextRequireContext.getResources();
                    Resources.Theme theme = contextRequireContext.getTheme();
                    Drawable drawable = ResourcesCompat.getDrawable(resources, iResolveAttributeResourceId, theme);
                    // A drawable that fails to load also leaves the list without a divider.
                    if (drawable != null) {
                        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(fragment.requireContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
                        dividerItemDecoration.setDrawable(drawable);
                        fragment.getBinding().garneRexTrackList.addItemDecoration(dividerItemDecoration);
                    }
                }
                // When the new list equals the previous one, the scroll position is left
                // untouched.
                if (!Intrinsics.areEqual(success.trackList, (List) this.fourth)) {
                    List currentList = fragment.getTrackDataAdapter().getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "trackDataAdapter.currentList");
                    BrowseItem browseItem = (BrowseItem) this.fifth;
                    // Find the position of the selected item; tracks are matched by id.
                    Iterator it = nf.p_2.I1(currentList).iterator();
                    Object obj;
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        BrowseItem browseItemComponent2 = (BrowseItem) ((IndexedValue) obj).getValue();
                        // Two TrackItems match when their item ids are equal; any other pair must
                        // be equal by equals.
                        if (!(browseItemComponent2 instanceof TrackItem) || !(browseItem instanceof TrackItem) ? Intrinsics.areEqual(browseItemComponent2, browseItem) : Intrinsics.areEqual(((TrackItem) browseItemComponent2).item.id, ((TrackItem) browseItem).item.id)) {
                            break;
                        }
                    }
                    IndexedValue indexedValue = (IndexedValue) obj;
                    // With no match the index falls back to 0, e.g. a selected track absent from
                    // the new list scrolls the list to its first row.
                    int index = indexedValue != null ? indexedValue.getIndex() : 0;
                    RecyclerView.LayoutManager layoutManager = binding.garneRexTrackList.getLayoutManager();
                    // Only a LinearLayoutManager can scroll with an offset; any other manager
                    // skips the scroll.
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        // Offset 0 puts the matched row at the start edge of the list.
                        linearLayoutManager.scrollToPositionWithOffset(index, 0);
                    }
                }
                return;
            }
            default: {
                List<AutoCutVideoSource> sources = ((ThemeParams) this.first).getSources();
                // Each source becomes one VisualClipVideo with its path, start position and
                // duration, in source order; collectionSizeOrDefault only sizes the new list.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sources, 10));
                for (AutoCutVideoSource autoCutVideoSource : sources) {
                    arrayList.add(new VisualClipVideo(autoCutVideoSource.getPath(), autoCutVideoSource.getStartPosition(), autoCutVideoSource.getDuration()));
                }
                String string = "Generate themes by sources = " + arrayList;
                Intrinsics.checkNotNullParameter(string, "message");
                // The clip list is logged under the AutoCut tag before processing.
                Log.d("AutoCut", string);
                Logger2 logger2 = AppLogs.logger;
                Ref.ObjectRef result = (Ref.ObjectRef) this.second;
                AutoCutThemeProvider autoCutThemeProvider = (AutoCutThemeProvider) this.third;
                AutoCutRequest autoCutRequest = (AutoCutRequest) this.fourth;
                VisualClip visualClip = (VisualClip) this.fifth;
                // process receives its own new ArrayList of the clips, not the list that was
                // logged.
                ArrayList arrayList2 = new ArrayList(arrayList);
                autoCutThemeProvider.getClass();
                ArrayList<String> arrayListProcess = visualClip.process(arrayList2, autoCutRequest.getFrameIndexPerSecond(), autoCutRequest.getNumThemes());
                Intrinsics.checkNotNullExpressionValue(arrayListProcess, "visualClip.process(visua\u2026econd, request.numThemes)");
                // The result goes out through the shared ref rather than as a return value; invoke
                // itself always returns Unit.
                result.element = arrayListProcess;
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Kinds 0 and 1 share runCase; no other kind is built.
        switch (this.kind) {
            case 0:
                runCase();
                return unit;
            case 1:
                runCase();
                return unit;
            default:
                return unit;
        }
    }
}
