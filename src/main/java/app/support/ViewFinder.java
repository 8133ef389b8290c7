package app.support;

import android.graphics.Matrix;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.fenriro.sdk.core.effects.RectParams;

import app.editor4.EffectUtils;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

/** The helpers the V2 editor's action handler (app.editor3.EditorActionHandler) reaches by these names. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** androidx.core.os.bundleOf: the effects sheet's arguments. */
    public static Bundle bundleOf(Pair... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }

    /** The view model's own scope (androidx viewModelScope). */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Fills rectParams with the corners of the placed object (EffectUtils.applyCoordinates). */
    public static void fillRectParams(RectParams rectParams, float x, float y, float width, float height, float scale,
            float rotation, Matrix matrix) {
        EffectUtils.applyCoordinates(rectParams, x, y, width, height, scale, rotation, matrix);
    }
}
