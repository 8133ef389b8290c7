/*
 * Builds a zero-argument function object whose `kind` decides what it produces when invoked for
 * the photo editor fragment. Depending on kind it returns an adapter wired to an
 * EditorActionHandler, a value read from the fragment's arguments, a fade animator, a bitmap
 * loader, a view-model factory or a surface output. Kind 13 instead runs a one-off apply step and
 * returns Unit. Factory kinds and handler kinds are coupled: each list adapter must get the
 * handler kind whose handleEvent branch names the matching category state, so changing a number on
 * one side needs the matching change on the other.
 */
package app.editor2;

import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.SurfaceHolder;

import app.effects.parcel.ImageInfo;
import app.photoeditor.effects.ActionButtonAdapter;
import app.photoeditor.effects.EffectAdapter;
import app.photoeditor.effects.EffectButtonAdapter;
import app.photoeditor.effects.EffectTypeAdapter;
import app.ui.support.GlideBitmapLoader;
import editor.ui.TextEditorBinding;
import output.SurfaceOutput;

/**
 * Extends Kotlin's Lambda with arity 0, so an instance can be passed anywhere a Function0 is
 * expected.
 */
public final class EditorDependencyFactory extends Lambda implements Function0 {
    public final int kind;
    public final PhotoEditorFragment fragment;

    /**
     * Factory kind 1 wires handler kind 1. Every other kind, in practice 18 from invoke, wires
     * handler kind 16, which EditorActionHandler handles through its default branches just as it
     * handles 1.
     */
    public final EffectButtonAdapter createAdapter() {
        EffectButtonAdapter adapter;
        switch (this.kind) {
            case 1:
                adapter = new EffectButtonAdapter(new EditorActionHandler(this.fragment, 1));
                break;
            default:
                adapter = new EffectButtonAdapter(new EditorActionHandler(this.fragment, 16));
                break;
        }
        return adapter;
    }

    /**
     * Maps factory kind to handler kind and category: 2→2 eyes, 7→4 lips, 9→5 looks, 10→6
     * overlays, 14→9 backdrop, 15→10 filters, and everything else (16)→15 other effects.
     */
    public final EffectAdapter createListAdapter() {
        EffectAdapter adapter;
        switch (this.kind) {
            case 2:
                adapter = new EffectAdapter(new EditorActionHandler(this.fragment, 2));
                break;
            case 7:
                adapter = new EffectAdapter(new EditorActionHandler(this.fragment, 4));
                break;
            case 9:
                adapter = new EffectAdapter(new EditorActionHandler(this.fragment, 5));
                break;
            case 10:
                adapter = new EffectAdapter(new EditorActionHandler(this.fragment, 6));
                break;
            case 14:
                adapter = new EffectAdapter(new EditorActionHandler(this.fragment, 9));
                break;
            case 15:
                adapter = new EffectAdapter(new EditorActionHandler(this.fragment, 10));
                break;
            default:
                adapter = new EffectAdapter(new EditorActionHandler(this.fragment, 15));
                break;
        }
        return adapter;
    }

    public EditorDependencyFactory(PhotoEditorFragment photoEditorFragment, int i) {
        // Declares arity 0 to the Lambda base class.
        super(0);
        this.kind = i;
        this.fragment = photoEditorFragment;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new object; nothing is cached here.
        switch (this.kind) {
            case 0:
                return new ActionButtonAdapter(new EditorActionHandler(this.fragment, 0));
            case 1:
                return this.createAdapter();
            case 2:
                return this.createListAdapter();
            case 3:
                return new EffectTypeAdapter(new EditorActionHandler(this.fragment, 3));
            case 4: {
                // Pairs each view-model list LiveData with its adapter in a fixed order: filters,
                // overlays, backdrop, lips, eyes, looks, then otherEffectsList with
                // hairListAdapter. The seven pairs go to qc.k_2.d0. Each adapter holder's getValue
                // is invoked here.
                Pair[] arr10 = new Pair[7];
                int defaultZero = PhotoEditorFragment.DEFAULT_ZERO;
                androidx.lifecycle.MutableLiveData filtersList = this.fragment.getViewModel().filtersList;
                EffectAdapter filtersAdapter = (EffectAdapter) this.fragment.filtersListAdapter.getValue();
                arr10[0] = new Pair(filtersList, filtersAdapter);
                androidx.lifecycle.MutableLiveData overlaysList = this.fragment.getViewModel().overlaysList;
                EffectAdapter overlaysAdapter = (EffectAdapter) this.fragment.overlaysListAdapter.getValue();
                arr10[1] = new Pair(overlaysList, overlaysAdapter);
                androidx.lifecycle.MutableLiveData backdropList = this.fragment.getViewModel().backdropList;
                EffectAdapter backdropAdapter = (EffectAdapter) this.fragment.backdropListAdapter.getValue();
                arr10[2] = new Pair(backdropList, backdropAdapter);
                androidx.lifecycle.MutableLiveData lipsList = this.fragment.getViewModel().lipsList;
                EffectAdapter lipsAdapter = (EffectAdapter) this.fragment.lipsListAdapter.getValue();
                arr10[3] = new Pair(lipsList, lipsAdapter);
                androidx.lifecycle.MutableLiveData eyesList = this.fragment.getViewModel().eyesList;
                EffectAdapter eyesAdapter = (EffectAdapter) this.fragment.eyesListAdapter.getValue();
                arr10[4] = new Pair(eyesList, eyesAdapter);
                androidx.lifecycle.MutableLiveData looksList = this.fragment.getViewModel().looksList;
                EffectAdapter looksAdapter = (EffectAdapter) this.fragment.looksListAdapter.getValue();
                arr10[5] = new Pair(looksList, looksAdapter);
                androidx.lifecycle.MutableLiveData hairList = this.fragment.getViewModel().otherEffectsList;
                EffectAdapter hairAdapter = (EffectAdapter) this.fragment.hairListAdapter.getValue();
                arr10[6] = new Pair(hairList, hairAdapter);
                return qc.k_2.d0(arr10);
            }
            case 5: {
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments. A missing EXTRA_EXPORT_DIR entry throws IllegalArgumentException.
                Parcelable obj5 = this.fragment.requireArguments().getParcelable("EXTRA_EXPORT_DIR");
                if (obj5 == null) {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                }
                return (Uri) obj5;
            }
            case 6: {
                Bundle bundle5 = this.fragment.getArguments();
                // Falls back to an empty Bundle when there are no arguments or no EXTRAS_BUNDLE
                // entry, so this kind never returns null.
                if (bundle5 != null) {
                    Bundle extras = bundle5.getBundle("EXTRAS_BUNDLE");
                    if (extras != null) {
                        return extras;
                    }
                }
                Bundle bundle6 = new Bundle();
                return bundle6;
            }
            case 7:
                return this.createListAdapter();
            case 8: {
                TextEditorBinding textEditorBinding5 = this.fragment.binding;
                pe.p0_2.u(textEditorBinding5);
                // Fades effectPercents from opaque to transparent over 800 ms after a 2000 ms
                // delay. The animator is only configured here; the caller must start it.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textEditorBinding5.effectPercents, "alpha", new float[]{1.0f, 0.0f});
                objectAnimator.setDuration(800L);
                objectAnimator.setStartDelay(2000L);
                return objectAnimator;
            }
            case 9:
                return this.createListAdapter();
            case 10:
                return this.createListAdapter();
            case 11: {
                // Same two failure cases as the export directory: no arguments, or no
                // EXTRA_PHOTO_EDITOR entry.
                Parcelable obj3 = this.fragment.requireArguments().getParcelable("EXTRA_PHOTO_EDITOR");
                if (obj3 == null) {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                }
                return (ImageInfo) obj3;
            }
            case 12:
                return new GlideBitmapLoader(this.fragment);
            case 13: {
                int i14 = PhotoEditorFragment.DEFAULT_ZERO;
                // The current layer is re-added with the flag true only when
                // pe.p0_2.e(applyEnabled value, TRUE) holds and a layer is selected.
                if (pe.p0_2.e(this.fragment.getViewModel().applyEnabled.getValue(), Boolean.TRUE)) {
                    PhotoEditorViewModel viewModel = this.fragment.getViewModel();
                    app.effects.parcel.TextEffectData currentLayer = viewModel.currentLayer;
                    if (currentLayer != null) {
                        viewModel.addLayer(currentLayer, true);
                    }
                }
                // applyEnabled is cleared in every case, matching both click branches of
                // EditorActionHandler.
                this.fragment.getViewModel().applyEnabled.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 14:
                return this.createListAdapter();
            case 15:
                return this.createListAdapter();
            case 16:
                return this.createListAdapter();
            case 17: {
                // Combines the host Application with the Bundle held by the fragment's lazyInit
                // holder.
                Application app3 = this.fragment.requireActivity().getApplication();
                pe.p0_2.w(app3, "requireActivity().application");
                Bundle extras = (Bundle) this.fragment.lazyInit.getValue();
                return new EffectsViewModelFactory(app3, extras);
            }
            case 18:
                return this.createAdapter();
            default: {
                // Kind 19 and any higher value wrap the binding's surfaceView holder in a
                // SurfaceOutput.
                TextEditorBinding textEditorBinding2 = this.fragment.binding;
                pe.p0_2.u(textEditorBinding2);
                SurfaceHolder holder = textEditorBinding2.surfaceView.getHolder();
                return new SurfaceOutput(holder);
            }
        }
    }
}
