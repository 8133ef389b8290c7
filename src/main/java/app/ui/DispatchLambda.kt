/*
 * Routes one-argument calls by integer key: file and track keys answer a Boolean, click keys run a
 * handler that onViewClicked picks by the same key, and the rest apply effects, forward a toggle
 * or render a collection element. Each branch casts both the argument and the target to the type
 * it expects, so a key paired with the wrong target throws ClassCastException. Two click keys
 * share a 300 ms lockout on their adapter's flag, which a post to the view's handler turns back
 * on.
 */
package app.ui

import app.garnerex.EditorItemAdapter as TaggedItemAdapter
import android.os.ParcelUuid
import android.view.MotionEvent
import android.view.View
import app.editor.ActionsAdapter as BrowserItemAdapter
import app.editor.TimelineBaseViewModel as EffectsPreviewHolder
import app.captions2.ColorAdapter
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.veui.ui.widget.music.VoiceRecordingButton
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView
import app.effects.ui.OneTimeEvent
import app.effects4.EffectStacks as EffectsSnapshot
import app.trimmer.TrimmerActionAdapter as GalleryAdapter
import app.editor7.TimelineValdeVioActionButton as AudioItem
import app.editor7.TrimmerAction as GalleryEntry
import java.io.File
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import app.loading.LoadingFragment
import app.draft.TrackData
import music.track.MusicTrack
import effects.status.EffectsRenderer as EffectsPlayer
import editor.text.EditorTextFragment
import editor.text.TextBitmapEditorFragment
import app.captions2.ColorAdapter as TextColorAdapter
import app.captions2.TypefaceAdapter
import app.jallalio.style.JallaLioTypeface
import app.camera.RecordButtonController as ToggleItem

/**
 * Single-argument lambda shared by many call sites: [key] selects the behaviour,
 * [target] is the captured value it works on.
 */
class DispatchLambda(val key: Int, val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Keys 0, 2, 3 and 21 return a Boolean, key 24 returns a String, and every other handled key
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Keys not listed in this when have no behaviour.
        when (key) {
            2,
            21,
            0 -> {
                if (this.filterFile(p1 as File)) {
                    return true
                }
                return false
            }
            // All these keys share onViewClicked, which switches on the key again; 23 has no case
            // there, so it reaches the timeline-effect path at the end.
            4,
            6,
            9,
            13,
            15,
            16,
            18,
            19,
            23 -> {
                this.onViewClicked(p1 as View)
                return Unit
            }
            // With no player yet, the snapshot is not applied and is not kept for later.
            5 -> {
                val effects = p1 as EffectsSnapshot
                val player = (this.target as EffectsPreviewHolder).player
                if (player != null) {
                    (player as EffectsPlayer).applyEffects(effects)
                }
                return Unit
            }
            // True only for the track whose uuid equals the captured ParcelUuid.
            3 -> {
                if (!this.filterTracks(p1 as MusicTrack)) {
                    return false
                }
                return true
            }
            // Accepts any argument and does nothing.
            11 -> {
                return Unit
            }
            20 -> {
                this.onViewClicked(p1 as View)
                return Unit
            }
            // A null or non-Boolean argument makes the cast throw.
            1 -> {
                (this.target as ToggleItem).onToggle(p1 as Boolean)
                return Unit
            }
            // An element that is the collection itself prints as a placeholder, so building the
            // string cannot recurse into itself; a null element gives "null".
            24 -> {
                return if (p1 === this.target) "(this Collection)" else p1.toString()
            }
        }

        // Reached by any key without a case above, such as 7 or a negative key.
        throw IllegalArgumentException("No behaviour for key $key")
    }

    /**
     * True means keep the file: for key 2 it differs from the target file, for key 0 from the
     * track's local path, and for any other key its path is not in the target list.
     */
    fun filterFile(file: File): Boolean {
        when (this.key) {
            2 -> {
                // File equality compares path names, so one file reached through two spellings
                // counts as different.
                if (file != (this.target as File)) {
                    return true
                }
                return false
            }
            0 -> {
                // A null target or localUri leaves uri null; file.path is never null, so every
                // file is then kept.
                val target = this.target as TrackData?
                val uri = (target?.localUri)?.path
                val path = file.path
                if (path != uri) {
                    return true
                }
                return false
            }
        }
        // A file at /a/b.mp4 is dropped only if the string "/a/b.mp4" appears in the list exactly.
        val paths = this.target as List<*>
        if (!paths.contains(file.path)) {
            return true
        }
        return false
    }

    /**
     * Keys using as? ignore a missing or mistyped tag, while keys 6, 15 and 16 cast directly and
     * throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun onViewClicked(view: View) {
        when (this.key) {
            4 -> {
                // The lockout is armed only when the tag holds an item, so taps on other views
                // leave the flag alone.
                val item = view.tag as? AudioItem
                if (item != null) {
                    val adapter = this.target as BrowserItemAdapter
                    if (adapter.isClickEnabled) {
                        val handler = view.handler
                        // Clearing the flag first makes any tap within 300 ms see false and do
                        // nothing until the posted block resets it.
                        adapter.isClickEnabled = false
                        handler.postDelayed({ adapter.isClickEnabled = true }, 300L)
                        adapter.onItemClick(item.data)
                    }
                }
                return
            }
            6 -> {
                val onColorClick = (this.target as ColorAdapter).onColorClick
                onColorClick(view.tag as Int)
                return
            }
            9 -> {
                val settings = view.tag as? AspectSettings
                if (settings != null) {
                    ((this.target as TaggedItemAdapter).onItemClick as (Any) -> Unit)(settings)
                }
                return
            }
            13 -> {
                (this.target as LoadingFragment).onCancelAction.invoke()
                return
            }
            15 -> {
                val onColorClick = (this.target as TextColorAdapter).onColorClick
                onColorClick(view.tag as Int)
                return
            }
            16 -> {
                val typeface = view.tag as JallaLioTypeface
                (this.target as TypefaceAdapter).onTypefaceClick(typeface)
                return
            }
            18 -> {
                val settings = view.tag as? AspectSettings
                if (settings != null) {
                    ((this.target as TaggedItemAdapter).onItemClick as (Any) -> Unit)(settings)
                }
                return
            }
            19 -> {
                val provider = view.tag as? TransitionEffectProvider
                if (provider != null) {
                    ((this.target as TaggedItemAdapter).onItemClick as (Any) -> Unit)(provider)
                }
                return
            }
            // Unlike key 4, the lockout is armed before the tag is checked, so an untagged view
            // still blocks clicks for 300 ms.
            20 -> {
                val adapter = this.target as GalleryAdapter
                if (adapter.isClickEnabled) {
                    val handler = view.handler
                    adapter.isClickEnabled = false
                    handler.postDelayed({ adapter.isClickEnabled = true }, 300L)
                    val entry = view.tag as? GalleryEntry
                    if (entry != null) {
                        adapter.onItemClick(entry)
                    }
                }
                return
            }
        }
        // The view is raised in drawing order even when the container has no effect for it.
        view.bringToFront()
        val container = this.target as TimelineEffectsContainerView
        // Selection changes only when both an effect and an action callback exist.
        val effect = container.effectOf(view)
        if (effect != null) {
            val actionCallback = container.actionCallback
            if (actionCallback != null) {
                actionCallback.changeEffectSelection(effect)
            }
        }
    }

    /**
     * A target that is not a ParcelUuid makes the cast throw.
     */
    private fun filterTracks(track: MusicTrack): Boolean {
        if (track.uuid == this.target as ParcelUuid) {
            return true
        }
        return false
    }

}

// Names this holder's bodies use for the members of the classes that build it.
// Key 1: RecordButtonController's stop pulse hands its Boolean to the record handler.
private fun ToggleItem.onToggle(value: Boolean) = onRecord.invoke(value)

// Key 4: the tapped button's action goes to ActionsAdapter.onItemClick.
private val AudioItem.data get() = action

// Keys 9, 18, 19: EditorItemAdapter's click callback.
private val TaggedItemAdapter.onItemClick get() = callback

// Key 20: TrimmerActionAdapter's enabled flag (the 300 ms tap lockout) and its button handler.
private var GalleryAdapter.isClickEnabled
    get() = enabled
    set(value) { enabled = value }
private val GalleryAdapter.onItemClick get() = onButtonClick

// Keys 6 and 15: the captions colour list's click handler.
private val ColorAdapter.onColorClick get() = clickListener

// Key 16: the captions typeface list's click handler.
private fun TypefaceAdapter.onTypefaceClick(typeface: JallaLioTypeface) = clickListener.invoke(typeface)
