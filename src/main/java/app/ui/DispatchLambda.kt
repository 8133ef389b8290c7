package app.ui

import adapters.TaggedItemAdapter
import android.os.ParcelUuid
import android.view.MotionEvent
import android.view.View
import browser.BrowserItemAdapter
import browser.EffectsPreviewHolder
import app.captions2.ColorAdapter
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta
import com.fenriro.sdk.veui.ui.widget.music.VoiceRecordingButton
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView
import app.effects.ui.OneTimeEvent
import countdown.CountdownController
import editor.EditorFragment
import editor.TimelineActionHandler
import effects.EffectsSnapshot
import gallery.GalleryAdapter
import items.AudioItem
import items.GalleryEntry
import items.PickerItem
import java.io.File
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import app.loading.LoadingFragment
import app.draft.TrackData
import music.track.MusicTrack
import picker.PickerFragment
import playback.EffectsPlayer
import editor.text.EditorTextFragment
import editor.text.TextBitmapEditorFragment
import text.TextColorAdapter
import text.TypefaceAdapter
import jallalio.JallaLioTypeface
import thumbs.ThumbsViewHolder
import toggle.ToggleItem
import viewmodel.TimelineViewModel
import viewutils.topInset
import voice.VoiceEffectsHolder
import voice.VoiceRecordingCallbackImpl

/**
 * Single-argument lambda shared by many call sites: [key] selects the behaviour,
 * [target] is the captured value it works on.
 */
class DispatchLambda(val key: Int, val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Keys not listed in this when fall through to the closest-entry lookup at the end, so p1
        // must then be an lh.c_2.
        when (key) {
            // Returns true when the file is not the one excluded by target, whether that is a
            // single file, a track's local path or a list of paths.
            2,
            21,
            0 -> {
                if (this.filterFile(p1 as File)) {
                    return true
                }
                return false
            }
            // Key 23 is not matched inside onViewClicked, so it reaches the timeline effect
            // selection at the end of that method.
            4,
            6,
            9,
            13,
            15,
            16,
            18,
            19,
            22,
            23 -> {
                this.onViewClicked(p1 as View)
                return Unit
            }
            5 -> {
                val effects = p1 as EffectsSnapshot
                val player = (this.target as EffectsPreviewHolder).player
                // With no player attached, the snapshot is dropped without error.
                if (player != null) {
                    (player as EffectsPlayer).applyEffects(effects)
                }
                return Unit
            }
            // Key 17 reaches the text fragment submission at the end of onListChanged.
            8,
            14,
            17 -> {
                this.onListChanged(p1 as List<Any?>)
                return Unit
            }
            3 -> {
                if (!this.filterTracks(p1 as MusicTrack)) {
                    return false
                }
                return true
            }
            10 -> {
                val event = p1 as MotionEvent
                val x = event.x
                val y = event.y
                val fragment = this.target as EditorFragment
                // Shifts the event down by the top inset in place, so both the touch target and
                // the touch listener receive the shifted coordinates.
                event.setLocation(x, y + topInset(fragment))
                fragment.touchTarget().dispatchTouchEvent(event)
                fragment.touchListener.onTouch(event)
                return Unit
            }
            // Intentional no-op for this key.
            11 -> {
                return Unit
            }
            12 -> {
                val item = p1 as PickerItem
                val fragment = this.target as PickerFragment
                // The selection is posted before the picker closes.
                fragment.pickerViewModel.selectedItem.post(OneTimeEvent(item))
                fragment.close()
                return Unit
            }
            20 -> {
                this.onViewClicked(p1 as View)
                return Unit
            }
            1 -> {
                (this.target as ToggleItem).onToggle(p1 as Boolean)
                return Unit
            }
            // Prints a marker instead of the collection itself when it contains itself, which
            // avoids endless recursion in toString.
            24 -> {
                return if (p1 === this.target) "(this Collection)" else p1.toString()
            }
            25,
            28 -> return this.matchesDescriptor(p1 as ng.d_2)
            26 -> {
                val module = p1 as ng.b0_2
                return module.m().h((this.target as kg.k_2).v())
            }
            27 -> {
                val method = p1 as Method
                var keep = true
                // Synthetic methods are always dropped; values() and valueOf(String) are dropped
                // only when target.g() is true.
                if (!method.isSynthetic) {
                    if ((this.target as tg.q_2).g()) {
                        val name = method.name
                        val isEnumAccessor = if (name == "values") {
                            method.parameterTypes.isEmpty()
                        } else if (name == "valueOf") {
                            Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        } else {
                            false
                        }
                        if (isEnumAccessor) {
                            keep = false
                        }
                    }
                } else {
                    keep = false
                }
                return keep
            }
            7 -> {
                val meta = p1 as ResultVideoThumbsMeta
                (this.target as ThumbsViewHolder).thumbsView.setThumbsMeta(meta)
                return Unit
            }
        }

        // Value of the closest entry whose key is the name itself or its parent
        val fqName = p1 as lh.c_2
        val values = (this.target as vg.h0_2).b
        val matching = LinkedHashMap<Any?, Any?>()
        for ((entryKey, entryValue) in values) {
            val packageName = entryKey as lh.c_2
            // An entry matches when its key equals the name, or equals the name's parent, which is
            // taken only when fqName.d() is false.
            val isMatch = if (fqName == packageName) {
                true
            } else {
                val parent = if (!fqName.d()) fqName.e() else null
                parent == packageName
            }
            if (isMatch) {
                matching[entryKey] = entryValue
            }
        }
        // Null when nothing matches; otherwise the entry whose computed string is shortest, with
        // ties going to the first entry in map order.
        return matching.takeIf { it.isNotEmpty() }
            ?.entries
            ?.minByOrNull { qc.k_2.w0(it.key as lh.c_2, fqName).b().length }
            ?.value
    }

    fun filterFile(file: File): Boolean {
        when (this.key) {
            2 -> {
                if (file != (this.target as File)) {
                    return true
                }
                return false
            }
            0 -> {
                // A null target or URI leaves uri null, so every file passes.
                val target = this.target as TrackData?
                val uri = (target?.localUri)?.path
                val path = file.path
                if (path != uri) {
                    return true
                }
                return false
            }
        }
        val paths = this.target as List<*>
        if (!paths.contains(file.path)) {
            return true
        }
        return false
    }

    fun matchesDescriptor(descriptor: ng.d_2): Boolean {
        when (this.key) {
            25 -> {
                val matches: Boolean
                if (descriptor.L() == ng.c_2.DECLARATION) {
                    val owner = descriptor.p_3() as ng.g_2
                    val ownerName: lh.e_2 = oh.d_2.g(owner)
                    matches = mg.d_2.j.containsKey(ownerName)
                } else {
                    matches = false
                }
                return matches
            }
        }
        return vg.p0_2.j.containsKey(yi.d_2.p(this.target as qg.s0_2))
    }

    @Suppress("UNCHECKED_CAST")
    fun onViewClicked(view: View) {
        when (this.key) {
            4 -> {
                val item = view.tag as? AudioItem
                if (item != null) {
                    val adapter = this.target as BrowserItemAdapter
                    // 300 ms lockout against repeated taps; views whose tag is not an AudioItem
                    // never touch the flag.
                    if (adapter.isClickEnabled) {
                        val handler = view.handler
                        adapter.isClickEnabled = false
                        handler.postDelayed({ adapter.isClickEnabled = true }, 300L)
                        adapter.onItemClick(item.data)
                    }
                }
                return
            }
            6 -> {
                val onColorClick = (this.target as ColorAdapter).onColorClick
                // The tag must be an Int, or the cast throws.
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
                (this.target as LoadingFragment).cancelHandler.cancel()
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
            20 -> {
                val adapter = this.target as GalleryAdapter
                // Unlike key 4, the lockout starts before the tag is checked, so a tap on a view
                // without a GalleryEntry still blocks taps for 300 ms.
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
            22 -> {
                val button = this.target as VoiceRecordingButton
                // Three states: stop an active recording, start at once when there is no
                // countdown, or run a 3000 ms countdown first.
                if (button.isRecording) {
                    val callback = button.callback
                    if (callback != null) {
                        (callback as VoiceRecordingCallbackImpl).fragment.recordingViewModel.stopRecording()
                    }
                } else if (button.countdown == null) {
                    val callback = button.callback
                    if (callback != null) {
                        (callback as VoiceRecordingCallbackImpl).onRecordClick()
                    }
                } else {
                    // The button is disabled while the countdown runs, which blocks a second
                    // start.
                    button.isEnabled = false
                    val icon: View = button.binding.voiceRecordingIcon
                    icon.visibility = View.INVISIBLE
                    button.countdownView?.visibility = View.VISIBLE
                    val countdown = button.countdown
                    if (countdown != null) {
                        (countdown as CountdownController).timer?.start(3000L)
                    }
                }
                return
            }
        }
        // Raised first so the tapped effect draws above overlapping ones, even when it has no
        // effect or callback.
        view.bringToFront()
        val container = this.target as TimelineEffectsContainerView
        val effect = TimelineEffectsContainerView.effectOf(view)
        if (effect != null) {
            val actionCallback = container.actionCallback
            if (actionCallback != null) {
                (actionCallback as TimelineActionHandler).onEffectSelected(effect)
            }
        }
    }

    fun onListChanged(list: List<Any?>) {
        when (this.key) {
            8 -> {
                val viewModel = this.target as TimelineViewModel
                // Marked dirty before refresh so the refresh sees the change.
                viewModel.isDirty = true
                viewModel.refresh()
                return
            }
            14 -> {
                val player = (this.target as VoiceEffectsHolder).player
                if (player != null) {
                    (player as EffectsPlayer).applyEffectList(list)
                }
                return
            }
        }
        val fragment: EditorTextFragment = this.target as TextBitmapEditorFragment
        // onItemsSubmitted runs only after the adapter has committed this list.
        fragment.itemsAdapter.submitList(list) { fragment.onItemsSubmitted(list) }
    }

    private fun filterTracks(track: MusicTrack): Boolean {
        if (track.uuid == this.target as ParcelUuid) {
            return true
        }
        return false
    }

}
