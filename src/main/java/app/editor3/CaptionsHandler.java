package app.editor3;

import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ui.PipFragmentFactory;
import app.captions2.CaptionsPreviewAdapter;
import app.captions2.TypefaceAdapter;
import app.captions3.CaptionsLanguageItem;
import app.captions3.CaptionsState;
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
import collections.CollectionUtils;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Lambda;
import runtime.LazyValue;
import kotlin.Unit;
import app.enumnames.RunnableWrapper;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

/**
 * One callback type whose behaviour is picked by id, each id handling one kind of value pushed to
 * the captions sheet. Ids 2, 3, 6, 8 and 12 share submitList, 9 and 11 share applyAvailability,
 * and 13 and 14 share applyTrack. Any id above 14 handles a typeface pick.
 */
public final class CaptionsHandler extends Lambda implements Function1 {
    public final int id;
    public final CaptionsBottomSheet sheet;

    public CaptionsHandler(CaptionsBottomSheet captionsBottomSheet, int i) {
        super(1);
        this.id = i;
        this.sheet = captionsBottomSheet;
    }

    /**
     * Id 9 mirrors the flag onto the play button's selected state. Every other id (11 in practice)
     * attaches scrollListener to the preview list when available; otherwise it empties F0 if F0 is
     * present.
     */
    public final void applyAvailability(Boolean bool) {
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            case 9:
                PipFragmentFactory companion = CaptionsBottomSheet.Companion;
                ImageView imageView = captionsBottomSheet.getBinding().playButton;
                EffectUtils.requireNonNullMsg(bool, "it");
                imageView.setSelected(bool.booleanValue());
                return;
            default:
                EffectUtils.requireNonNullMsg(bool, "available");
                if (bool.booleanValue()) {
                    PipFragmentFactory companion2 = CaptionsBottomSheet.Companion;
                    captionsBottomSheet.getBinding().captionsPreviewList.h(captionsBottomSheet.scrollListener);
                    return;
                }
                PipFragmentFactory companion3 = CaptionsBottomSheet.Companion;
                List list2 = captionsBottomSheet.getBinding().captionsPreviewList.F0;
                if (list2 != null) {
                    list2.clear();
                    return;
                }
                return;
        }
    }

    /**
     * Id 13 handles a style pick from the alignment row. Every other id (14 in practice) passes
     * the payload straight to setTextStyleGroup, so its data must be a TextStyle.
     */
    public final void applyTrack(CheckableData checkableData) {
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            case 13:
                EffectUtils.checkParameterNotNull(checkableData, "it");
                PipFragmentFactory companion = CaptionsBottomSheet.Companion;
                // Fill background is switched off before the view model changes, so the re-applied
                // style below starts without it.
                captionsBottomSheet.getBinding().textActionsView.setTextFillBackground(false);
                BaseStyle baseStyle = (BaseStyle) checkableData.data;
                // A style with id 0 clears the color palette selection; any other id sets the
                // selected item to -1.
                if (baseStyle.getId() == 0L) {
                    captionsBottomSheet.getColorPalette().clearSelection();
                } else {
                    captionsBottomSheet.getColorPalette().setSelectedItem(-1);
                }
                CaptionsProcessor viewModel = captionsBottomSheet.getViewModel();
                viewModel.getClass();
                viewModel.setAlignment(baseStyle);
                // Runs after setAlignment so the views pick up the new alignment.
                CaptionsBottomSheet.applyCurrentStyle(captionsBottomSheet);
                return;
            default:
                EffectUtils.checkParameterNotNull(checkableData, "it");
                PipFragmentFactory companion2 = CaptionsBottomSheet.Companion;
                captionsBottomSheet.getViewModel().setTextStyleGroup((TextStyle) checkableData.data);
                return;
        }
    }

    /**
     * The type of obj must match the id, or the cast throws ClassCastException. Every branch
     * returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        DefaultStyle defaultStyle = DefaultStyle.DEFAULT;
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            case 0:
                // Rebuilds the language items so that exactly the picked language is marked. For
                // example, items A, B, C with B picked give A false, B true, C false. A null
                // current list is passed on as null.
                CaptionsLanguageItem captionsLanguageItem = (CaptionsLanguageItem) obj;
                EffectUtils.checkParameterNotNull(captionsLanguageItem, "it");
                PipFragmentFactory companion = CaptionsBottomSheet.Companion;
                CaptionLanguage captionLanguage = captionsLanguageItem.captionsLanguage;
                EffectUtils.checkParameterNotNull(captionLanguage, "language");
                MutableLiveData languageItems = captionsBottomSheet.getViewModel().languageItems;
                List<CaptionsLanguageItem> list = (List) languageItems.getValue();
                ArrayList arrayList = null;
                if (list != null) {
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
                    for (CaptionsLanguageItem captionsLanguageItem2 : list) {
                        CaptionLanguage captionLanguage2 = captionsLanguageItem2.captionsLanguage;
                        // Languages are compared by identity, not equals.
                        boolean z2 = captionLanguage == captionLanguage2;
                        EffectUtils.checkParameterNotNull(captionLanguage2, "captionsLanguage");
                        // New items are created every time rather than mutating the old ones, so
                        // observers receive a fresh list.
                        arrayList2.add(new CaptionsLanguageItem(captionLanguage2, z2));
                    }
                    arrayList = arrayList2;
                }
                languageItems.setValue(arrayList);
                return unit;
            case 1:
                // Alignment is forced to DEFAULT first. The palette then follows the picked index
                // only if the view model kept DEFAULT.
                int intValue = ((Number) obj).intValue();
                PipFragmentFactory companion2 = CaptionsBottomSheet.Companion;
                captionsBottomSheet.getViewModel().setAlignment(defaultStyle);
                if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().alignment, defaultStyle)) {
                    captionsBottomSheet.getColorPalette().selectItem(intValue);
                }
                CaptionsBottomSheet.applyCurrentStyle(captionsBottomSheet);
                return unit;
            case 2:
                submitList((List) obj);
                return unit;
            case 3:
                submitList((List) obj);
                return unit;
            case 4:
                // A null style changes nothing. With textStyleId 0 the palette follows
                // selectedColorRes, but only under DEFAULT alignment; any other style id deselects
                // the palette with -1.
                CaptionsStyle captionsStyle = (CaptionsStyle) obj;
                PipFragmentFactory companion3 = CaptionsBottomSheet.Companion;
                if (captionsStyle != null) {
                    captionsBottomSheet.getBinding().textActionsView.setCurrentTextAlignment(captionsStyle.alignment);
                    captionsBottomSheet.getBinding().textActionsView.setTextFillBackground(captionsStyle.isTextFillBackground);
                    if (captionsStyle.textStyleId == 0L) {
                        if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().alignment, defaultStyle)) {
                            captionsBottomSheet.getColorPalette().selectItem(captionsStyle.selectedColorRes);
                        }
                    } else {
                        captionsBottomSheet.getColorPalette().setSelectedItem(-1);
                    }
                    RecyclerView recyclerView = captionsBottomSheet.getBinding().captionsTextColorList;
                    int i2 = captionsBottomSheet.getColorPalette().selectedIndex;
                    // A negative index means nothing is selected, so position 0 is used; for
                    // example, -1 becomes 0.
                    recyclerView.scrollToPosition(i2 >= 0 ? i2 : 0);
                } else {
                    captionsBottomSheet.getClass();
                }
                return unit;
            case 5:
                // Only PlaybackProgress carries a value, and it drives both the bar and the
                // percent text. A state matching none of the branches leaves the visible views as
                // they were.
                CaptionsState captionsState = (CaptionsState) obj;
                String message = "Received captions action state = " + captionsState;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.d("CaptionsProcessor", message);
                Logger2 logger = AppLogs.INSTANCE;
                PipFragmentFactory companion4 = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding2 = captionsBottomSheet.getBinding();
                if (captionsState instanceof PlaybackProgress) {
                    z = true;
                }
                if (z) {
                    CaptionsBottomSheet.setVisibleViews(captionsBottomSheet, (Set) captionsBottomSheet.progressViews.getValue());
                    binding2.captionProgress.setProgress(((PlaybackProgress) captionsState).progress);
                    // The integer progress is formatted into the text; for example, 42 is passed
                    // as the argument.
                    String string = captionsBottomSheet.K().getString(R.string.captions_progress_percent, Integer.valueOf(((PlaybackProgress) captionsState).progress));
                    binding2.captionProgressText.setText(string);
                } else if (EffectUtils.areEqual(captionsState, Playback.PAUSED)) {
                    CaptionsBottomSheet.setVisibleViews(captionsBottomSheet, (Set) captionsBottomSheet.pausedViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Playback.PLAYING)) {
                    CaptionsBottomSheet.setVisibleViews(captionsBottomSheet, (Set) captionsBottomSheet.playingViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Ended.INSTANCE)) {
                    CaptionsBottomSheet.setVisibleViews(captionsBottomSheet, (Set) captionsBottomSheet.endedViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Idle.INSTANCE)) {
                    CaptionsBottomSheet.setVisibleViews(captionsBottomSheet, (Set) captionsBottomSheet.idleViews.getValue());
                } else if (EffectUtils.areEqual(captionsState, Loading.INSTANCE)) {
                    CaptionsBottomSheet.setVisibleViews(captionsBottomSheet, (Set) captionsBottomSheet.loadingViews.getValue());
                }
                return unit;
            case 6:
                submitList((List) obj);
                return unit;
            case 7:
                CaptionLanguage captionLanguage3 = (CaptionLanguage) obj;
                PipFragmentFactory companion5 = CaptionsBottomSheet.Companion;
                captionsBottomSheet.getBinding().languageText.setText(captionLanguage3.labelRes);
                return unit;
            case 8:
                submitList((List) obj);
                return unit;
            case 9:
                applyAvailability((Boolean) obj);
                return unit;
            case 10:
                // Smooth requests reuse one scroller, and non-smooth requests hand the position to
                // h0.
                PlayableCaptionSegment playableCaptionSegment = (PlayableCaptionSegment) obj;
                String message2 = "Scroll to segment = " + playableCaptionSegment;
                EffectUtils.checkParameterNotNull(message2, "message");
                Log.d("CaptionsProcessor", message2);
                Logger2 logger2 = AppLogs.INSTANCE;
                if (playableCaptionSegment.isSmoothScroll) {
                    PipFragmentFactory companion6 = CaptionsBottomSheet.Companion;
                    RecyclerView recyclerView2 = captionsBottomSheet.getBinding().captionsPreviewList;
                    EffectUtils.requireNonNullMsg(recyclerView2, "binding.captionsPreviewList");
                    // The scroller is created once and reused. It gets the segment position in a
                    // before it is handed to the layout manager.
                    LazyValue lazyValue = captionsBottomSheet.scrollerLazy;
                    ((CenteredSmoothScroller) lazyValue.getValue()).setTargetPosition(playableCaptionSegment.position);
                    RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                    // With no layout manager yet, the smooth request is dropped.
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll((CenteredSmoothScroller) lazyValue.getValue());
                    }
                } else {
                    PipFragmentFactory companion7 = CaptionsBottomSheet.Companion;
                    captionsBottomSheet.getBinding().captionsPreviewList.h0(playableCaptionSegment.position);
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
            default:
                // Font selection is updated first, then the whole style is re-applied.
                JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) obj;
                EffectUtils.checkParameterNotNull(jallaLioTypeface, "it");
                PipFragmentFactory companion8 = CaptionsBottomSheet.Companion;
                captionsBottomSheet.getViewModel().updateFontSelection(jallaLioTypeface);
                CaptionsBottomSheet.applyCurrentStyle(captionsBottomSheet);
                return unit;
        }
    }

    /**
     * Id 2 fills the languages and refreshes, 3 fills the typefaces with a follow-up action, 6 the
     * text style groups, 8 the preview, and every other id (12) the text colors with a refresh.
     */
    public final void submitList(List list) {
        int i = this.id;
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        switch (i) {
            case 2:
                captionsBottomSheet.languagesAdapter.submitItems(list);
                captionsBottomSheet.languagesAdapter.refresh();
                return;
            case 3:
                // Only the typeface list gets a follow-up RunnableWrapper, built from the same
                // list and sheet.
                PipFragmentFactory companion = CaptionsBottomSheet.Companion;
                ((TypefaceAdapter) captionsBottomSheet.typefaceAdapter.getValue()).submitItemsThen(list, new RunnableWrapper(list, 28, captionsBottomSheet));
                return;
            case 6:
                captionsBottomSheet.textStyleGroupsAdapter.submitItems(list);
                return;
            case 8:
                PipFragmentFactory companion2 = CaptionsBottomSheet.Companion;
                ((CaptionsPreviewAdapter) captionsBottomSheet.previewAdapter.getValue()).submitItems(list);
                return;
            default:
                captionsBottomSheet.textColorsAdapter.submitItems(list);
                captionsBottomSheet.textColorsAdapter.refresh();
                return;
        }
    }
}
