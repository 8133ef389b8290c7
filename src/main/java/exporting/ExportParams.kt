package exporting

import android.util.Size
import app.editor.model.VideoPlaylist
import app.effects4.EffectStacks
import com.fenriro.sdk.core.AspectRatio
import player.Resolution

/** What the V1 editor hands to export: the sources, the effects, the music and the output's size. */
data class ExportParams(
    val videoPlaylist: VideoPlaylist,
    val effects: EffectStacks,
    val musicEffects: List<Any>,
    val videoVolume: Float,
    val size: Size,
    val aspectRatio: AspectRatio,
    val resolution: Resolution,
    val debugEnabled: Boolean
)
