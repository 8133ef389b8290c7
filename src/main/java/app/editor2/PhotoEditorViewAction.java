/*
 * Handles the photo editor screen's view events and observed state through one callback class,
 * switching on the id fixed at construction. Ids 0 and 1 take a clicked View and run export or
 * back navigation, 4 syncs the intensity seek bar, 5 updates the reset control, and 2, 3 and any
 * other id take a Boolean and go to applyState. The binding and the fragment are held for the
 * instance's life, and each invoke returns Unit.INSTANCE.
 */
package app.editor2;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.pe.editor.TextEffectView;
import com.fenriro.sdk.ve.demo.R;

import editor.ui.TextEditorBinding;
import app.effects.parcel.ClearEffectsData;
import app.util.AppUtils;
import app.ui.support.ActionTouchListener;
import views.ViewFinder;
import kotlin.collections.builders.ListBuilder;
import collections.ArrayUtils;
import collections.ListUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tasks.MathUtils;
import contexts.ContextHelper;
import drawables.DrawableHelper;

public final class PhotoEditorViewAction extends Lambda implements Function1 {
    // Selects which of the fragment's callbacks this instance handles
    public final int id;
    public final TextEditorBinding binding;
    /**
     * The fragment whose view model, launchers, listeners, strings and resources the handlers use.
     */
    public final PhotoEditorFragment viewModel;

    public PhotoEditorViewAction(TextEditorBinding textEditorBinding, PhotoEditorFragment editorFragment, int id) {
        super(1);
        this.id = id;
        this.binding = textEditorBinding;
        this.viewModel = editorFragment;
    }

    /**
     * Id 0 prepares and starts the export; any other id (1 from invoke) sends a back press to the
     * activity's OnBackPressedDispatcher, skipping it when the fragment has no activity.
     */
    public final void handleClick(View view) {
        int id = this.id;
        PhotoEditorFragment viewModel = this.viewModel;
        TextEditorBinding binding = this.binding;
        switch (id) {
            case 0:
                if (!binding.saveButton.isPressed()) {
                    int defaultState = PhotoEditorFragment.DEFAULT_ZERO;
                    Log.d("PhotoEditorFragment", "Prepare export");
                    TextEditorBinding editorBinding = viewModel.binding;
                    TextEffectView textEffectsView = editorBinding.textEffectsView;
                    Bitmap textsBitmap = kotlinx.coroutines.a0_2.A(textEffectsView, Bitmap.Config.ARGB_8888);
                    TextEditorBinding editorBinding1 = viewModel.binding;
                    View surfaceView = editorBinding1.surfaceView;
                    int x = (int) surfaceView.getX();
                    int y = (int) surfaceView.getY();
                    int width = surfaceView.getWidth();
                    int height = surfaceView.getHeight();
                    // Keeps only the region under the surface view; getX and getY are truncated to
                    // int, e.g. x 12.7 becomes 12, and createBitmap throws
                    // IllegalArgumentException if that rectangle extends past the source bitmap.
                    Bitmap croppedBitmap = Bitmap.createBitmap(textsBitmap, x, y, width, height);
                    // Stored on the view model before either the permission request or the export
                    // job starts.
                    viewModel.getViewModel().textsBitmap = croppedBitmap;
                    ListBuilder list = new ListBuilder();
                    // Below API 29 the storage write permission is added to the list; on newer
                    // versions the list may stay empty.
                    if (Build.VERSION.SDK_INT < 29) {
                        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // Completes the permission list before it is read
                    MathUtils.build(list);
                    String[] strArr = (String[]) list.toArray(new String[0]);
                    // Same test as strArr.length != 0: with any permission to ask for, the
                    // launcher request is made and the export is not started in this click; with
                    // an empty array a PhotoExportJob for the current exportDir value is launched
                    // on the main dispatcher in the view model's scope.
                    if (((strArr.length == 0 ? 1 : 0) ^ 1) != 0) {
                        viewModel.resultLauncher.launch(strArr);
                    } else {
                        PhotoEditorViewModel photoEditorViewModel = viewModel.getViewModel();
                        Uri value = (Uri) viewModel.exportDir.getValue();
                        CoroutineScope viewModelScope = ViewFinder.getViewModelScope(photoEditorViewModel);
                        DefaultScheduler dispatcher = DefaultScheduler.INSTANCE;
                        MathUtils.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getMain(), 0, new PhotoExportJob(photoEditorViewModel, value), 2);
                    }
                }
                return;
            default:
                if (!binding.backButton.isPressed()) {
                    androidx.activity.ComponentActivity activity = viewModel.getActivity();
                    if (activity != null) {
                        androidx.activity.OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Applies a Boolean state by id: 2 is the loading state, 3 is whether faces are missing, and
     * any other id shows or hides the text input; a null state throws NullPointerException when
     * unboxed.
     */
    public final void applyState(Boolean state) {
        int id = this.id;
        PhotoEditorFragment viewModel = this.viewModel;
        TextEditorBinding binding = this.binding;
        switch (id) {
            case 2: {
                Boolean isActive = state;
                Log.d("PhotoEditorFragment", "Received new loading state = " + isActive);
                // Back and the intensity seek bar follow the inverse of the loading flag, e.g.
                // true disables both.
                binding.backButton.setEnabled(!isActive);
                binding.effectIntensitySeekBar.setEnabled(!isActive);
                View peActionsRecycler = binding.peActionsRecycler;
                View adjustEffectsRecycler = binding.adjustEffectsRecycler;

                View loadingProgress = binding.loadingProgress;
                View pictureBackground = binding.pictureBackground;
                View surfaceView = binding.surfaceView;
                if (isActive) {
                    // INVISIBLE rather than GONE keeps the picture and surface sizes in the layout
                    // while the progress view shows.
                    pictureBackground.setVisibility(4);
                    surfaceView.setVisibility(4);
                    loadingProgress.setVisibility(0);
                } else {
                    int defaultState = PhotoEditorFragment.DEFAULT_ZERO;
                    PhotoEditorViewModel model = viewModel.getViewModel();
                    Size size = model.previewSize;
                    // When loading ends, the model's preview size, if set, passes its width and
                    // height to applyMediaSize before the progress view is hidden.
                    if (size != null) {
                        viewModel.applyMediaSize(size.getWidth(), size.getHeight());
                    }
                    loadingProgress.setVisibility(4);
                    com.bumptech.glide.c_2.U(pictureBackground);
                    com.bumptech.glide.c_2.U(surfaceView);
                }

                if (!isActive) {
                    // An ActionTouchListener is attached to both action recyclers for the loading
                    // period and removed with null once loading ends.
                    peActionsRecycler.setOnTouchListener(null);
                } else {
                    peActionsRecycler.setOnTouchListener(new ActionTouchListener(0));
                }
                if (!isActive){
                    adjustEffectsRecycler.setOnTouchListener(null);
                }else {
                    adjustEffectsRecycler.setOnTouchListener(new ActionTouchListener(0));
                }
                return;
            }

            case 3: {
                Boolean areFacesMissing = state;
                View faceNotRecognizedMessage = binding.faceNotRecognizedMessage;
                // The face warning is VISIBLE when faces are missing and INVISIBLE otherwise; in
                // that same case the seek bar gets the disabled thumb drawable and is disabled, so
                // its look matches its enabled state.
                faceNotRecognizedMessage.setVisibility(!areFacesMissing.booleanValue() ? 4 : 0);
                Context viewModelCtx = viewModel.requireContext();
                Drawable thumb;
                if (areFacesMissing) {
                    Object thumbDrawableObj = ContextHelper.LOCK;
                    thumb = DrawableHelper.getDrawable(viewModelCtx, R.drawable.ic_pe_seekbar_thumb_disabled);
                } else {
                    Object thumbDrawableObj2 = ContextHelper.LOCK;
                    thumb = DrawableHelper.getDrawable(viewModelCtx, R.drawable.ic_pe_seekbar_thumb);
                }
                AppCompatSeekBar opacitySeekBar = binding.effectIntensitySeekBar;
                opacitySeekBar.setThumb(thumb);
                opacitySeekBar.setEnabled(!areFacesMissing);
                return;
            }

            default: {
                Boolean isEditTextVisible = state;
                TextView titleText = binding.editTextDone;
                int defaultState = PhotoEditorFragment.DEFAULT_ZERO;
                String string;
                // A non-null currentLayer gives the save label and, below, a visible bin button;
                // otherwise the label reads done and the input colour resets to the last entry of
                // R.array.editTextColors, e.g. the third colour when the array holds three.
                if (viewModel.getViewModel().currentLayer != null) {
                    int toStringLabel = R.string.edit_text_save;
                    string = viewModel.getString(toStringLabel);
                } else {
                    int doneLabel = R.string.edit_text_done;
                    viewModel.textColorPalette.getValue();
                    Context paletteContext = viewModel.requireContext();
                    int[] paletteColors = paletteContext.getResources().getIntArray(R.array.editTextColors);
                    int lastColor = ((Number) ListUtils.last(ArrayUtils.toList(paletteColors))).intValue();
                    AutoSizeEditText inputField = binding.editTextInputText;
                    inputField.setTextColor(lastColor);
                    string = viewModel.getString(doneLabel);
                }
                titleText.setText(string);
                Group editTextGroup = binding.editTextGroup;
                // Editing shows the input group and makes the drawn text effects INVISIBLE;
                // leaving editing removes the group with GONE and shows the effects again.
                editTextGroup.setVisibility(!isEditTextVisible.booleanValue() ? 8 : 0);
                View textEffectsView = binding.textEffectsView;
                textEffectsView.setVisibility(!isEditTextVisible.booleanValue() ? 0 : 4);
                View editTextBinButton = binding.editTextBinButton;
                editTextBinButton.setVisibility(viewModel.getViewModel().currentLayer != null ? 0 : 8);
                AutoSizeEditText autoSizeEditText = binding.editTextInputText;
                if (isEditTextVisible) {
                    // Focus is requested before showSoftInput because the input method attaches to
                    // the focused view; the keyboard step is skipped when the fragment has no
                    // context.
                    autoSizeEditText.requestFocus();
                    autoSizeEditText.setCursorVisible(isEditTextVisible.booleanValue());
                    Context context = viewModel.getContext();
                    if (context != null) {
                        InputMethodManager inputMethodManager = AppUtils.getInputMethodManager(context);
                        inputMethodManager.showSoftInput(autoSizeEditText, 0);
                    }
                } else {
                    // Focus moves to the surface view, the keyboard is hidden through the input's
                    // window token, and the text is cleared so the next edit starts empty.
                    binding.surfaceView.requestFocus();
                    Context context2 = viewModel.getContext();
                    if (context2 != null) {
                        InputMethodManager inputMethodManager2 = AppUtils.getInputMethodManager(context2);
                        inputMethodManager2.hideSoftInputFromWindow(autoSizeEditText.getWindowToken(), 0);
                    }
                    autoSizeEditText.setText("");
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = Unit.INSTANCE;
        int id = this.id;
        PhotoEditorFragment viewModel = this.viewModel;
        TextEditorBinding binding = this.binding;
        switch (id) {

            case 0:
                handleClick((View) obj);
                return result;

            case 1:
                handleClick((View) obj);
                return result;

            case 2:
                applyState((Boolean) obj);
                return result;

            case 3:
                applyState((Boolean) obj);
                return result;

            case 4: {
                IntensityData intensityData = (IntensityData) obj;

                // Scales the intensity by 200 and truncates, e.g. 0.5 gives 100 and 0.257 gives
                // 51.
                int intensityInt = (int) (intensityData.value * 200);

                binding.effectPercents.setText(intensityData.text);
                AppCompatSeekBar opacitySeekBar = binding.effectIntensitySeekBar;
                // The listener is removed around setProgress so this programmatic change is not
                // reported to seekBarListener, which is reattached right after.
                opacitySeekBar.setOnSeekBarChangeListener(null);
                opacitySeekBar.setProgress(intensityInt);
                opacitySeekBar.setOnSeekBarChangeListener(viewModel.seekBarListener);
                return result;
            }

            case 5: {
                ClearEffectsData clearEffectsData = (ClearEffectsData) obj;
                CharSequence string;
                // isResetButton picks the reset or default icon and label; isActive then gives
                // full opacity and clicks, or half opacity and no clicks.
                if (clearEffectsData.isResetButton) {
                    binding.resetIcon.setImageResource(R.drawable.ic_pe_reset);
                    string = viewModel.getResources().getText(R.string.editor_action_reset);
                } else {
                    binding.resetIcon.setImageResource(R.drawable.ic_pe_default);
                    string = viewModel.getResources().getText(R.string.editor_action_default);
                }
                binding.resetText.setText(string);
                if (clearEffectsData.isActive) {
                    binding.resetLayout.setAlpha(1.0f);
                    binding.resetLayout.setClickable(true);
                } else {
                    binding.resetLayout.setAlpha(0.5f);
                    binding.resetLayout.setClickable(false);
                }
                return result;
            }

            default:
                // Any id not matched above, such as 6 or a negative id, reaches applyState's text
                // input branch.
                applyState((Boolean) obj);
                return result;
        }
    }
}
