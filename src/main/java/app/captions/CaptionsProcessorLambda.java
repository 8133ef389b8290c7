/*
 * Holds the Function1 bodies for the V1 captions sheet, dispatched by invoke. Several ids share a
 * helper: 2 and 10 go to onAvailabilityChanged, 5 to 8 and 12 go to updateList, and 13 and 14 go
 * to onCaptionItemChanged. The other ids each handle one value: a picked language (0), a picked
 * color (1), a style to reflect in the style controls (3), a language label (4), a segment to
 * scroll to (9), a playback state that picks the visible views (11), and a picked typeface
 * (default). The color, text source and typeface picks (1, 13 and default) end with
 * applyCurrentStyle on the sheet.
 */
package app.captions;

import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.captions2.CaptionsPreviewAdapter;
import app.captions2.TypefaceAdapter;

import app.jallalio.style.JallaLioTypeface;

import app.editor.binding.CaptionsPanelBinding;

import app.draft.CheckableData;

import com.fenriro.sdk.ve.demo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


import app.files.Logger2;

import app.captions4.CaptionLanguage;


import app.captions3.PlaybackState;
import app.captions3.CaptionsLanguageItem;
import app.captions3.CaptionsStyle;
import app.captions3.Ended;
import app.captions3.Idle;
import app.captions3.Loading;
import app.captions3.PlayableCaptionSegment;
import app.captions3.Playback;
import app.captions3.PlaybackProgress;

import app.effects.ui.BaseStyle;
import app.effects.ui.DefaultStyle;

import app.text2.TextStyle;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import valdevio.CaptionsEditorViewModel;

// One class for several lambdas of the captions sheet; $r8$classId picks the body.
public final class CaptionsProcessorLambda extends Lambda implements Function1 {
    /**
     * Values that invoke does not list, such as 15, reach its default typeface branch.
     */
    public final int $r8$classId;
    public final CaptionsBottomSheet this$0;

    public CaptionsProcessorLambda(int i, CaptionsBottomSheet captionsBottomSheet) {
        super(1);
        this.$r8$classId = i;
        this.this$0 = captionsBottomSheet;
    }

    /**
     * invoke calls this only for ids 13 and 14. Id 13 treats the item's data as a BaseStyle text
     * source, and id 14 takes the default branch and treats it as a TextStyle group.
     */
    public final void onCaptionItemChanged(CheckableData checkableData) {
        switch (this.$r8$classId) {
            case 13:
                EffectUtils.checkParameterNotNull(checkableData, "it");
                CaptionsBottomSheet captionsBottomSheet = this.this$0;
                // Picking a new source always switches the fill background off in the style
                // controls.
                captionsBottomSheet.getBinding().textActionsView.setTextFillBackground(false);
                Object data = checkableData.data;
                // Only a source whose id is 0 gets the first palette color preselected. Any other
                // source clears the color selection with -1.
                if (((BaseStyle) data).getId() == 0L) {
                    captionsBottomSheet.getColorAdapter().selectFirst();
                } else {
                    captionsBottomSheet.getColorAdapter().setSelectedPosition(-1);
                }
                CaptionsEditorViewModel viewModel = captionsBottomSheet.getViewModel();
                viewModel.getClass();
                viewModel.setCaptionsSource((BaseStyle) data);
                captionsBottomSheet.applyCurrentStyle();
                return;
            default:
                EffectUtils.checkParameterNotNull(checkableData, "it");
                CaptionsBottomSheet captionsBottomSheet2 = this.this$0;
                // A group pick only updates the view model and does not call applyCurrentStyle.
                captionsBottomSheet2.getViewModel().selectTextStyleGroup((TextStyle) checkableData.data);
                return;
        }
    }

    /**
     * Ids 2 and 10 come here. Id 2 attaches or removes the preview list's scroll listener, and id
     * 10 takes the default branch and copies the value into the play button's selected state.
     */
    public final void onAvailabilityChanged(Boolean bool) {
        int i = this.$r8$classId;
        CaptionsBottomSheet captionsBottomSheet = this.this$0;
        switch (i) {
            case 2:
                // The value is checked before it is unboxed.
                EffectUtils.checkExpressionNotNull(bool, "available");
                if (bool.booleanValue()) {
                    captionsBottomSheet.getBinding().captionsPreviewList.addOnScrollListener(captionsBottomSheet.scrollListener);
                } else {
                    // This removes every scroll listener on the preview list, not only
                    // scrollListener.
                    captionsBottomSheet.getBinding().captionsPreviewList.clearOnScrollListeners();
                }
                return;
            default:
                ImageView playButton = captionsBottomSheet.getBinding().playButton;
                EffectUtils.checkExpressionNotNull(bool, "it");
                playButton.setSelected(bool.booleanValue());
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.$r8$classId;
        CaptionsBottomSheet captionsBottomSheet = this.this$0;
        switch (i) {
            case 0:
                // A picked language rebuilds the whole language list, and every item becomes a new
                // CaptionsLanguageItem.
                CaptionsLanguageItem captionsLanguageItem = (CaptionsLanguageItem) obj;
                EffectUtils.checkParameterNotNull(captionsLanguageItem, "it");
                CaptionsEditorViewModel languageViewModel = captionsBottomSheet.getViewModel();
                languageViewModel.getClass();
                CaptionLanguage selectedLanguage = captionsLanguageItem.captionsLanguage;
                EffectUtils.checkParameterNotNull(selectedLanguage, "language");
                MutableLiveData languageItems = languageViewModel.getCaptionsLanguagesLiveData();
                Iterable currentItems = (List) languageItems.getValue();
                ArrayList updatedItems;
                if (currentItems != null) {
                    updatedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentItems, 10));
                    for (CaptionsLanguageItem item : (Iterable<CaptionsLanguageItem>) currentItems) {
                        CaptionLanguage itemLanguage = item.captionsLanguage;
                        // An item is marked selected only when its language is the picked one by
                        // ==. All the others become unselected, so one pick clears the previous
                        // selection.
                        boolean isSelected = selectedLanguage == itemLanguage;
                        EffectUtils.checkParameterNotNull(itemLanguage, "captionsLanguage");
                        updatedItems.add(new CaptionsLanguageItem(itemLanguage, isSelected));
                    }
                } else {
                    // With no current list, null is written back, so the value stays null.
                    updatedItems = null;
                }
                // setValue on a LiveData must run on the main thread.
                languageItems.setValue(updatedItems);
                return unit;
            case 1:
                int intValue = ((Number) obj).intValue();
                DefaultStyle defaultStyle = DefaultStyle.DEFAULT;
                // The source is reset to DEFAULT before the check below. The picked color is
                // highlighted only if the selected holder then equals DEFAULT.
                captionsBottomSheet.getViewModel().setCaptionsSource(defaultStyle);
                if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().getSelectedTextStyleHolder(), defaultStyle)) {
                    captionsBottomSheet.getColorAdapter().selectByColorValue(intValue);
                }
                captionsBottomSheet.applyCurrentStyle();
                return unit;
            case 2:
                onAvailabilityChanged((Boolean) obj);
                return unit;
            case 3:
                CaptionsStyle captionsStyle = (CaptionsStyle) obj;
                // A null style leaves the style controls as they are.
                if (captionsStyle == null) {
                    captionsBottomSheet.getClass();
                } else {
                    // Alignment and fill in the controls are set straight from the style.
                    captionsBottomSheet.getBinding().textActionsView.setCurrentTextAlignment(captionsStyle.alignment);
                    captionsBottomSheet.getBinding().textActionsView.setTextFillBackground(captionsStyle.isTextFillBackground);
                    // For textStyleId 0, the stored color is reselected, but only while the holder
                    // is DEFAULT. Any other id clears the color selection.
                    if (captionsStyle.textStyleId == 0L) {
                        if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().getSelectedTextStyleHolder(), DefaultStyle.DEFAULT)) {
                            captionsBottomSheet.getColorAdapter().selectByColorValue(captionsStyle.selectedColorRes);
                        }
                    } else {
                        captionsBottomSheet.getColorAdapter().setSelectedPosition(-1);
                    }
                    RecyclerView recyclerView = captionsBottomSheet.getBinding().captionsTextColorRecyclerView;
                    // The color list scrolls to the selected color. A -1 (no selection) is
                    // clamped to 0, so the list goes to its start.
                    int i2 = captionsBottomSheet.getColorAdapter().selectedPosition;
                    if (i2 < 0) {
                        i2 = 0;
                    }
                    recyclerView.scrollToPosition(i2);
                }
                return unit;
            case 4:
                CaptionLanguage captionLanguage = (CaptionLanguage) obj;
                // The label comes from the language's labelRes.
                captionsBottomSheet.getBinding().languageTV.setText(captionLanguage.labelRes);
                return unit;
            case 5:
                updateList((List) obj);
                return unit;
            case 6:
                updateList((List) obj);
                return unit;
            case 7:
                updateList((List) obj);
                return unit;
            case 8:
                updateList((List) obj);
                return unit;
            case 9:
                PlayableCaptionSegment playableCaptionSegment = (PlayableCaptionSegment) obj;
                String str3 = "Scroll to segment = " + playableCaptionSegment;
                EffectUtils.checkParameterNotNull(str3, "message");
                Log.d("CaptionsProcessor", str3);
                // A smooth scroll reuses the one scroller from scrollerLazy, so its target is set
                // before it starts. Without a layout manager, no scroll happens.
                boolean z = playableCaptionSegment.isSmoothScroll;
                int i3 = playableCaptionSegment.position;
                if (z) {
                    RecyclerView recyclerView2 = captionsBottomSheet.getBinding().captionsPreviewList;
                    EffectUtils.checkExpressionNotNull(recyclerView2, "binding.captionsPreviewList");
                    Lazy scrollerLazy = captionsBottomSheet.scrollerLazy;
                    ((CaptionsPreviewScroller) scrollerLazy.getValue()).setTargetPosition(i3);
                    RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll((CaptionsPreviewScroller) scrollerLazy.getValue());
                    }
                } else {
                    // Without a smooth scroll, the list jumps straight to the position with no
                    // animation.
                    captionsBottomSheet.getBinding().captionsPreviewList.scrollToPosition(i3);
                }
                return unit;
            case 10:
                onAvailabilityChanged((Boolean) obj);
                return unit;
            case 11:
                PlaybackState captionsActionState = (PlaybackState) obj;
                String sb2 = "Received captions action state = " + captionsActionState;
                EffectUtils.checkParameterNotNull(sb2, "message");
                Log.d("CaptionsProcessor", sb2);
                CaptionsPanelBinding binding = captionsBottomSheet.getBinding();
                // Each state selects one of the sheet's lazily built view sets for
                // setVisibleViews. A state that matches none of the branches changes nothing.
                if (captionsActionState instanceof PlaybackProgress) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.progressViews.getValue());
                    PlaybackProgress playbackProgress = (PlaybackProgress) captionsActionState;
                    // Progress is shown twice, as the bar's value and as text. For example, 42 is
                    // set on the bar and also formatted through captions_progress_percent.
                    binding.captionProgress.setProgress(playbackProgress.progress);
                    String string = captionsBottomSheet.getResources().getString(R.string.captions_progress_percent, Integer.valueOf(playbackProgress.progress));
                    binding.captionProgressTV.setText(string);
                } else if (EffectUtils.areEqual(captionsActionState, Playback.PAUSED)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.pausedViews.getValue());
                } else if (EffectUtils.areEqual(captionsActionState, Playback.PLAYING)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.playingViews.getValue());
                } else if (EffectUtils.areEqual(captionsActionState, Ended.INSTANCE)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.endedViews.getValue());
                } else if (EffectUtils.areEqual(captionsActionState, Idle.INSTANCE)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.idleViews.getValue());
                } else if (EffectUtils.areEqual(captionsActionState, Loading.INSTANCE)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.loadingViews.getValue());
                }
                return unit;
            case 12:
                updateList((List) obj);
                return unit;
            case 13:
                onCaptionItemChanged((CheckableData) obj);
                return unit;
            case 14:
                onCaptionItemChanged((CheckableData) obj);
                return unit;
            default:
                // A typeface pick updates the effect selection in the view model first, then
                // reapplies the current style.
                JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) obj;
                EffectUtils.checkParameterNotNull(jallaLioTypeface, "it");
                captionsBottomSheet.getViewModel().updateEffectSelection(jallaLioTypeface);
                captionsBottomSheet.applyCurrentStyle();
                return unit;
        }
    }

    /**
     * Ids 5 (languages) and 6 (text styles) set items and then notify a full data change. Ids 7
     * (style groups) and 8 (preview) only set items. The default (id 12) submits the typefaces and
     * then scrolls to the checked one.
     */
    public final void updateList(List list) {
        int i = this.$r8$classId;
        CaptionsBottomSheet captionsBottomSheet = this.this$0;
        switch (i) {
            case 5:
                captionsBottomSheet.languagesAdapter.submitList(list);
                // After the submit, notifyDataSetChanged rebinds every row of the adapter.
                captionsBottomSheet.languagesAdapter.notifyDataSetChanged();
                return;
            case 6:
                captionsBottomSheet.textStylesAdapter.submitList(list);
                captionsBottomSheet.textStylesAdapter.notifyDataSetChanged();
                return;
            case 7:
                captionsBottomSheet.textStyleGroupsAdapter.submitList(list);
                return;
            case 8:
                ((CaptionsPreviewAdapter) captionsBottomSheet.previewAdapter.getValue()).submitList(list);
                return;
            default:
                ((TypefaceAdapter) captionsBottomSheet.typefaceAdapter.getValue()).submitList(list, () -> captionsBottomSheet.scrollToCheckedTypeface(list));
                return;
        }
    }
}
