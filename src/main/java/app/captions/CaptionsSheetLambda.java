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

import app.camera.ui.PipFragmentFactory;

import app.effects.ui.DefaultStyle;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import valdevio.CaptionsEditorViewModel;
import valdevio.EffectsSyncJob;
import valdevio.SaveCaptions;

// One class for several lambdas of the captions sheet; $r8$classId picks the body.
public final class CaptionsSheetLambda extends Lambda implements Function0 {
    /**
     * $r8$classId picks the body in invoke, runAction, getViewsForState and getPeekHeight. Ids 0
     * to 6 give view sets, 7 the preview adapter, 8 and 10 actions, 9 the color adapter, 11 the
     * scroller, 12 to 14 heights, and any other id the typeface adapter.
     */
    public final int $r8$classId;
    public final CaptionsBottomSheet this$0;

    public CaptionsSheetLambda(int i, CaptionsBottomSheet captionsBottomSheet) {
        super(0);
        this.$r8$classId = i;
        this.this$0 = captionsBottomSheet;
    }

    /**
     * Only ids 8 and 10 reach here. Id 8 resets the processing state before handing an
     * EffectsSyncJob to qc.k_2.Z; id 10 takes the default branch.
     */
    public final void runAction() {
        switch (this.$r8$classId) {
            case 8:
                PipFragmentFactory pipFragmentFactory = CaptionsBottomSheet.Companion;
                CaptionsEditorViewModel viewModel = this.this$0.getViewModel();
                viewModel.resetProcessingState();
                qc.k_2.Z(b7.a_2.h0(viewModel), null, 0, new EffectsSyncJob(viewModel, null), 3);
                return;
            default:
                PipFragmentFactory pipFragmentFactory2 = CaptionsBottomSheet.Companion;
                CaptionsBottomSheet captionsBottomSheet = this.this$0;
                CaptionsEditorViewModel viewModel2 = captionsBottomSheet.getViewModel();
                // The segments are emptied before updateCaptionsSegments runs, so the update reads
                // the empty list. The save comes after that, and the sheet is dismissed last.
                viewModel2.localCaptionsSegments.l(EmptyList.INSTANCE);
                viewModel2.updateCaptionsSegments();
                CaptionsEditorViewModel viewModel3 = captionsBottomSheet.getViewModel();
                viewModel3.getClass();
                qc.k_2.u0(new SaveCaptions(viewModel3, null));
                captionsBottomSheet.dismiss();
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
                PipFragmentFactory pipFragmentFactory = CaptionsBottomSheet.Companion;
                CaptionsBottomSheet captionsBottomSheet2 = this.this$0;
                // Preview height is the sheet height minus the divider top margin and the header
                // height, in pixels, truncated to int. For example, 1200 - 16.5 - 56 = 1127.5,
                // which gives 1127.
                return new CaptionsPreviewAdapter((int) (((Number) captionsBottomSheet2.heightLazy.getValue()).intValue() - captionsBottomSheet2.getResources().getDimension(R.dimen.captions_bottom_sheet_divider_margin_top) - captionsBottomSheet2.getResources().getDimension(R.dimen.captions_bottom_sheet_header_height)));
            case 8:
                runAction();
                return unit;
            case 9:
                CaptionsProcessorLambda colorSelectedLambda = new CaptionsProcessorLambda(1, captionsBottomSheet);
                ColorAdapter colorAdapter = new ColorAdapter((int) captionsBottomSheet.getResources().getDimension(R.dimen.captions_colors_margin), colorSelectedLambda);
                Lazy lazyValue = captionsBottomSheet.analyticsLazy;
                colorAdapter.setItems(((TextColorPalette) lazyValue.getValue()).paletteIds);
                // A color is preselected only while the text source is DEFAULT. It uses the
                // palette value that nf.p_2.X0 returns from paletteIds.
                if (EffectUtils.areEqual(captionsBottomSheet.getViewModel().selectedTextSource, DefaultStyle.DEFAULT)) {
                    colorAdapter.selectByColorValue(((Number) nf.p_2.X0(((TextColorPalette) lazyValue.getValue()).paletteIds)).intValue());
                }
                return colorAdapter;
            case 10:
                runAction();
                return unit;
            case 11:
                CaptionsBottomSheet captionsBottomSheet3 = this.this$0;
                Context context = captionsBottomSheet3.getContext();
                return new CaptionsPreviewScroller(captionsBottomSheet3, context);
            case 12:
                return getPeekHeight();
            case 13:
                return getPeekHeight();
            case 14:
                return getPeekHeight();
            default:
                CaptionsProcessorLambda typefaceSelectedLambda = new CaptionsProcessorLambda(15, captionsBottomSheet);
                return new TypefaceAdapter(typefaceSelectedLambda);
        }
    }

    /**
     * Ids 1 to 6 each list the views shown for one sheet state. Id 0 lists every managed view.
     * captionsTextColorList appears twice there, but the set keeps it once.
     */
    public final Set getViewsForState() {
        switch (this.$r8$classId) {
            case 0:
                PipFragmentFactory pipFragmentFactory = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding.captionsLanguagesList, binding.languageText, binding.view, binding.closeButton, binding.doneButton, binding.captionsPreviewList, binding.divider, binding.clearButton, binding.styleButton, binding.editButton, binding.playButton, binding.noSpeechRecognizedText, binding.textActionsView, binding.captionsTextColorList, binding.captionProgressText, binding.creatingCaptionsText, binding.captionProgress, binding.captionsTextTypefaceList, binding.captionsTextColorList, binding.checkYourConnectionText, binding.noInternetConnectionText, binding.tryAgainButton, binding.textStyleGroupList, binding.textStyleList});
            case 1:
                PipFragmentFactory pipFragmentFactory2 = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding2 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding2.captionsLanguagesList, binding2.doneButton});
            case 2:
                PipFragmentFactory pipFragmentFactory3 = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding3 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding3.view, binding3.closeButton, binding3.doneButton, binding3.textActionsView});
            case 3:
                PipFragmentFactory pipFragmentFactory4 = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding4 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding4.view, binding4.closeButton, binding4.doneButton, binding4.playButton, binding4.languageText, binding4.editButton, binding4.styleButton, binding4.clearButton, binding4.divider, binding4.captionsPreviewList});
            case 4:
                PipFragmentFactory pipFragmentFactory5 = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding5 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding5.view, binding5.closeButton, binding5.languageText, binding5.divider, binding5.checkYourConnectionText, binding5.noInternetConnectionText, binding5.tryAgainButton});
            case 5:
                PipFragmentFactory pipFragmentFactory6 = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding6 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding6.view, binding6.closeButton, binding6.languageText, binding6.divider, binding6.noSpeechRecognizedText});
            default:
                PipFragmentFactory pipFragmentFactory7 = CaptionsBottomSheet.Companion;
                CaptionsPanelBinding binding7 = this.this$0.getBinding();
                return AppLogs.asSet(new View[]{binding7.view, binding7.languageText, binding7.closeButton, binding7.captionProgressText, binding7.creatingCaptionsText, binding7.captionProgress, binding7.divider});
        }
    }

    /**
     * Id 12 reads MAX_HEIGHT and id 14 (the default branch) reads PEEK_HEIGHT from the fragment
     * arguments. Both fall back to 0 when the key is absent.
     */
    public final Integer getPeekHeight() {
        switch (this.$r8$classId) {
            case 12:
                return this.this$0.getArguments().getInt("MAX_HEIGHT", 0);
            case 13:
                // The cast binds before the doubling. A padding of 7.5f gives (int) 7.5f * 2 = 14,
                // not 15.
                return (int) this.this$0.getResources().getDimension(R.dimen.captions_preview_padding_vertical) * 2;
            default:
                return this.this$0.getArguments().getInt("PEEK_HEIGHT", 0);
        }
    }
}
