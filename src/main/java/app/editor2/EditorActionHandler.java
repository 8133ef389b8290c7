/*
 * Builds a one-argument function object whose behaviour is fixed by the `kind` integer given at
 * construction. It serves as the callback for the photo editor fragment's adapters and buttons.
 * invoke casts its argument to the type that kind expects, then either handles it inline (kinds 0
 * and 3) or routes it to handleEvent for effect items, updateItems for list submission, or
 * handleViewClick for view clicks; every path returns Unit. All branches work on state reached
 * through the fragment: its view model, its isEditingText flag, its binding and the adapters it
 * holds behind getValue. A kind paired with the wrong argument type fails with ClassCastException
 * at the cast in invoke.
 */
package app.editor2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.graphics.Bitmap;
import android.view.View;

import app.effects.parcel.EditorAction;
import app.effects.parcel.PhotoEditorActionEffect;
import app.effects.parcel.PhotoEditorActionEffectType;
import app.effects.parcel.TextCoordinatesParams;
import app.effects.parcel.TextEffectData;
import app.photoeditor.effects.ActionButtonAdapter;
import app.photoeditor.effects.EffectButtonAdapter;
import app.photoeditor.effects.EffectTypeAdapter;
import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import editor.ui.TextEditorBinding;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Extends Kotlin's Lambda with arity 1, so an instance can be passed anywhere a Function1 is
 * expected.
 */
public final class EditorActionHandler extends Lambda implements Function1 {
    /**
     * Picks the branch in every method; kind 16 and any other value not listed below falls to the
     * default branches, which act like kind 1 in handleEvent.
     */
    public final int kind;
    public final PhotoEditorFragment fragment;

    public EditorActionHandler(PhotoEditorFragment photoEditorFragment, int i) {
        // Declares arity 1 to the Lambda base class.
        super(1);
        this.kind = i;
        this.fragment = photoEditorFragment;
    }

    /**
     * Kinds 1 and default apply the tapped effect directly. Each other listed kind selects the
     * effect within one category, and those branches differ only in which view-model state object
     * goes to selectItem.
     */
    public final void handleEvent(PhotoEditorActionEffect effect) {
        switch (this.kind) {
            case 1:
                pe.p0_2.x(effect, "it");
                // While isEditingText is true the tap is dropped, not queued. SeekBarListener sets
                // this flag while the intensity slider is dragged, so effect taps during a drag
                // are lost.
                if (!this.fragment.isEditingText) {
                    this.fragment.getViewModel().applyAction(effect);
                }
                return;
            case 2: {
                pe.p0_2.x(effect, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                // Eyes category: the effect is selected in eyesState.
                viewModel.selectItem(viewModel.eyesState, effect);
                return;
            }
            case 4: {
                pe.p0_2.x(effect, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                // Lips category: the effect is selected in lipsState.
                viewModel.selectItem(viewModel.lipsState, effect);
                return;
            }
            case 5: {
                pe.p0_2.x(effect, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                // Looks category: the effect is selected in looksState.
                viewModel.selectItem(viewModel.looksState, effect);
                return;
            }
            case 6: {
                pe.p0_2.x(effect, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                // Overlays category: the effect is selected in overlaysState.
                viewModel.selectItem(viewModel.overlaysState, effect);
                return;
            }
            case 9: {
                pe.p0_2.x(effect, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                // Backdrop category: the effect is selected in backdropState.
                viewModel.selectItem(viewModel.backdropState, effect);
                return;
            }
            case 10: {
                pe.p0_2.x(effect, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                // Filters category: the effect is selected in filtersState.
                viewModel.selectItem(viewModel.filtersState, effect);
                return;
            }
            case 15: {
                pe.p0_2.x(effect, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                // Other effects category: the effect is selected in otherEffectsState.
                viewModel.selectItem(viewModel.otherEffectsState, effect);
                return;
            }
            // Reached by kind 16, which EditorDependencyFactory.createAdapter uses, so it must
            // stay identical to case 1.
            default:
                pe.p0_2.x(effect, "it");
                if (!this.fragment.isEditingText) {
                    this.fragment.getViewModel().applyAction(effect);
                }
                return;
        }
    }

    /**
     * Each kind feeds the new list to one adapter held by the fragment, cast to that adapter's
     * type: 11 text colours, 12 effects, 13 adjust, and default (kind 14) overlays.
     */
    public final void updateItems(List list) {
        switch (this.kind) {
            case 11:
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                ((ActionButtonAdapter) this.fragment.textColorAdapter.getValue()).submitList(list);
                return;
            case 12:
                int i2 = PhotoEditorFragment.DEFAULT_ZERO;
                ((EffectButtonAdapter) this.fragment.effectsAdapter.getValue()).submitList(list);
                return;
            case 13:
                int i3 = PhotoEditorFragment.DEFAULT_ZERO;
                ((EffectButtonAdapter) this.fragment.adjustAdapter.getValue()).submitList(list);
                return;
            default:
                int i4 = PhotoEditorFragment.DEFAULT_ZERO;
                ((EffectTypeAdapter) this.fragment.overlayAdapter.getValue()).submitList(list);
                return;
        }
    }

    @Override
    public final Object invoke(Object c) {
        // Every branch returns this same Unit, so callers can ignore the result.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Kind 0 receives a tool tapped in the action bar.
                EditorAction path = (EditorAction) c;
                pe.p0_2.x(path, "it");
                // Tool selection is skipped while isEditingText is set, and also when
                // pe.p0_2.e(playbackReady value, TRUE) is true.
                if (!this.fragment.isEditingText) {
                    PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                    if (!pe.p0_2.e(viewModel.playbackReady.getValue(), Boolean.TRUE)) {
                        viewModel.onToolSelected(path);
                    }
                }
                return unit;
            }
            case 1:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            case 2:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            case 3: {
                // Kind 3 receives an effect group type and passes it to selectGroup.
                PhotoEditorActionEffectType path2 = (PhotoEditorActionEffectType) c;
                pe.p0_2.x(path2, "it");
                int i2 = PhotoEditorFragment.DEFAULT_ZERO;
                this.fragment.getViewModel().selectGroup(path2);
                return unit;
            }
            case 4:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            case 5:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            case 6:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            case 7:
                handleViewClick((View) c);
                return unit;
            case 8:
                handleViewClick((View) c);
                return unit;
            case 9:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            case 10:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            case 11:
                updateItems((List) c);
                return unit;
            case 12:
                updateItems((List) c);
                return unit;
            case 13:
                updateItems((List) c);
                return unit;
            case 14:
                updateItems((List) c);
                return unit;
            case 15:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
            default:
                handleEvent((PhotoEditorActionEffect) c);
                return unit;
        }
    }

    /**
     * Kind 7 deletes the selected text layer; the default branch, reached by kind 8, turns the
     * edited text into a layer. Both end by setting applyEnabled to FALSE.
     */
    public final void handleViewClick(View c) {
        switch (this.kind) {
            case 7: {
                // Removes the currently selected text layer
                pe.p0_2.x(c, "it");
                int i = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                TextEffectData textEffectData2 = viewModel.currentLayer;
                // With no current layer nothing is removed, but applyEnabled is still cleared
                // below.
                if (textEffectData2 != null) {
                    androidx.lifecycle.MutableLiveData live = viewModel.appliedLayers;
                    Iterable list = (List) live.getValue();
                    UUID uUID = textEffectData2.id;
                    Object obj;
                    // The copy keeps each layer for which pe.p0_2.e(layer id, selected id) is
                    // false; a null appliedLayers value stays null here.
                    if (list != null) {
                        ArrayList arrayList = new ArrayList<>();
                        obj = arrayList;
                        for (Object textEffectData4 : list) {
                            if (!pe.p0_2.e(((TextEffectData) textEffectData4).id, uUID)) {
                                arrayList.add(textEffectData4);
                            }
                        }
                    } else {
                        obj = null;
                    }
                    app.editor.history.PhotoEditorViewModel repository = viewModel.repository;
                    kotlinx.coroutines.flow.MutableStateFlow flow;
                    Object value;
                    ArrayList collection;
                    // Standard MutableStateFlow update loop. It reads the presets set, rebuilds a
                    // filtered list, and retries when compareAndSet finds that another writer
                    // changed the value between the read and the write.
                    do {
                        flow = repository.presets;
                        value = flow.getValue();
                        Iterable iterable = (Set) value;
                        collection = new ArrayList<>();
                        for (Object textEffectData3 : iterable) {
                            if (!pe.p0_2.e(((TextEffectData) textEffectData3).id, uUID)) {
                                collection.add(textEffectData3);
                            }
                        }
                    } while (!flow.compareAndSet(value, nf.p_2.G1(collection)));
                    // Called only after compareAndSet succeeds, so it runs once per removal, after
                    // presets already lack the layer.
                    repository.pushState();
                    // When appliedLayers held null, EmptyList.INSTANCE is handed over in place of the filtered
                    // copy.
                    live.setValue(obj == null ? kotlin.collections.EmptyList.INSTANCE : obj);
                }
                // Done even when no layer was selected, so the apply control is always reset by
                // this click.
                this.fragment.getViewModel().applyEnabled.setValue(Boolean.FALSE);
                return;
            }
            default: {
                // Renders the edited text into a bitmap and adds or updates the layer
                pe.p0_2.x(c, "it");
                TextEditorBinding textEditorBinding = this.fragment.binding;
                pe.p0_2.u(textEditorBinding);
                AutoSizeEditText editText = textEditorBinding.editTextInputText;
                // Focus is cleared and the text is re-set to its own String value before the view
                // is drawn into a bitmap.
                editText.clearFocus();
                editText.setText(String.valueOf(editText.getText()));
                // ARGB_8888 keeps an alpha channel in the captured bitmap.
                Bitmap bitmap2 = kotlinx.coroutines.a0_2.A(editText, Bitmap.Config.ARGB_8888);
                PhotoEditorViewModel viewModel2 = this.fragment.getViewModel();
                String str = String.valueOf(editText.getText());
                int textColor = editText.getCurrentTextColor();
                TextEditorBinding textEditorBinding2 = this.fragment.binding;
                pe.p0_2.u(textEditorBinding2);
                int i7 = textEditorBinding2.textEffectsView.getWidth();
                TextEditorBinding textEditorBinding3 = this.fragment.binding;
                pe.p0_2.u(textEditorBinding3);
                int i8 = textEditorBinding3.textEffectsView.getHeight();
                // Centres the bitmap in textEffectsView. For example, a 1080x1920 view and a
                // 400x100 bitmap give posX 540 - 200 = 340 and posY 960 - 50 = 910.
                float f = i7 / 2f - bitmap2.getWidth() / 2f;
                float f2 = i8 / 2f - bitmap2.getHeight() / 2f;
                float bitmapWidth = bitmap2.getWidth();
                float bitmapHeight = bitmap2.getHeight();
                // A new placement starts at scale 1.0 and rotation 0.
                TextCoordinatesParams params = new TextCoordinatesParams(f, f2, bitmapWidth, bitmapHeight, 1.0f, 0.0f);
                TextEffectData data = viewModel2.currentLayer;
                // No selected layer means a brand-new layer with a fresh random id, added with the
                // flag set to true.
                if (data == null) {
                    UUID randomUUID = UUID.randomUUID();
                    pe.p0_2.w(randomUUID, "randomUUID()");
                    TextEffectData data2 = new TextEffectData(randomUUID, str, textColor, bitmap2, params);
                    viewModel2.addLayer(data2, true);
                } else {
                    UUID id = data.id;
                    float f3 = 2;
                    TextCoordinatesParams oldParams = data.coordinatesParams;
                    // Keeps the old layer's centre while the bitmap size changes. For example, old
                    // posX 300 and width 200 give centre 400; a new width of 300 gives posX 400 -
                    // 150 = 250. The same is done for Y.
                    float f6 = oldParams.width / f3 + oldParams.posX - bitmapWidth / f3;
                    float f7 = oldParams.height / f3 + oldParams.posY - bitmapHeight / f3;
                    // Scale and rotation are carried over from the old placement; only position
                    // and size change.
                    TextCoordinatesParams textCoordinatesParams4 = new TextCoordinatesParams(f6, f7, bitmapWidth, bitmapHeight, oldParams.scale, oldParams.rotation);
                    TextEffectData data6 = new TextEffectData(id, str, textColor, bitmap2, textCoordinatesParams4);
                    // The ^ binds tighter than ||, so the flag is true when the pe.p0_2.e text
                    // check fails or the colour differs. Re-rendering unchanged text in the same
                    // colour passes false.
                    boolean z = true ^ pe.p0_2.e(data.text, data6.text) || data.textColor != data6.textColor;
                    viewModel2.addLayer(data6, z);
                }
                this.fragment.getViewModel().applyEnabled.setValue(Boolean.FALSE);
                return;
            }
        }
    }
}
