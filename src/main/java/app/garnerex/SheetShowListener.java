/*
 * Sets up a bottom sheet when its dialog is first shown, with one branch for each kind of owner
 * fragment. For kinds 3, 4 and 8 the branch finds the design_bottom_sheet view, gives its behavior
 * a peek height taken from the owner, collapses it, turns off dragging and stops a touch outside
 * from cancelling the dialog. Kind 7 instead makes the sheet 90% of the screen height. It then
 * sets up the owner's sticker grid, search field, retry button and search visibility. The dialog
 * and owner are fixed at construction, so each branch's casts must match its kind.
 */
package app.garnerex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.draft.FragmentCompanion;
import app.editor.SpacingConfig;
import app.editor.SpacingItemDecoration;
import app.editor.binding.EditorStickersBinding;
import app.editor3.BaseEditorDialog;
import app.files.DebouncedTextWatcher;
import app.search.SearchCallbackLambda;
import app.sticker.api.DefaultPickerMode;
import app.sticker.api.GifPickerConfigurations;
import app.ui2.TextStyleBottomSheetFragment;
import editor.stickers.EditorStickersFragment;
import editor.stickers.StickerAdapter;
import editor.stickers.StickerSpanSizeLookup;
import editor.stickers.StickersEventHandler;
import editor.stickers.StickersFragmentLambda;
import app.editor4.EffectUtils;

/**
 * The show listener of the sheets built in this version, with the kind numbers of
 * BottomSheetShowListener: 3 BaseEditorDialog, 4 the V2 captions sheet (app.editor3.CaptionsBottomSheet),
 * 7 EditorStickersFragment, 8 TextStyleBottomSheetFragment. A mismatched pair fails with ClassCastException on show; any other
 * kind does nothing.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Chooses the branch in onShow. It is set once, together with the dialog and owner it must
     * match.
     */
    public final int index;
    public final Dialog dialog;
    public final androidx.fragment.app.Fragment owner;

    /**
     * The kind comes last in the arguments, after the dialog and the owner.
     */
    public SheetShowListener(Dialog dialog, androidx.fragment.app.Fragment owner2, int i) {
        this.index = i;
        this.dialog = dialog;
        this.owner = owner2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.index;
        Dialog dialog = this.dialog;
        androidx.fragment.app.Fragment obj = this.owner;
        // Case 7 relies on i2 being 0 (View.VISIBLE).
        int i2 = 0;
        switch (i) {
            case 3:
                BackPressDialog backPressDialog3 = (BackPressDialog) dialog;
                BaseEditorDialog baseEditorDialog = (BaseEditorDialog) obj;
                int i5 = BaseEditorDialog.DEFAULT_THEME;
                EffectUtils.checkParameterNotNull(backPressDialog3, "$this_apply");
                EffectUtils.checkParameterNotNull(baseEditorDialog, "this$0");
                // Without the sheet view this branch does nothing at all, not even the
                // touch-outside setting.
                View findViewById4 = backPressDialog3.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById4 != null) {
                    BottomSheetBehavior from2 = BottomSheetBehavior.from(findViewById4);
                    EffectUtils.requireNonNullMsg(from2, "from(this)");
                    // The peek height is whatever the owner's viewModelLazy holds, read as a
                    // Number and taken as pixels.
                    from2.setPeekHeight(((Number) baseEditorDialog.viewModelLazy.getValue()).intValue());
                    // State 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet opens at the
                    // peek height just set. With dragging off, the user cannot pull it away from
                    // that height.
                    from2.setState(4);
                    from2.setDraggable(false);
                    backPressDialog3.setCanceledOnTouchOutside(false);
                    return;
                }
                return;
            case 4:
                // The captions sheet opens at its container's height and stays until closed: not
                // draggable, not cancelled by a touch outside.
                app.editor3.CaptionsBottomSheet captionsBottomSheet = (app.editor3.CaptionsBottomSheet) obj;
                EffectUtils.checkParameterNotNull(dialog, "$this_apply");
                // Unlike kinds 3 and 8, the dialog is not cast to BackPressDialog, so any Dialog
                // works for this kind.
                View sheetView = dialog.findViewById(R.id.design_bottom_sheet);
                if (sheetView != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                    behavior.setPeekHeight(captionsBottomSheet.getContainerHeight());
                    behavior.setState(4);
                    behavior.setDraggable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                return;
            case 7:
                EditorStickersFragment editorStickersFragment = (EditorStickersFragment) obj;
                EffectUtils.checkParameterNotNull(dialog, "$this_apply");
                EffectUtils.checkParameterNotNull(editorStickersFragment, "this$0");
                View findViewById8 = dialog.findViewById((int) R.id.design_bottom_sheet);
                // If the sheet view is missing, only the height step is skipped; the list and
                // search setup below still runs.
                if (findViewById8 != null) {
                    // 90% of the display height, truncated to an int. A 2000-pixel display gives
                    // 1800, which is used both as the layout height and as the peek height.
                    int i7 = (int) (editorStickersFragment.getResources().getDisplayMetrics().heightPixels * 0.9d);
                    findViewById8.getLayoutParams().height = i7;
                    // Changing the existing layout params in place does not lay the view out again
                    // by itself, so requestLayout is needed.
                    findViewById8.requestLayout();
                    BottomSheetBehavior.from(findViewById8).setPeekHeight(i7);
                }
                EditorStickersBinding binding33 = editorStickersFragment.getBinding();
                RecyclerView recyclerView2 = binding33.stickersList;
                Context context3 = recyclerView2.getContext();
                EffectUtils.requireNonNullMsg(context3, "context");
                int dimensionPixelSize5 = context3.getResources().getDimensionPixelSize(R.dimen.editor_sticker_margin);
                Context context4 = recyclerView2.getContext();
                EffectUtils.requireNonNullMsg(context4, "context");
                // Splits the screen width into four columns after taking off four item margins and
                // two screen paddings. With a 1080-pixel width, an 8-pixel margin and a 16-pixel
                // padding: (1080 - 32 - 32) / 4 = 254.
                int dimensionPixelSize6 = ((editorStickersFragment.getResources().getDisplayMetrics().widthPixels - (dimensionPixelSize5 * 4)) - (context4.getResources().getDimensionPixelSize(R.dimen.editor_sticker_screen_padding) * 2)) / 4;
                StickerAdapter stickerAdapter = (StickerAdapter) editorStickersFragment.statusProvider.getValue();
                stickerAdapter.setItemWidth(dimensionPixelSize6);
                recyclerView2.setAdapter(stickerAdapter);
                recyclerView2.getContext();
                // Four spans, matching the divisor of the width calculation. The owner's
                // StickerSpanSizeLookup gets this manager and decides how many spans each item
                // takes.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView2.getContext(), 4);
                gridLayoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(editorStickersFragment, gridLayoutManager));
                recyclerView2.setLayoutManager(gridLayoutManager);
                recyclerView2.addOnScrollListener(editorStickersFragment.getSpacingDecoration());
                // The same margin on all four sides of each item, the margin that was subtracted
                // four times in the width calculation.
                recyclerView2.addItemDecoration(new SpacingItemDecoration(new SpacingConfig(dimensionPixelSize5, dimensionPixelSize5, dimensionPixelSize5, dimensionPixelSize5)));
                // With no item animator, list changes show at once without animation.
                recyclerView2.setItemAnimator((RecyclerView.ItemAnimator) null);
                StickersEventHandler stickersEventHandler = new StickersEventHandler(editorStickersFragment, 0);
                EditorSearchView editorSearchView2 = binding33.searchView;
                EditText editText2 = (EditText) editorSearchView2.binding.editorSearchTextView;
                EffectUtils.requireNonNullMsg(editText2, "binding.editorSearchTextView");
                // Each edit of the search text goes through DebouncedTextWatcher and then to the
                // stickers event handler by way of SearchCallbackLambda kind 3. The done action is
                // handled separately by StickersFragmentLambda kind 1.
                editText2.addTextChangedListener(new DebouncedTextWatcher(300, new SearchCallbackLambda(3, stickersEventHandler), editText2));
                editorSearchView2.setOnDoneActionListener(new StickersFragmentLambda(editorStickersFragment, 1));
                // The retry button of the no-connection view uses the owner's retry listener.
                binding33.editorStickersNoConnection.getRoot().findViewById(R.id.noConnectionRetryButton).setOnClickListener(editorStickersFragment.getRetryClickListener());
                EditorSearchView editorSearchView3 = binding33.searchView;
                // The search field shows only in DefaultPickerMode.DEFAULT. Any other picker mode
                // sets it to 8, which is View.GONE.
                editorSearchView3.setVisibility(!EffectUtils.areEqual(((GifPickerConfigurations) editorStickersFragment.loadingViewModel.getValue()).mode, DefaultPickerMode.DEFAULT) ? 8 : i2);
                return;
            case 8:
                BackPressDialog backPressDialog5 = (BackPressDialog) dialog;
                TextStyleBottomSheetFragment textStyleBottomSheetFragment = (TextStyleBottomSheetFragment) obj;
                FragmentCompanion fragmentCompanion5 = TextStyleBottomSheetFragment.Companion;
                EffectUtils.checkParameterNotNull(backPressDialog5, "$this_apply");
                EffectUtils.checkParameterNotNull(textStyleBottomSheetFragment, "this$0");
                View findViewById9 = backPressDialog5.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById9 != null) {
                    BottomSheetBehavior from5 = BottomSheetBehavior.from(findViewById9);
                    EffectUtils.requireNonNullMsg(from5, "from(this)");
                    // The peek height comes from the style sheet's background height; the
                    // collapse, drag and touch-outside settings are the same as for kind 3.
                    from5.setPeekHeight(textStyleBottomSheetFragment.getBackgroundHeight());
                    from5.setState(4);
                    from5.setDraggable(false);
                    backPressDialog5.setCanceledOnTouchOutside(false);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
