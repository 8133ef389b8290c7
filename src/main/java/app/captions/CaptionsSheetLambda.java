/*
 * Holds the Function0 bodies for the V1 captions sheet. Most ids build a value: ids 0 to 6 build
 * view sets for the sheet states, 7 the preview adapter, 9 the color adapter, 11 the preview
 * scroller, 12 to 14 height values, and the default id the typeface adapter. Ids 8 and 10 run
 * actions instead and return Unit: 8 stops captions and starts an effects sync, and 10 deletes all
 * captions, starts a save and dismisses the sheet. The color and typeface adapters built here send
 * their picks to CaptionsProcessorLambda ids 1 and 15.
 */
package app.captions;

import android.content.Context;
import android.view.View;

import app.captions2.CaptionsPreviewAdapter;
import app.captions2.ColorAdapter;
import app.captions2.TypefaceAdapter;

import app.jallalio.style.TextColorPalette;

import app.editor.binding.CaptionsPanelBinding;

import com.fenriro.sdk.ve.demo.R;

import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


import app.effects.ui.DefaultStyle;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import valdevio.CaptionsEditorViewModel;
import valdevio.EffectsSyncJob;
import valdevio.SaveCaptionsKt;

// One class for several lambdas of the captions sheet; $r8$classId picks the body.
public final class CaptionsSheetLambda extends Lambda implements Function0 {
    public final int $r8$classId;
    public final CaptionsBottomSheet this$0;

    public CaptionsSheetLambda(int i, CaptionsBottomSheet captionsBottomSheet) {
        super(0);
        this.$r8$classId = i;
        this.this$0 = captionsBottomSheet;
    }

    /**
     * Only ids 8 and 10 reach here. Id 8 stops making captions before an EffectsSyncJob puts the
     * editor's effects back; id 10 takes the default branch.
     */
    public final void runAction() {
        switch (this.$r8$classId) {
            case 8:
                CaptionsEditorViewModel viewModel = this.this$0.getViewModel();
                viewModel.stopCaptions();
                // The sync is launched in the view model's scope rather than the sheet's, and the
                // launch returns without waiting for the sync.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new EffectsSyncJob(viewModel).run(continuation));
                return;
            default:
                CaptionsBottomSheet captionsBottomSheet = this.this$0;
                CaptionsEditorViewModel viewModel2 = captionsBottomSheet.getViewModel();
                // The captions leave the list and the timeline first. The save comes after that,
                // and the sheet is dismissed last.
                viewModel2.deleteAllCaptions();
                CaptionsEditorViewModel viewModel3 = captionsBottomSheet.getViewModel();
                // The save is launched and not awaited, so dismissSheet can run before the save
                // finishes.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SaveCaptionsKt.saveCaptions(viewModel3, continuation));
                captionsBottomSheet.dismissSheet();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.$r8$classId;
        CaptionsBottomSheet captionsBottomSheet = this.this$0;
        switch (i) {
            case 0:
                return getViewsForState();
            case 1:
                return getViewsForState();
            case 2:
                return getViewsForState();
            case 3:
                return getViewsForState();
            case 4:
                return getViewsForState();
            case 5:
                return getViewsForState();
            case 6:
                return getViewsForState();
            case 7:
                CaptionsBottomSheet captionsBottomSheet2 = this.this$0;
                // The preview height is the container height minus the divider's top margin and
                // the header height, truncated to int. For example, 1200 - 16.5 - 56 = 1127.5
                // becomes 1127.
                return new CaptionsPreviewAdapter((int) (captionsBottomSheet2.getContainerHeight() - captionsBottomSheet2.getResources().getDimension(R.dimen.captions_bottom_sheet_divider_margin_top) - captionsBottomSheet2.getResources().getDimension(R.dimen.captions_bottom_sheet_header_height)));
            case 8:
                runAction();
                return unit;
            case 9:
                CaptionsProcessorLambda colorSelectedLambda = new CaptionsProcessorLambda(1, captionsBottomSheet);
                // The color margin is truncated to int before it goes to the adapter. Color picks
                // call CaptionsProcessorLambda id 1.
                ColorAdapter colorAdapter = new ColorAdapter((int) captionsBottomSheet.getResources().getDimension(R.dimen.captions_colors_margin), colorSelectedLambda);
                TextColorPalette palette = captionsBottomSheet.getTextColorPalette();
                // When the source is DEFAULT, paletteIds must hold at least one entry, because its
                // first element is read below.
                colorAdapter.submitList(palette.paletteIds);
                // A color is preselected only while the text source is DEFAULT: the palette's
                // first color.
                if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().getSelectedTextStyleHolder(), DefaultStyle.DEFAULT)) {
                    colorAdapter.selectByColorValue(((Number) palette.paletteIds.get(0)).intValue());
                }
                return colorAdapter;
            case 10:
                runAction();
                return unit;
            case 11:
                CaptionsBottomSheet captionsBottomSheet3 = this.this$0;
                Context context = captionsBottomSheet3.getContext();
                // The scroller keeps a reference to this sheet so it can read centerOffset on
                // every scroll.
                return new CaptionsPreviewScroller(captionsBottomSheet3, context);
            case 12:
                return getPeekHeight();
            case 13:
                return getPeekHeight();
            case 14:
                return getPeekHeight();
            default:
                // Typeface picks go to CaptionsProcessorLambda id 15, which reaches that class's
                // default typeface branch.
                CaptionsProcessorLambda typefaceSelectedLambda = new CaptionsProcessorLambda(15, captionsBottomSheet);
                return new TypefaceAdapter(typefaceSelectedLambda);
        }
    }

    /**
     * Ids 1 to 6 each list the views shown for one sheet state. Id 0 lists every managed view.
     * captionsTextColorRecyclerView appears twice there, but the set keeps it once.
     */
    public final Set getViewsForState() {
        switch (this.$r8$classId) {
            case 0:
                CaptionsPanelBinding binding = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding.captionsLanguagesList, binding.languageTV, binding.view, binding.closeButton, binding.doneButton, binding.captionsPreviewList, binding.divider, binding.clearButton, binding.styleButton, binding.editButton, binding.playButton, binding.noSpeechRecognizedTV, binding.textActionsView, binding.captionsTextColorRecyclerView, binding.captionProgressTV, binding.creatingCaptions, binding.captionProgress, binding.captionsTextTypefaceRecyclerView, binding.captionsTextColorRecyclerView, binding.checkYourConnectionTV, binding.noInternetConnectionTV, binding.tryAgainButton, binding.textStyleGroupList, binding.textStyleList});
            case 1:
                CaptionsPanelBinding binding2 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding2.captionsLanguagesList, binding2.doneButton});
            case 2:
                CaptionsPanelBinding binding3 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding3.view, binding3.closeButton, binding3.doneButton, binding3.textActionsView});
            case 3:
                CaptionsPanelBinding binding4 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding4.view, binding4.closeButton, binding4.doneButton, binding4.playButton, binding4.languageTV, binding4.editButton, binding4.styleButton, binding4.clearButton, binding4.divider, binding4.captionsPreviewList});
            case 4:
                CaptionsPanelBinding binding5 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding5.view, binding5.closeButton, binding5.languageTV, binding5.divider, binding5.checkYourConnectionTV, binding5.noInternetConnectionTV, binding5.tryAgainButton});
            case 5:
                CaptionsPanelBinding binding6 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding6.view, binding6.closeButton, binding6.languageTV, binding6.divider, binding6.noSpeechRecognizedTV});
            default:
                CaptionsPanelBinding binding7 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding7.view, binding7.languageTV, binding7.closeButton, binding7.captionProgressTV, binding7.creatingCaptions, binding7.captionProgress, binding7.divider});
        }
    }

    /**
     * Ids 12 and 14 read the MAX_HEIGHT and PEEK_HEIGHT arguments, and either one falls back to 0
     * when the key is absent. Id 13 is twice the preview's vertical padding.
     */
    public final Integer getPeekHeight() {
        switch (this.$r8$classId) {
            case 12:
                return this.this$0.getArguments().getInt("MAX_HEIGHT", 0);
            case 13:
                // The dimension is truncated before it is doubled. For example, 36.5 px becomes
                // 36, giving 72 rather than 73.
                return (int) this.this$0.getResources().getDimension(R.dimen.captions_preview_padding_vertical) * 2;
            default:
                return this.this$0.getArguments().getInt("PEEK_HEIGHT", 0);
        }
    }
}
