/*
 * Finishes setting up a bottom-sheet dialog once it is shown, when its view tree can be searched.
 * onShow picks a branch by index, casts the stored dialog and owner fragment to the types that
 * branch expects, looks up the Material sheet container, and sets its height and
 * BottomSheetBehavior peek height. Several branches then wire the owner's binding: track and
 * sticker lists, debounced search fields, throttled buttons, seek bars and their enabled state.
 * When the container is not found, only the sizing is skipped and any wiring in the branch still
 * runs. The constructor just stores its arguments, so every check happens in onShow.
 */
package app.garnerex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import animation2.UiHelpersKt;
import app.camera.reset.SwitchClickListener;
import app.camera.ui.PipFragmentFactory;
import app.captions.CaptionsBottomSheet;
import app.draft.FragmentCompanion;
import app.editor.SpacingConfig;
import app.editor.SpacingItemDecoration;
import app.editor.binding.EditorStickersBinding;
import app.editor.binding.FragmentEditVolumeBinding;
import app.editor.interactions.EditorInteractionsFragment;
import app.editor.model.ExoAudioPlayer;
import app.editor2.SeekBarListener;
import app.editor3.BaseEditorDialog;
import app.editor3.EditorSheetFragment;
import app.files.DebouncedTextWatcher;
import app.zenteto.EditVolumeDialog;
import app.zenteto.ViewClickHandler;
import app.search.SearchCallbackLambda;
import app.sticker.api.DefaultPickerMode;
import app.sticker.api.GifPickerConfigurations;
import app.trimmer.ActionClickHandler;
import app.trimmer.AdvancedAudioVolumeBottomSheet;
import app.trimmer.TrimSeekBarListener;
import app.ui2.TextStyleBottomSheetFragment;
import app.util.AppUtils;
import audio.browser.FeedSourceBase;
import app.base.BaseBottomSheetFragment;
import editor.stickers.EditorStickersFragment;
import editor.stickers.StickerAdapter;
import editor.stickers.StickerSpanSizeLookup;
import editor.stickers.StickersEventHandler;
import editor.stickers.StickersFragmentLambda;
import editor.ui.EffectItemBinding;
import kotlin.Lazy;
import localaudio.LocalGarneRex;
import ui.bindings.GarneRexBinding;
import app.editor4.EffectUtils;

/**
 * One listener type serves several sheets: index picks which owner and dialog classes are expected
 * (0 GarneRexFragment2, 1 GarneRexBottomSheet, 2 CaptionsBottomSheet, 3 BaseEditorDialog,
 * 4 EditorSheetFragment, 5 EditorInteractionsFragment, 6 EditVolumeDialog, 7
 * EditorStickersFragment, 8 TextStyleBottomSheetFragment, any other
 * AdvancedAudioVolumeBottomSheet). A mismatched pair fails with ClassCastException on show.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Fixed at construction together with dialog and owner, and it alone selects the onShow
     * branch, so each instance sets up one kind of sheet.
     */
    public final int index;
    public final Dialog dialog;
    public final androidx.fragment.app.Fragment owner;

    /**
     * Takes the arguments without any check; the null checks and casts run only inside onShow.
     */
    public BottomSheetShowListener(Dialog dialog, androidx.fragment.app.Fragment owner2, int i) {
        this.index = i;
        this.dialog = dialog;
        this.owner = owner2;
    }

    /**
     * The DialogInterface argument is ignored. Each branch works on the stored dialog, which by
     * now is shown and can be searched for the sheet container.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.index;
        Dialog dialog = this.dialog;
        androidx.fragment.app.Fragment obj = this.owner;
        // Starts at 0 and is reused: as the close view's callback kind in case 0, as the
        // permission-granted flag in case 1, and as View.VISIBLE in case 7.
        int i2 = 0;
        switch (i) {
            case 0:
                BackPressDialog backPressDialog = (BackPressDialog) dialog;
                GarneRexFragment2 garneRexFragment2 = (GarneRexFragment2) obj;
                FragmentCompanion fragmentCompanion = GarneRexFragment2.companion;
                // Both values must be non-null. Each branch repeats these two checks before
                // touching them.
                EffectUtils.checkParameterNotNull(backPressDialog, "$this_apply");
                EffectUtils.checkParameterNotNull(garneRexFragment2, "this$0");
                // design_bottom_sheet is the view that the Material bottom sheet dialog wraps its
                // content in. Giving it a layout height and the same peek height makes the sheet
                // open at that full height.
                View findViewById = backPressDialog.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById != null) {
                    // Seventy percent of the screen height, e.g. 2400 px becomes 1680 px; the cast
                    // drops any fraction.
                    int i3 = (int) (((double) findViewById.getResources().getDisplayMetrics().heightPixels) * 0.7d);
                    findViewById.getLayoutParams().height = i3;
                    findViewById.requestLayout();
                    BottomSheetBehavior.from(findViewById).setPeekHeight(i3);
                }
                // All list and listener wiring is skipped when the fragment has no view at this
                // moment.
                if (garneRexFragment2.getView() != null) {
                    GarneRexBinding garneRexBinding = garneRexFragment2.getBinding();
                    // Orientation 1 is vertical, and false keeps the list unreversed. This is set
                    // before the footer check, so it stays in place even if that check throws.
                    garneRexBinding.garneRexTrackList.setLayoutManager(new LinearLayoutManager(garneRexBinding.garneRexTrackList.getContext(), 1, false));
                    // The combined adapter shows the navigator's rows first, then the footer rows.
                    RecyclerView.Adapter<?>[] adapterArr = new RecyclerView.Adapter[2];
                    adapterArr[0] = garneRexFragment2.getNavigator();
                    LoadMoreAdapter loadMoreAdapter = garneRexFragment2.trackFooterAdapter;
                    // trackFooterAdapter must be assigned before the dialog is shown; otherwise
                    // the else branch throws and nothing past the layout manager is wired.
                    if (loadMoreAdapter != null) {
                        adapterArr[1] = loadMoreAdapter;
                        ConcatAdapter concatAdapter = new ConcatAdapter(ConcatAdapter.Config.DEFAULT, adapterArr);
                        RecyclerView recyclerView = garneRexBinding.garneRexTrackList;
                        recyclerView.setAdapter(concatAdapter);
                        EditorSearchView editorSearchView = garneRexBinding.garneRexTrackSearch;
                        editorSearchView.getClass();
                        // The search field posts each query (GarneRexCallback kinds above 7).
                        GarneRexCallback garneRexCallback = new GarneRexCallback(garneRexFragment2, 8);
                        EffectUtils.checkParameterNotNull(garneRexCallback, "listener");
                        EditText editText = (EditText) editorSearchView.binding.editorSearchTextView;
                        EffectUtils.requireNonNullMsg(editText, "binding.editorSearchTextView");
                        SearchCallbackLambda searchCallbackLambda = new SearchCallbackLambda(3, garneRexCallback);
                        // Query text reaches the fragment's callback through SearchCallbackLambda,
                        // here with a delay of 0, where the sticker search uses 300.
                        editText.addTextChangedListener(new DebouncedTextWatcher(0, searchCallbackLambda, editText));
                        AppCompatImageView appCompatImageView = garneRexBinding.garneRexCloseView;
                        EffectUtils.requireNonNullMsg(appCompatImageView, "garneRexCloseView");
                        // Callback kinds: 0 for the close view, 1 for the library view, 2 for the
                        // reset button and 3 for the connection-error button, each behind a
                        // throttled click listener.
                        AppUtils.setThrottledClickListener(appCompatImageView, 3, new GarneRexCallback(garneRexFragment2, i2));
                        AppCompatImageView appCompatImageView2 = garneRexBinding.garneRexLibraryView;
                        EffectUtils.requireNonNullMsg(appCompatImageView2, "garneRexLibraryView");
                        AppUtils.setThrottledClickListener(appCompatImageView2, 3, new GarneRexCallback(garneRexFragment2, 1));
                        // Setting the add, remove and change durations to 0 makes list updates
                        // appear without animation. An animator of another type is left as it is.
                        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                        RecyclerView.ItemAnimator defaultItemAnimator2 = itemAnimator instanceof androidx.recyclerview.widget.DefaultItemAnimator ? (androidx.recyclerview.widget.DefaultItemAnimator) itemAnimator : null;
                        if (defaultItemAnimator2 != null) {
                            defaultItemAnimator2.setAddDuration(0L);
                            defaultItemAnimator2.setRemoveDuration(0L);
                            defaultItemAnimator2.setChangeDuration(0L);
                        }
                        TextView textView = garneRexBinding.garneRexCameraTrackResetBtn;
                        EffectUtils.requireNonNullMsg(textView, "garneRexCameraTrackResetBtn");
                        AppUtils.setThrottledClickListener(textView, 3, new GarneRexCallback(garneRexFragment2, 2));
                        Button button = garneRexBinding.garneRexConnectionErrorBtn;
                        EffectUtils.requireNonNullMsg(button, "garneRexConnectionErrorBtn");
                        AppUtils.setThrottledClickListener(button, 3, new GarneRexCallback(garneRexFragment2, 3));
                    } else {
                        EffectUtils.throwUninitializedProperty("trackFooterAdapter");
                        throw null;
                    }
                }
                return;
            case 1:
                BackAwareDialog backAwareDialog = (BackAwareDialog) dialog;
                GarneRexBottomSheet garneRexBottomSheet = (GarneRexBottomSheet) obj;
                FragmentCompanion fragmentCompanion2 = GarneRexBottomSheet.Companion;
                EffectUtils.checkParameterNotNull(backAwareDialog, "$this_apply");
                EffectUtils.checkParameterNotNull(garneRexBottomSheet, "this$0");
                View findViewById2 = backAwareDialog.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById2 != null) {
                    Context requireContext = garneRexBottomSheet.requireContext();
                    String[] strArr = UiHelpersKt.mediaPermissions;
                    // Looks up the platform navigation_bar_height dimen; if it is absent, the
                    // identifier is 0 and nothing is subtracted. E.g. a 2400 px screen with a 126
                    // px bar gives a 2274 px sheet.
                    int identifier = requireContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    int dimensionPixelSize = identifier > 0 ? requireContext.getResources().getDimensionPixelSize(identifier) : 0;
                    int i4 = findViewById2.getResources().getDisplayMetrics().heightPixels - dimensionPixelSize;
                    findViewById2.getLayoutParams().height = i4;
                    findViewById2.requestLayout();
                    BottomSheetBehavior.from(findViewById2).setPeekHeight(i4);
                }
                // A local library loads tracks only once the stored permission is held; every
                // other source loads them at once.
                FeedSourceBase feedSourceBase = garneRexBottomSheet.getViewModel().config;
                feedSourceBase.getClass();
                if (feedSourceBase instanceof LocalGarneRex) {
                    Context requireContext2 = garneRexBottomSheet.requireContext();
                    String str = garneRexBottomSheet.permission;
                    // 0 is PackageManager.PERMISSION_GRANTED, so i2 becomes 1 only when the
                    // permission is already granted.
                    if (ContextCompat.checkSelfPermission(requireContext2, str) == 0) {
                        i2 = 1;
                    }
                    if (i2 != 0) {
                        garneRexBottomSheet.getViewModel().loadTracks();
                    } else if (garneRexBottomSheet.requireActivity().shouldShowRequestPermissionRationale(str)) {
                        FragmentManager childFragmentManager = garneRexBottomSheet.getChildFragmentManager();
                        EffectUtils.requireNonNullMsg(childFragmentManager, "childFragmentManager");
                        String string = garneRexBottomSheet.getString(R.string.permission_library_description_message);
                        EffectUtils.requireNonNullMsg(string, "getString(R.string.permi\u2026rary_description_message)");
                        String string2 = garneRexBottomSheet.getString(R.string.permission_dialog_allow);
                        EffectUtils.requireNonNullMsg(string2, "getString(com.fenriro.sdk\u2026.permission_dialog_allow)");
                        EffectUtils.showInfoDialog(childFragmentManager, string, string2, false, new ActionFunction(garneRexBottomSheet, 1), new ActionFunction(garneRexBottomSheet, 2));
                    } else {
                        garneRexBottomSheet.permissionLauncher.launch(str);
                    }
                } else {
                    garneRexBottomSheet.getViewModel().loadTracks();
                }
                // Runs for every source, even while a permission request is still open. The player
                // controller, which must be an ExoAudioPlayer, gets a callback built on the view
                // model and then starts position updates.
                TracksViewModel viewModel = garneRexBottomSheet.getViewModel();
                viewModel.getClass();
                androidx.fragment.app.j_2 viewModelCallback = new androidx.fragment.app.j_2(5, viewModel);
                ExoAudioPlayer exoAudioPlayer = (ExoAudioPlayer) viewModel.playerController;
                exoAudioPlayer.callback = viewModelCallback;
                exoAudioPlayer.startPositionUpdates();
                return;
            case 2:
                BackPressDialog backPressDialog2 = (BackPressDialog) dialog;
                CaptionsBottomSheet captionsBottomSheet = (CaptionsBottomSheet) obj;
                PipFragmentFactory pipFragmentFactory = CaptionsBottomSheet.companion;
                EffectUtils.checkParameterNotNull(backPressDialog2, "$this_apply");
                EffectUtils.checkParameterNotNull(captionsBottomSheet, "this$0");
                View findViewById3 = backPressDialog2.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById3 != null) {
                    // The peek height comes from the lazily computed background height, and state
                    // 4 is STATE_COLLAPSED, so the sheet rests at that height. With dragging off
                    // and outside touches not cancelling, it can be neither dragged nor dismissed
                    // by a tap outside.
                    BottomSheetBehavior from = BottomSheetBehavior.from(findViewById3);
                    EffectUtils.requireNonNullMsg(from, "from(this)");
                    from.setPeekHeight(((Number) captionsBottomSheet.backgroundHeightLazy.getValue()).intValue());
                    from.setState(4);
                    from.setDraggable(false);
                    backPressDialog2.setCanceledOnTouchOutside(false);
                    return;
                }
                return;
            case 3:
                BackPressDialog backPressDialog3 = (BackPressDialog) dialog;
                BaseEditorDialog baseEditorDialog = (BaseEditorDialog) obj;
                int i5 = BaseEditorDialog.DEFAULT_THEME;
                EffectUtils.checkParameterNotNull(backPressDialog3, "$this_apply");
                EffectUtils.checkParameterNotNull(baseEditorDialog, "this$0");
                View findViewById4 = backPressDialog3.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById4 != null) {
                    // Same fixed collapsed setup as case 2, with the peek height taken from
                    // viewModelLazy.
                    BottomSheetBehavior from2 = BottomSheetBehavior.from(findViewById4);
                    EffectUtils.requireNonNullMsg(from2, "from(this)");
                    from2.setPeekHeight(((Number) baseEditorDialog.viewModelLazy.getValue()).intValue());
                    from2.setState(4);
                    from2.setDraggable(false);
                    backPressDialog3.setCanceledOnTouchOutside(false);
                    return;
                }
                return;
            case 4:
                BackPressDialog backPressDialog4 = (BackPressDialog) dialog;
                EditorSheetFragment editorSheetFragment = (EditorSheetFragment) obj;
                PipFragmentFactory pipFragmentFactory2 = EditorSheetFragment.companion;
                EffectUtils.checkParameterNotNull(backPressDialog4, "$this_apply");
                EffectUtils.checkParameterNotNull(editorSheetFragment, "this$0");
                View findViewById5 = backPressDialog4.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById5 != null) {
                    // Same fixed collapsed setup as case 2, with the peek height taken from
                    // peekHeightLazy.
                    BottomSheetBehavior from3 = BottomSheetBehavior.from(findViewById5);
                    EffectUtils.requireNonNullMsg(from3, "from(this)");
                    from3.setPeekHeight(((Number) editorSheetFragment.peekHeightLazy.getValue()).intValue());
                    from3.setState(4);
                    from3.setDraggable(false);
                    backPressDialog4.setCanceledOnTouchOutside(false);
                    return;
                }
                return;
            case 5:
                // The dialog is used here without a cast, so any Dialog works for this branch.
                EditorInteractionsFragment editorInteractionsFragment = (EditorInteractionsFragment) obj;
                PipFragmentFactory pipFragmentFactory3 = EditorInteractionsFragment.Companion;
                EffectUtils.checkParameterNotNull(dialog, "$this_apply");
                EffectUtils.checkParameterNotNull(editorInteractionsFragment, "this$0");
                View findViewById6 = dialog.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById6 != null) {
                    // The height adds the header and entry-point measured heights and three
                    // padding dimens, e.g. 120 + 200 + 16 + 8 + 16 = 360 px.
                    int measuredHeight = editorInteractionsFragment.getBinding18().headerView.getMeasuredHeight() + editorInteractionsFragment.getBinding18().entryPointView.getMeasuredHeight();
                    int dimensionPixelSize2 = measuredHeight + editorInteractionsFragment.getResources().getDimensionPixelSize(R.dimen.interaction_entry_point_padding_top);
                    int dimensionPixelSize3 = dimensionPixelSize2 + editorInteractionsFragment.getResources().getDimensionPixelSize(R.dimen.interaction_small_padding);
                    int dimensionPixelSize4 = dimensionPixelSize3 + editorInteractionsFragment.getResources().getDimensionPixelSize(R.dimen.interaction_entry_point_padding_bottom);
                    // When entryState is set, the extra view's height and the header spacing are
                    // added too, e.g. 360 + 300 + 24 = 684 px.
                    if (editorInteractionsFragment.getViewModel().entryState.get()) {
                        dimensionPixelSize4 = editorInteractionsFragment.getBinding18().extraView.getMeasuredHeight() + dimensionPixelSize4 + ((Number) editorInteractionsFragment.headerSpacing.getValue()).intValue();
                    }
                    findViewById6.getLayoutParams().height = dimensionPixelSize4;
                    findViewById6.requestLayout();
                    BottomSheetBehavior.from(findViewById6).setPeekHeight(dimensionPixelSize4);
                    return;
                }
                return;
            case 6:
                Dialog dialog2 = (Dialog) dialog;
                EditVolumeDialog editVolumeDialog = (EditVolumeDialog) obj;
                FragmentCompanion fragmentCompanion3 = EditVolumeDialog.Companion;
                EffectUtils.checkParameterNotNull(dialog2, "$this_apply");
                EffectUtils.checkParameterNotNull(editVolumeDialog, "this$0");
                // The peek height is the container's current measured height and dragging is off.
                // The layout height is not changed in this branch.
                View findViewById7 = dialog2.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById7 != null) {
                    BottomSheetBehavior from4 = BottomSheetBehavior.from(findViewById7);
                    EffectUtils.requireNonNullMsg(from4, "from(this)");
                    from4.setPeekHeight(findViewById7.getMeasuredHeight());
                    from4.setDraggable(false);
                }
                FragmentEditVolumeBinding binding22 = editVolumeDialog.getBinding22();
                AppCompatImageView appCompatImageView3 = binding22.volumeCloseButton;
                EffectUtils.requireNonNullMsg(appCompatImageView3, "volumeCloseButton");
                // ViewClickHandler kinds 0 and 1 go to the close and done buttons.
                AppUtils.setThrottledClickListener(appCompatImageView3, 3, new ViewClickHandler(editVolumeDialog, 0));
                AppCompatImageView appCompatImageView4 = binding22.volumeDoneButton;
                EffectUtils.requireNonNullMsg(appCompatImageView4, "volumeDoneButton");
                AppUtils.setThrottledClickListener(appCompatImageView4, 3, new ViewClickHandler(editVolumeDialog, 1));
                // The change listener is attached before setProgress below. The initial progress
                // therefore also reaches SeekBarListener, with fromUser false, whenever it differs
                // from the bar's current value.
                binding22.volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(4, editVolumeDialog));
                FragmentEditVolumeBinding binding222 = editVolumeDialog.getBinding22();
                // The seek bar, percent text and icon all take their enabled state from
                // isVolumeEnabled.
                binding222.volumeSeekBar.setEnabled(editVolumeDialog.isVolumeEnabled());
                binding222.volumeSeekBar.setProgress(editVolumeDialog.getVolumeProgress());
                binding222.volumePercentText.setEnabled(editVolumeDialog.isVolumeEnabled());
                binding222.volumeIcon.setEnabled(editVolumeDialog.isVolumeEnabled());
                int volumeProgress = editVolumeDialog.getVolumeProgress();
                // The percent label uses the same getVolumeProgress value the bar was set to,
                // formatted through number_percent.
                editVolumeDialog.getBinding22().volumePercentText.setText(editVolumeDialog.getString(R.string.number_percent, Integer.valueOf(volumeProgress)));
                return;
            case 7:
                EditorStickersFragment editorStickersFragment = (EditorStickersFragment) obj;
                EffectUtils.checkParameterNotNull(dialog, "$this_apply");
                EffectUtils.checkParameterNotNull(editorStickersFragment, "this$0");
                View findViewById8 = dialog.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById8 != null) {
                    // Ninety percent of the screen height, e.g. 2400 px gives 2160 px.
                    int i7 = (int) (editorStickersFragment.getResources().getDisplayMetrics().heightPixels * 0.9d);
                    findViewById8.getLayoutParams().height = i7;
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
                // Item width for four columns: screen width less four margins and two screen
                // paddings, divided by 4. E.g. (1080 - 4*8 - 2*16) / 4 = 254 px; integer division
                // drops any remainder.
                int dimensionPixelSize6 = ((editorStickersFragment.getResources().getDisplayMetrics().widthPixels - (dimensionPixelSize5 * 4)) - (context4.getResources().getDimensionPixelSize(R.dimen.editor_sticker_screen_padding) * 2)) / 4;
                StickerAdapter stickerAdapter = (StickerAdapter) editorStickersFragment.statusProvider.getValue();
                stickerAdapter.setItemWidth(dimensionPixelSize6);
                recyclerView2.setAdapter(stickerAdapter);
                recyclerView2.getContext();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView2.getContext(), 4);
                // A four-span grid, in which StickerSpanSizeLookup decides how many spans each
                // item takes.
                gridLayoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(editorStickersFragment, gridLayoutManager));
                recyclerView2.setLayoutManager(gridLayoutManager);
                // getSpacingDecoration is registered as a scroll listener, while a separate
                // SpacingItemDecoration adds the sticker margin on all four sides.
                recyclerView2.addOnScrollListener(editorStickersFragment.getSpacingDecoration());
                recyclerView2.addItemDecoration(new SpacingItemDecoration(new SpacingConfig(dimensionPixelSize5, dimensionPixelSize5, dimensionPixelSize5, dimensionPixelSize5)));
                // A null item animator turns off item animations for the grid.
                recyclerView2.setItemAnimator((RecyclerView.ItemAnimator) null);
                StickersEventHandler stickersEventHandler = new StickersEventHandler(editorStickersFragment, 0);
                EditorSearchView editorSearchView2 = binding33.searchView;
                EditText editText2 = (EditText) editorSearchView2.binding.editorSearchTextView;
                EffectUtils.requireNonNullMsg(editText2, "binding.editorSearchTextView");
                // Query changes go to StickersEventHandler kind 0 with a delay of 300, and the
                // done action goes to StickersFragmentLambda kind 1.
                editText2.addTextChangedListener(new DebouncedTextWatcher(300, new SearchCallbackLambda(3, stickersEventHandler), editText2));
                editorSearchView2.setOnDoneActionListener(new StickersFragmentLambda(editorStickersFragment, 1));
                // The retry button inside the no-connection layout uses the fragment's retry
                // listener.
                binding33.editorStickersNoConnection.getRoot().findViewById(R.id.noConnectionRetryButton).setOnClickListener(editorStickersFragment.getRetryClickListener());
                EditorSearchView editorSearchView3 = binding33.searchView;
                // The search view is VISIBLE (i2, still 0) only in DEFAULT picker mode and GONE
                // (8) in any other mode.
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
                    from5.setPeekHeight(textStyleBottomSheetFragment.getBackgroundHeight());
                    from5.setState(4);
                    from5.setDraggable(false);
                    backPressDialog5.setCanceledOnTouchOutside(false);
                    return;
                }
                return;
            default:
                Dialog dialog3 = (Dialog) dialog;
                AdvancedAudioVolumeBottomSheet advancedAudioVolumeBottomSheet = (AdvancedAudioVolumeBottomSheet) obj;
                int i8 = AdvancedAudioVolumeBottomSheet.DEFAULT_STATE;
                EffectUtils.checkParameterNotNull(dialog3, "$this_apply");
                EffectUtils.checkParameterNotNull(advancedAudioVolumeBottomSheet, "this$0");
                View findViewById10 = dialog3.findViewById((int) R.id.design_bottom_sheet);
                if (findViewById10 != null) {
                    // The sheet height is the lazy value when it is positive and the container's
                    // measured height otherwise, so a lazy value of 0 falls back to the measured
                    // size.
                    Lazy lazyValue = advancedAudioVolumeBottomSheet.helperLazy;
                    int intValue = ((Number) lazyValue.getValue()).intValue() > 0 ? ((Number) lazyValue.getValue()).intValue() : findViewById10.getMeasuredHeight();
                    findViewById10.getLayoutParams().height = intValue;
                    findViewById10.requestLayout();
                    BottomSheetBehavior from6 = BottomSheetBehavior.from(findViewById10);
                    EffectUtils.requireNonNullMsg(from6, "from(this)");
                    from6.setPeekHeight(intValue);
                    from6.setDraggable(false);
                }
                // With a null binding nothing is bound. Otherwise container and closeButton serve
                // as the two seek bars, with icon and subtitle as their percent labels, all driven
                // by the view model's volume and second values.
                EffectItemBinding effectItemBinding = advancedAudioVolumeBottomSheet.binding;
                if (effectItemBinding != null) {
                    AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) effectItemBinding.container;
                    appCompatSeekBar.setEnabled(advancedAudioVolumeBottomSheet.getViewModel().volumeEnabled);
                    TextView textView2 = (TextView) effectItemBinding.icon;
                    textView2.setEnabled(advancedAudioVolumeBottomSheet.getViewModel().volumeEnabled);
                    ((TextView) effectItemBinding.divider).setEnabled(advancedAudioVolumeBottomSheet.getViewModel().volumeEnabled);
                    // Progress is set here, before the seek bar listeners are attached further
                    // down, so these initial values never reach TrimSeekBarListener.
                    appCompatSeekBar.setProgress(advancedAudioVolumeBottomSheet.getViewModel().volumeValue);
                    advancedAudioVolumeBottomSheet.setPercentText(textView2, advancedAudioVolumeBottomSheet.getViewModel().volumeValue);
                    AppCompatSeekBar appCompatSeekBar2 = (AppCompatSeekBar) effectItemBinding.closeButton;
                    appCompatSeekBar2.setEnabled(advancedAudioVolumeBottomSheet.getViewModel().secondEnabled);
                    TextView textView3 = effectItemBinding.subtitle;
                    textView3.setEnabled(advancedAudioVolumeBottomSheet.getViewModel().secondEnabled);
                    effectItemBinding.title.setEnabled(advancedAudioVolumeBottomSheet.getViewModel().secondEnabled);
                    appCompatSeekBar2.setProgress(advancedAudioVolumeBottomSheet.getViewModel().secondValue);
                    advancedAudioVolumeBottomSheet.setPercentText(textView3, advancedAudioVolumeBottomSheet.getViewModel().secondValue);
                }
                EffectItemBinding effectItemBinding2 = advancedAudioVolumeBottomSheet.binding;
                if (effectItemBinding2 != null) {
                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) effectItemBinding2.badge;
                    EffectUtils.requireNonNullMsg(appCompatImageView5, "volumeCloseButton");
                    // The badge and progress views take ActionClickHandler kinds 0 and 1, and the
                    // two seek bars then get TrimSeekBarListener kinds 0 and 1.
                    AppUtils.setThrottledClickListener(appCompatImageView5, 3, new ActionClickHandler(advancedAudioVolumeBottomSheet, 0));
                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) effectItemBinding2.progress;
                    EffectUtils.requireNonNullMsg(appCompatImageView6, "volumeDoneButton");
                    AppUtils.setThrottledClickListener(appCompatImageView6, 3, new ActionClickHandler(advancedAudioVolumeBottomSheet, 1));
                    ((AppCompatSeekBar) effectItemBinding2.container).setOnSeekBarChangeListener(new TrimSeekBarListener(advancedAudioVolumeBottomSheet, 0));
                    ((AppCompatSeekBar) effectItemBinding2.closeButton).setOnSeekBarChangeListener(new TrimSeekBarListener(advancedAudioVolumeBottomSheet, 1));
                    return;
                }
                return;
        }
    }
}
