package app.effects5

import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import kotlinx.coroutines.withContext
import nf.a0_2
import java.io.File

internal class CheckEffectFileSuspend(
    private val repository: EffectsRepository,
    private val effect: ArEffect
) {
    suspend operator fun invoke() = withContext(repository.ioDispatcher) {
        val file = File(effect.uri)
        with(repository.localSource) {
            // A missing file always leads to a save; an existing file is saved only when a0_2.W
            // returns true.
            if (file.exists()) {
                if (a0_2.W(file)) {
                    saveEffect(effect)
                }
            } else {
                saveEffect(effect)
            }
        }
    }
}
