package app.editor7

import androidx.lifecycle.LiveData
import app.editor.model.BeautyMaskViewModel
import com.fenriro.sdk.core.effects.Effect

// The V2 editor's mask menu takes its effects from the AR catalogue that the DI hands EffectsManager
// (its repository, a BeautyMaskViewModel; the colour filters are its colorEffects).

/** The catalogue's masks (type 1001) as the mask menu lists them. */
val BeautyMaskViewModel.maskEffects: LiveData<List<Effect>>
    get() = availableEffects
