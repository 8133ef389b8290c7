/*
 * Single callback class for the captions bottom sheet whose behaviour is fixed by the id given at
 * construction. Each id handles one kind of update: a tapped language, a picked colour, a new list
 * for an adapter, a captions style, a playback state, the chosen language label, an availability
 * flag, a scroll request, a checked style or a typeface. invoke casts its argument to the type
 * that id expects. It then either acts on the sheet's binding, adapters and view model directly,
 * or hands off to applyAvailability, applyTrack or submitList, which switch on the same id again.
 * Every branch returns Unit.
 */
package app.editor3;

import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.captions2.CaptionsPreviewAdapter;
import app.captions2.TypefaceAdapter;
import app.captions3.CaptionsLanguageItem;
import app.captions3.PlaybackState;
import app.captions3.CaptionsStyle;
import app.captions3.Ended;
import app.captions3.Idle;
import app.captions3.Loading;
import app.captions3.PlayableCaptionSegment;
import app.captions3.Playback;
import app.captions3.PlaybackProgress;
import app.captions4.CaptionLanguage;
import app.captions5.CaptionsProcessor;
import app.draft.CheckableData;
import app.editor.binding.CaptionsPanelBinding;
import app.effects.ui.BaseStyle;
import app.effects.ui.DefaultStyle;
import app.files.Logger2;
import app.text2.TextStyle;
import app.jallalio.style.JallaLioTypeface;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class CaptionsHandler extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke and in each helper; 0 to 14 have their own cases in invoke, and
     * any other value goes to the typeface branch.
     */
    public final int id;
    public final CaptionsBottomSheet sheet;

    public CaptionsHandler(CaptionsBottomSheet captionsBottomSheet, int i) {
        super(1);
        this.id = i;
        this.sheet = captionsBottomSheet;
    }

    /**
     * For id 9 the Boolean marks the play button as selected. For any other id, which is 11 from
     * invoke, it adds the sheet's scroll listener to the preview list when true and removes the
     * list's scroll listeners when false.
     */
    public final void applyAvailability(Boolean bool) {
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            case 9:
                ImageView imageView = captionsBottomSheet.getBinding().playButton;
                EffectUtils.requireNonNullMsg(bool, "it");
                imageView.setSelected(bool.booleanValue());
                return;
            default:
                EffectUtils.requireNonNullMsg(bool, "available");
                if (bool.booleanValue()) {
                    captionsBottomSheet.getBinding().captionsPreviewList.addOnScrollListener(captionsBottomSheet.getScrollListener());
                    return;
                }
                // This clears every scroll listener of the preview list, including any not added
                // in this method.
                captionsBottomSheet.getBinding().captionsPreviewList.clearOnScrollListeners();
                return;
        }
    }

    /**
     * For id 13 the checked item holds a BaseStyle that becomes the view model's alignment; for
     * any other id, which is 14 from invoke, it holds a TextStyle that becomes the text style
     * group.
     */
    public final void applyTrack(CheckableData checkableData) {
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            case 13:
                EffectUtils.checkParameterNotNull(checkableData, "it");
                // Fill background is switched off before the new style is applied.
                captionsBottomSheet.getBinding().textActionsView.setTextFillBackground(false);
                BaseStyle baseStyle = (BaseStyle) checkableData.data;
                // Style id 0 selects the first colour; any other style sets position -1 so no
                // colour shows as chosen.
                if (baseStyle.getId() == 0L) {
                    captionsBottomSheet.getColorAdapter().selectFirst();
                } else {
                    captionsBottomSheet.getColorAdapter().setSelectedPosition(-1);
                }
                CaptionsProcessor viewModel = captionsBottomSheet.getViewModel();
                viewModel.getClass();
                viewModel.setAlignment(baseStyle);
                // Runs after the view model update so the applied style includes the new
                // alignment.
                captionsBottomSheet.applyCurrentStyle();
                return;
            default:
                EffectUtils.checkParameterNotNull(checkableData, "it");
                captionsBottomSheet.getViewModel().setTextStyleGroup((TextStyle) checkableData.data);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        DefaultStyle defaultStyle = DefaultStyle.DEFAULT;
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            // Rebuilds the language list from fresh items, marking only the tapped language as
            // checked, compared by reference. Tapping B in [A, B, C] gives [A unchecked, B
            // checked, C unchecked]. A null current list is set back as null.
            case 0:
                CaptionsLanguageItem captionsLanguageItem = (CaptionsLanguageItem) obj;
                EffectUtils.checkParameterNotNull(captionsLanguageItem, "it");
                CaptionLanguage captionLanguage = captionsLanguageItem.captionsLanguage;
                EffectUtils.checkParameterNotNull(captionLanguage, "language");
                MutableLiveData languageItems = captionsBottomSheet.getViewModel().languageItems;
                List<CaptionsLanguageItem> list = (List) languageItems.getValue();
                ArrayList arrayList = null;
                if (list != null) {
                    ArrayList arrayList2 = new ArrayList(list.size());
                    for (CaptionsLanguageItem captionsLanguageItem2 : list) {
                        CaptionLanguage captionLanguage2 = captionsLanguageItem2.captionsLanguage;
                        boolean z2 = captionLanguage == captionLanguage2;
                        EffectUtils.checkParameterNotNull(captionLanguage2, "captionsLanguage");
                        arrayList2.add(new CaptionsLanguageItem(captionLanguage2, z2));
                    }
                    arrayList = arrayList2;
                }
                languageItems.setValue(arrayList);
                return unit;
            // A picked colour value resets the alignment to DefaultStyle. The matching colour is
            // selected only if the alignment then equals DefaultStyle, and the current style is
            // reapplied either way.
            case 1:
                int intValue = ((Number) obj).intValue();
                captionsBottomSheet.getViewModel().setAlignment(defaultStyle);
                if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().alignment, defaultStyle)) {
                    captionsBottomSheet.getColorAdapter().selectByColorValue(intValue);
                }
                captionsBottomSheet.applyCurrentStyle();
                return unit;
            // Ids 2, 3, 6, 8 and 12 all pass their list to submitList, which picks the adapter by
            // the same id.
            case 2:
                submitList((List) obj);
                return unit;
            case 3:
                submitList((List) obj);
                return unit;
            // A null style leaves every view unchanged. Otherwise alignment and fill background
            // are copied to the text actions view and the colour row is synced.
            case 4:
                CaptionsStyle captionsStyle = (CaptionsStyle) obj;
                if (captionsStyle != null) {
                    captionsBottomSheet.getBinding().textActionsView.setCurrentTextAlignment(captionsStyle.alignment);
                    captionsBottomSheet.getBinding().textActionsView.setTextFillBackground(captionsStyle.isTextFillBackground);
                    // Text style id 0 means a plain colour, which is selected by value only while
                    // the alignment is DefaultStyle; any other text style clears the colour
                    // selection.
                    if (captionsStyle.textStyleId == 0L) {
                        if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().alignment, defaultStyle)) {
                            captionsBottomSheet.getColorAdapter().selectByColorValue(captionsStyle.selectedColorRes);
                        }
                    } else {
                        captionsBottomSheet.getColorAdapter().setSelectedPosition(-1);
                    }
                    RecyclerView recyclerView = captionsBottomSheet.getBinding().captionsTextColorRecyclerView;
                    int i2 = captionsBottomSheet.getColorAdapter().selectedPosition;
                    // Position -1, meaning nothing is selected, scrolls the colour row to its
                    // start instead.
                    recyclerView.scrollToPosition(i2 >= 0 ? i2 : 0);
                } else {
                    captionsBottomSheet.getClass();
                }
                return unit;
            // Shows the view set for the playback state; a PlaybackProgress also fills the
            // progress bar and the percent label. A state matching none of the six cases changes
            // nothing.
            case 5:
                PlaybackState captionsState = (PlaybackState) obj;
                String message = "Received captions action state = " + captionsState;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.d("CaptionsProcessor", message);
                CaptionsPanelBinding binding2 = captionsBottomSheet.getBinding();
                // Only PlaybackProgress is tested by type; the other states are compared with the
                // shared Playback, Ended, Idle and Loading instances.
                if (captionsState instanceof PlaybackProgress) {
                    z = true;
                }
                if (z) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.progressViews.getValue());
                    binding2.captionProgress.setProgress(((PlaybackProgress) captionsState).progress);
                    String string = captionsBottomSheet.getResources().getString(R.string.captions_progress_percent, Integer.valueOf(((PlaybackProgress) captionsState).progress));
                    binding2.captionProgressTV.setText(string);
                } else if (EffectUtils.areEqual(captionsState, Playback.PAUSED)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.pausedViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Playback.PLAYING)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.playingViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Ended.INSTANCE)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.endedViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Idle.INSTANCE)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.idleViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Loading.INSTANCE)) {
                    captionsBottomSheet.setVisibleViews((Set) captionsBottomSheet.loadingViews.getValue());
                }
                return unit;
            case 6:
                submitList((List) obj);
                return unit;
            // Shows the chosen language through its label resource.
            case 7:
                CaptionLanguage captionLanguage3 = (CaptionLanguage) obj;
                captionsBottomSheet.getBinding().languageTV.setText(captionLanguage3.labelRes);
                return unit;
            case 8:
                submitList((List) obj);
                return unit;
            case 9:
                applyAvailability((Boolean) obj);
                return unit;
            // Scrolls the preview list to a caption segment. It either scrolls smoothly, through
            // the sheet's lazily created CenteredSmoothScroller retargeted on each call, or jumps
            // there at once.
            case 10:
                PlayableCaptionSegment playableCaptionSegment = (PlayableCaptionSegment) obj;
                String message2 = "Scroll to segment = " + playableCaptionSegment;
                EffectUtils.checkParameterNotNull(message2, "message");
                Log.d("CaptionsProcessor", message2);
                if (playableCaptionSegment.isSmoothScroll) {
                    RecyclerView recyclerView2 = captionsBottomSheet.getBinding().captionsPreviewList;
                    EffectUtils.requireNonNullMsg(recyclerView2, "binding.captionsPreviewList");
                    Lazy lazyValue = captionsBottomSheet.scrollerLazy;
                    ((CenteredSmoothScroller) lazyValue.getValue()).setTargetPosition(playableCaptionSegment.position);
                    RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                    // With no layout manager the smooth scroll is skipped and the list does not
                    // move.
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll((CenteredSmoothScroller) lazyValue.getValue());
                    }
                } else {
                    captionsBottomSheet.getBinding().captionsPreviewList.scrollToPosition(playableCaptionSegment.position);
                }
                return unit;
            case 11:
                applyAvailability((Boolean) obj);
                return unit;
            case 12:
                submitList((List) obj);
                return unit;
            case 13:
                applyTrack((CheckableData) obj);
                return unit;
            case 14:
                applyTrack((CheckableData) obj);
                return unit;
            // Any id outside 0 to 14 treats the argument as a typeface: the view model records the
            // font choice and the current style is reapplied.
            default:
                JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) obj;
                EffectUtils.checkParameterNotNull(jallaLioTypeface, "it");
                captionsBottomSheet.getViewModel().updateFontSelection(jallaLioTypeface);
                captionsBottomSheet.applyCurrentStyle();
                return unit;
        }
    }

    /**
     * Routes a new list to the adapter that matches the id.
     */
    public final void submitList(List list) {
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            case 2:
                captionsBottomSheet.languagesAdapter.submitList(list);
                // notifyDataSetChanged rebinds every row even where the submitted list brought no
                // change; id 12, through the default branch, does the same.
                captionsBottomSheet.languagesAdapter.notifyDataSetChanged();
                return;
            // The callback given with the list scrolls the typeface list to the checked typeface
            // in that same list.
            case 3:
                ((TypefaceAdapter) captionsBottomSheet.typefaceAdapter.getValue()).submitList(list, () -> captionsBottomSheet.scrollToCheckedTypeface(list));
                return;
            case 6:
                captionsBottomSheet.textStyleGroupsAdapter.submitList(list);
                return;
            case 8:
                ((CaptionsPreviewAdapter) captionsBottomSheet.previewAdapter.getValue()).submitList(list);
                return;
            default:
                captionsBottomSheet.textStyleAdapter.submitList(list);
                captionsBottomSheet.textStyleAdapter.notifyDataSetChanged();
                return;
        }
    }
}
