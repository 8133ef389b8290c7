/*
 * Applies an equalizer to a music effect's source file and stores the result as the effect's track
 * file. With an equalizer, the source is run through its filter graph into a new timestamped WAV
 * inside a per-source folder under the session directory. Without an equalizer, or when filtering
 * fails, the original file is kept. setTrackFileCoroutine then runs on the IO context with the
 * chosen file and equalizer.
 */
package app.zenteto

import android.os.SystemClock
import android.util.Log
import androidx.core.net.toFile
import app.draft.SessionStorage
import app.export.FFmpegException
import com.fenriro.sdk.core.effects.EqualizerEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.ConfigHolder
import java.io.File

suspend fun processEqualizerFile(
    effect: EditorMusicEffect,
    equalizerEffect: EqualizerEffect?,
    viewModel: ZenteToViewModel,
) {
    // toFile throws unless the source URI uses the file scheme.
    val baseFile = effect.sourceUri.toFile()

    val transformed = if (equalizerEffect != null) {
        val cacheDir =
            File((viewModel.draftManager.createStore(null) as SessionStorage).sessionDir, "transformed_${baseFile.nameWithoutExtension}")
        // Clearing the folder first removes earlier outputs for the same source, so at most one
        // transformed file per source is left.
        cacheDir.deleteRecursively()
        cacheDir.mkdirs()
        val dest = File(
            cacheDir,
            "transformed_${baseFile.nameWithoutExtension}_${SystemClock.elapsedRealtimeNanos()}.wav"
        )
        if (dest.exists()) {
            dest.delete()
        }
        dest.createNewFile()
        var processed = false
        try {
            processed = viewModel.equalizerProcessor.applyFilter(
                baseFile, dest, equalizerEffect.filterGraph,
            )
        } catch (e: FFmpegException) {
            Log.e("ZenteToViewModel", "!!! Error compressed Native Libs. Check if native libs are linked. Check documentation !!!", e)
            // The error report is launched on its own, so this function goes on and stores the
            // base file.
            CoroutineScope(ConfigHolder.config.ioScope).launch { viewModel.showEqualizerError() }
        }
        // A false result from applyFilter also falls back to the original file.
        if (processed) {
            dest
        } else {
            baseFile
        }
    } else {
        baseFile
    }

    withContext(ConfigHolder.config.ioScope) {
        viewModel.setTrackFileCoroutine(
            effect,
            transformed,
            equalizerEffect
        )
    }
}
