package app.effects5

import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import kotlinx.coroutines.withContext
import nf.a0_2
import app.reports.deleteEffect
import java.io.File

internal class CheckEffectFileSuspend(
    private val repository: EffectsRepository,
    private val effect: ArEffect
) {
    suspend operator fun invoke() = withContext(repository.ioDispatcher) {
        val file = File(effect.uri)
        with(repository.localSource) {
            // A missing file always drops the effect; an existing one only once a0_2.W has
            // deleted its folder.
            if (file.exists()) {
                if (a0_2.W(file)) {
                    deleteEffect(effect)
                }
            } else {
                deleteEffect(effect)
            }
        }
    }
}
