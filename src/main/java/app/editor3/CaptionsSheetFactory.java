/*
 * Supplies the captions sheet with values and actions from one no-argument function whose actionId
 * picks the result. Ids 0 to 6 return sets of bound views for the sheet's layout states. Ids 7 and
 * 9 and any unlisted id build adapters, 11 builds a smooth scroller, and 12 to 14 return integer
 * heights from arguments or resources. Ids 8 and 10 run side effects through runCaptionAction and
 * return Unit. Each invoke builds its result anew, reading the sheet's binding, resources,
 * arguments and view model at that moment.
 */
package app.editor3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.captions2.CaptionsPreviewAdapter;
import app.captions2.ColorAdapter;
import app.captions2.TypefaceAdapter;
import app.captions5.CaptionsProcessor;
import app.captions5.ResetOriginalsCoroutine;
import kotlin.collections.EmptyList;
import app.editor.binding.CaptionsPanelBinding;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import app.effects.ui.DefaultStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;
import app.jallalio.style.TextColorPalette;
import com.fenriro.sdk.ve.demo.R;

import java.util.Set;

public final class CaptionsSheetFactory extends Lambda implements Function0 {
    /**
     * Fixed at construction; ids outside the listed cases do not fail but take each switch's
     * default branch.
     */
    public final int actionId;
    public final CaptionsBottomSheet fragment;

    public CaptionsSheetFactory(CaptionsBottomSheet captionsBottomSheet, int i) {
        super(0);
        this.actionId = i;
        this.fragment = captionsBottomSheet;
    }

    /**
     * Side-effect actions. Id 8 refreshes the languages, resets the originals in a view-model
     * coroutine and resets the host editor. Any other id empties the captions, commits the edit
     * with false and tells the sheet the captions were cleared.
     */
    public final void runCaptionAction() {
        int actionId = this.actionId;
        CaptionsBottomSheet fragment = this.fragment;
        switch (actionId) {
            case 8: {
                CaptionsProcessor captionsProcessor = fragment.getViewModel();
                captionsProcessor.updateLanguages();
                // Launched in the view model's scope rather than awaited, so this method does not
                // wait for the reset before resetting the host.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(captionsProcessor), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetOriginalsCoroutine(captionsProcessor));
                app.captions.CaptionsBottomSheetCallback captionsApplyActionsCallback = fragment.getCallback();
                if (captionsApplyActionsCallback != null) {
                    // The host callback is assumed to be a VideoEditorFragment; another
                    // implementation would fail this cast.
                    VideoEditorFragment videoEditorFragment = (VideoEditorFragment) captionsApplyActionsCallback;
                    videoEditorFragment.updateNextButton(false);
                    videoEditorFragment.getViewModel().resetViewState();
                }
                return;
            }
            default: {
                CaptionsProcessor captionsProcessor = fragment.getViewModel();
                // The mediator is emptied before the edit is committed and before the sheet is
                // notified.
                captionsProcessor.captionsMediator.setValue(EmptyList.INSTANCE);
                captionsProcessor.captionsEditor.commitEdit(false);
                fragment.onCaptionsCleared();
                return;
            }
        }
    }

    /**
     * Returns Object because the result type depends on the id; callers cast to the view set,
     * adapter, scroller, height or Unit they expect.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int actionId = this.actionId;
        CaptionsBottomSheet fragment = this.fragment;
        switch (actionId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Ids 0 to 6 share collectViews, which switches on the same id.
                return collectViews();
            case 7: {
                // Preview rows get the container height minus the divider top margin and header
                // height, truncated once after the float subtraction, e.g. 1200 - 16.5 - 56 =
                // 1127.5 gives 1127.
                int height = (int) (fragment.getContainerHeight()
                        - fragment.getResources().getDimension(R.dimen.captions_bottom_sheet_divider_margin_top)
                        - fragment.getResources().getDimension(R.dimen.captions_bottom_sheet_header_height));
                return new CaptionsPreviewAdapter(height);
            }
            case 8:
                runCaptionAction();
                return unit;
            case 9: {
                int dimension = (int) fragment.getResources().getDimension(R.dimen.captions_colors_margin);
                // Color clicks are routed through a CaptionsHandler created with id 1.
                CaptionsHandler captionsHandler = new CaptionsHandler(fragment, 1);
                ColorAdapter colorAdapter = new ColorAdapter(dimension, captionsHandler);
                TextColorPalette palette = fragment.getTextColorPalette();
                colorAdapter.submitList(palette.paletteIds);
                // The first palette color is preselected only while the view model's alignment
                // equals DefaultStyle.DEFAULT; an empty palette would make get(0) throw.
                if (EffectUtils.areEqual(fragment.getViewModel().alignment, DefaultStyle.DEFAULT)) {
                    colorAdapter.selectByColorValue(((Number) palette.paletteIds.get(0)).intValue());
                }
                return colorAdapter;
            }
            case 10:
                runCaptionAction();
                return unit;
            case 11: {
                Context context = fragment.getContext();
                // getContext may return null when the sheet is detached, and the scroller receives
                // it as is.
                return new CenteredSmoothScroller(fragment, context);
            }
            case 12:
            case 13:
            case 14:
                // Ids 12 to 14 return boxed heights from getSheetHeight.
                return getSheetHeight();
            default: {
                // Any id not listed above builds the typeface adapter, whose clicks go through a
                // CaptionsHandler created with id 15.
                CaptionsHandler captionsHandler = new CaptionsHandler(fragment, 15);
                return new TypefaceAdapter(captionsHandler);
            }
        }
    }

    /**
     * Returns the views that make up one sheet state for the given id. Id 0 lists all 24 views,
     * and every other set is a subset of it; id 6 and any unlisted id share the default set.
     */
    public final Set collectViews() {
        int actionId = this.actionId;
        CaptionsBottomSheet fragment = this.fragment;
        switch (actionId) {
            case 0: {
                CaptionsPanelBinding binding = fragment.getBinding();
                View[] views = new View[24];
                views[0] = binding.captionsLanguagesList;
                views[1] = binding.languageTV;
                views[2] = binding.view;
                views[3] = binding.closeButton;
                views[4] = binding.doneButton;
                views[5] = binding.captionsPreviewList;
                views[6] = binding.divider;
                views[7] = binding.clearButton;
                views[8] = binding.styleButton;
                views[9] = binding.editButton;
                views[10] = binding.playButton;
                views[11] = binding.noSpeechRecognizedTV;
                views[12] = binding.textActionsView;
                views[13] = binding.captionsTextTypefaceRecyclerView;
                views[14] = binding.captionProgressTV;
                views[15] = binding.creatingCaptions;
                views[16] = binding.captionProgress;
                views[17] = binding.captionsTextColorRecyclerView;
                views[18] = binding.textStyleGroupList;
                views[19] = binding.checkYourConnectionTV;
                views[20] = binding.noInternetConnectionTV;
                views[21] = binding.tryAgainButton;
                views[22] = binding.textStyleList;
                views[23] = binding.snackbarAnchor;
                return AppLogs.setOf(views);
            }
            case 1: {
                CaptionsPanelBinding binding = fragment.getBinding();
                View[] views = new View[2];
                RecyclerView captionsLanguagesList = binding.captionsLanguagesList;
                // Only this case checks its two views for null before building the set.
                EffectUtils.checkExpressionValueIsNotNull(captionsLanguagesList, "captionsLanguagesList");
                views[0] = captionsLanguagesList;
                ImageView doneButton = binding.doneButton;
                EffectUtils.checkExpressionValueIsNotNull(doneButton, "doneButton");
                views[1] = doneButton;
                return AppLogs.setOf(views);
            }
            case 2: {
                CaptionsPanelBinding binding = fragment.getBinding();
                return AppLogs.setOf(new View[]{binding.view, binding.closeButton, binding.doneButton, binding.textActionsView});
            }
            case 3: {
                CaptionsPanelBinding binding = fragment.getBinding();
                return AppLogs.setOf(new View[]{binding.view, binding.closeButton, binding.doneButton, binding.playButton,
                        binding.languageTV, binding.editButton, binding.styleButton, binding.clearButton, binding.divider,
                        binding.captionsPreviewList});
            }
            case 4: {
                CaptionsPanelBinding binding = fragment.getBinding();
                return AppLogs.setOf(new View[]{binding.view, binding.closeButton, binding.languageTV, binding.divider,
                        binding.checkYourConnectionTV, binding.noInternetConnectionTV, binding.tryAgainButton});
            }
            case 5: {
                CaptionsPanelBinding binding = fragment.getBinding();
                return AppLogs.setOf(new View[]{binding.view, binding.closeButton, binding.languageTV, binding.divider,
                        binding.noSpeechRecognizedTV});
            }
            default: {
                CaptionsPanelBinding binding = fragment.getBinding();
                return AppLogs.setOf(new View[]{binding.view, binding.languageTV, binding.closeButton,
                        binding.captionProgressTV, binding.creatingCaptions, binding.captionProgress, binding.divider});
            }
        }
    }

    /**
     * Height source by id: 12 reads MAX_HEIGHT and any id other than 12 or 13 reads PEEK_HEIGHT,
     * defaulting to 0 when the key is absent, while 13 is derived from resources. requireArguments
     * throws when the sheet has no arguments.
     */
    public final Integer getSheetHeight() {
        int actionId = this.actionId;
        Fragment fragment = this.fragment;
        switch (actionId) {
            case 12:
                return fragment.requireArguments().getInt("MAX_HEIGHT", 0);
            case 13:
                // The dimension is truncated before doubling, e.g. 12.5 becomes 12 and then 24,
                // not 25.
                return (int) fragment.getResources().getDimension(R.dimen.captions_preview_padding_vertical) * 2;
            default:
                return fragment.requireArguments().getInt("PEEK_HEIGHT", 0);
        }
    }
}
