/*
 * Routes one function object to several unrelated actions chosen by the integer kind, casting its
 * three captured values to types that depend on that kind. Kind 0 either opens a track cutter or
 * selects a full-length track. Kinds 1, 3 and 10 go through handleClick with the clicked View.
 * Kinds 4 to 8 go through writeJson, which edits the given session JSON and writes it to a file.
 * Every other kind reports a failure from an undelivered-element callback. A kind paired with
 * captures of other types fails with a ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garnerex

import app.photoeditor.effects.EffectButtonAdapter
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import app.editor7.ViewBindingFactory
import com.fenriro.sdk.garnerex.ui.musiclibrary.widget.MusicLibrarySearchView
import com.fenriro.sdk.veui.data.session.SerializableAutoCutThemes
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect
import common.ListUtils
import ui.bindings.DialogTitleBinding as SearchViewBinding
import app.editor4.EditorUtils
import app.editor4.EffectUtils
import app.enumnames.EnumNameHelper
import gallery2.GalleryFragment
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import mapping.AudioSourceParser
import app.media.SerializableCameraRecording as CameraRecordingParams
import app.media.SerializableCameraTrack
import app.media.SoundRawData
import app.audio2.AudioSource
import org.json.JSONArray
import org.json.JSONObject
import app.effects.parcel.ListUIData
import app.effects.parcel.PhotoEditorActionEffect
import app.editor.interactions.AnswerViewHolder
import app.editor.interactions.QuizAnswerAdapter
import app.editor.interactions.QuizParams
import app.gallery.GalleryResource
import session.SessionFileRepository
import stickers.StickerEffectUtils
import app.draft.TrackData
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The opt-in covers the internal coroutines calls in the fallback branch of invoke.
 */
@OptIn(InternalCoroutinesApi::class)
class MultiActionLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * The argument is cast per kind: a View for the click kinds and a JSONObject for kinds 4 to 8.
     * Kind 0 and the fallback ignore it, and in the fallback capture2 is the element handed to the
     * callback.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bsh = capture1 as GarneRexBottomSheet
                // When the sheet's arguments require cutting, the track goes to a cutter sheet
                // instead of being selected directly, and the view model's loading is cancelled
                // and its main page tracks reset before the cutter opens.
                val allow = bsh.args.requireCutting
                if (allow) {
                    val viewModel = bsh.viewModel
                    viewModel.cancelLoading()
                    viewModel.resetMainPageTracks()
                    val videoDurationMs = bsh.args.videoDurationMs
                    val fromPositionMs = bsh.args.fromPositionMs
                    val defaultCoverRes = com.fenriro.sdk.ve.demo.R.drawable.ic_music_library_track_default
                    val audioSource = capture2 as AudioSource
                    val soundRawData = capture3 as SoundRawData
                    // The cutter gets the source, the sheet's video duration and start position,
                    // the raw sound data and a fallback cover drawable, packed under the
                    // EXTRA_TRACK_CUT_ARGS key.
                    val trackCutArgs =
                        TrackCutArgs(audioSource, videoDurationMs, fromPositionMs, soundRawData, defaultCoverRes)
                    val cutterFragment = TrackCutBottomSheet()
                    cutterFragment.setArguments(bundleOf("EXTRA_TRACK_CUT_ARGS" to trackCutArgs))
                    // Not cancelable, so the cutter can't be dismissed with the back button or a
                    // tap outside it.
                    cutterFragment.setCancelable(false)
                    // Shown on the sheet's own manager: the cutter shares the sheet's view model and
                    // reports the cut to it.
                    cutterFragment.show(bsh.childFragmentManager, "TrackCutBottomSheet")
                } else {
                    val audioSource = capture2 as AudioSource
                    // Without cutting, the whole source is used: the track runs from 0 to the
                    // source's full duration. For example, a 30000 ms source gives 0 to 30000 and
                    // is passed straight to onSelected.
                    val audioTrack = TrackData.copyWith(
                        AudioSourceParser.toTrackData(audioSource),
                        0L,
                        audioSource.durationMs,
                        0x1DF,
                    )
                    bsh.onSelected(audioTrack)
                }
            }
            1 -> {
                handleClick(value as View)
            }
            3 -> {
                handleClick(value as View)
            }
            4, 5, 6, 7, 8 -> {
                writeJson(value as JSONObject)
            }
            10 -> {
                handleClick(value as View)
            }
            else -> {
                // Every other kind lands here. A failure from the undelivered-element callback
                // is passed to the coroutine context's exception handling instead of being thrown.
                val onUndeliveredElement = capture1 as Function1<Any?, Unit>
                val context = capture3 as CoroutineContext
                // The callback is invoked with capture2. Any exception it throws is returned
                // rather than thrown, and a null result means there is nothing to report.
                val undeliveredError = onUndeliveredElement.callUndeliveredElementCatchingException(capture2, null)
                undeliveredError?.let { handleCoroutineException(context, it) }
            }
        }
    }

    fun handleClick(view: View) {
        when (kind) {
            1 -> {
                // Clearing the search empties the text, hides the clear button, drops focus from
                // the text field, hides the clicked view and closes the keyboard using that view's
                // window token.
                val searchView = capture1 as MusicLibrarySearchView
                searchView.setText("")
                val adapter = capture2 as SearchViewBinding
                val clearButton = adapter.doneView as AppCompatImageView
                clearButton.setVisibility(View.GONE)
                val searchTextView = adapter.cancelView as EditText
                searchTextView.clearFocus()
                view.setVisibility(View.GONE)
                val imm = (capture3 as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
                // cancelListener is optional; when it is unset, the search resets without
                // notifying anyone.
                searchView.cancelListener?.invoke()
            }
            3 -> {
                val data = capture1 as ListUIData<*>
                // Taps on unavailable items do nothing. The value passed to onClick is the
                // captured effect, not the clicked view.
                if (data.available) {
                    val receiver = capture2 as EffectButtonAdapter
                    receiver.onClick.invoke(capture3 as PhotoEditorActionEffect)
                }
            }
            else -> {
                val params = capture1 as QuizParams
                // Reached by kind 10. Taps on a placeholder quiz do nothing; otherwise the answer
                // is chosen by the holder's adapterPosition, read at click time, so it reflects
                // the holder's current place in the list.
                if (!params.isPlaceholder) {
                    val adapter = capture2 as QuizAnswerAdapter
                    val holder = capture3 as AnswerViewHolder
                    adapter.selectAnswer(holder.adapterPosition)
                }
            }
        }
    }

    fun writeJson(rootJsonObject: JSONObject) {
        when (kind) {
            4 -> {
                // With no cameraRecordings array, nothing is changed or written.
                val array = rootJsonObject.optJSONArray("cameraRecordings")
                if (array != null) {
                    val uri = capture1 as String
                    val repository = capture2 as SessionFileRepository
                    val file = capture3 as File
                    val count = array.length()
                    // Only the first entry whose uri equals capture1 is removed. The break matters
                    // because JSONArray.remove shifts later entries down, so going on with the old
                    // count would skip an entry and read past the end. For example, uris [a, b, a]
                    // with capture1 a become [b, a].
                    for (index in 0 until count) {
                        val item = array.getJSONObject(index)
                        if (item.optString("uri") == uri) {
                            array.remove(index)
                            break
                        }
                    }
                    // The same array object is stored back under its key, then the whole root is
                    // written to capture3's file.
                    SessionFileRepository.putValue(repository, rootJsonObject, "cameraRecordings", array)
                    SessionFileRepository.writeJsonFile(repository, file, rootJsonObject)
                }
            }
            5 -> {
                val repository = capture1 as SessionFileRepository
                val themes = capture2 as SerializableAutoCutThemes
                // The autocutThemes block is rebuilt from capture2 on every call as selectedIndex
                // plus a themes array. Each theme holds its track fields, subtitle, a sources
                // array and an effects array.
                val selectedIndex = themes.selectedThemeIndex
                val entries = ArrayList<Pair<String, Any?>>()
                entries.add(Pair("selectedIndex", selectedIndex))
                val jsonThemes = ArrayList<JSONObject>()
                for (theme in themes.themes) {
                    val themeEntries = ArrayList<Pair<String, Any?>>()
                    themeEntries.add(Pair("trackId", theme.trackId))
                    themeEntries.add(Pair("trackName", theme.trackName))
                    themeEntries.add(Pair("trackArtist", theme.trackArtist))
                    themeEntries.add(Pair("trackUrl", theme.trackUrl))
                    themeEntries.add(Pair("trackCoverUrl", theme.trackCoverUrl))
                    themeEntries.add(Pair("trackStart", theme.trackStart))
                    themeEntries.add(Pair("trackEnd", theme.trackEnd))
                    themeEntries.add(Pair("trackDuration", theme.trackDuration))
                    themeEntries.add(Pair("subtitle", theme.subtitle))
                    val jsonVideos = ArrayList<JSONObject>()
                    for (video in theme.videos) {
                        val videoEntries = ArrayList<Pair<String, Any?>>()
                        // Each video becomes an object with its uri as text, from, to and duration
                        // in milliseconds, rotation by enum name, type through EnumNameHelper, and
                        // containsAudio.
                        videoEntries.add(Pair("uri", video.sourceUri.toString()))
                        videoEntries.add(Pair("from", video.fromPositionMs))
                        videoEntries.add(Pair("to", video.toPositionMs))
                        videoEntries.add(Pair("duration", video.durationMs))
                        videoEntries.add(Pair("rotation", video.rotation.name))
                        videoEntries.add(Pair("type", EnumNameHelper.toTrackSourceName(video.type)))
                        videoEntries.add(Pair("containsAudio", video.containsAudio))
                        val videoJson = JSONObject(mapOf(*videoEntries.toTypedArray()))
                        jsonVideos.add(videoJson)
                    }
                    themeEntries.add(Pair("sources", JSONArray(jsonVideos)))
                    val jsonEffects = ArrayList<Any?>()
                    for (effect in theme.effects) {
                        // Effects are serialized one by one with EffectUtils.toJson, keeping their
                        // order in the theme.
                        val effectJson = EffectUtils.toJson(effect)
                        jsonEffects.add(effectJson)
                    }
                    themeEntries.add(Pair("effects", JSONArray(jsonEffects)))
                    val themeObject = JSONObject(mapOf(*themeEntries.toTypedArray()))
                    jsonThemes.add(themeObject)
                }
                entries.add(Pair("themes", JSONArray(jsonThemes)))
                val themesObject = JSONObject(mapOf(*entries.toTypedArray()))
                // The block goes under autocutThemes, then the root is written to capture3's file.
                SessionFileRepository.putValue(repository, rootJsonObject, "autocutThemes", themesObject)
                val file = capture3 as File
                SessionFileRepository.writeJsonFile(repository, file, rootJsonObject)
            }
            6 -> {
                val jsonArray = rootJsonObject.optJSONArray("cameraRecordings")
                val params = capture1 as CameraRecordingParams
                // An existing cameraRecordings array gets the new recording appended in place,
                // because JSONArray.put returns that same array. Without the array, a one-element
                // array is created. In both cases the result is stored back and the file is
                // written.
                val updated = jsonArray?.let { array ->
                    val json = EditorUtils.toJsonObject(params)
                    array.put(json)
                } ?: run {
                    val params2 = capture1 as CameraRecordingParams
                    val json = EditorUtils.toJsonObject(params2)
                    val array = listOf(json)
                    JSONArray(array)
                }
                val repository = capture2 as SessionFileRepository
                SessionFileRepository.putValue(repository, rootJsonObject, "cameraRecordings", updated)
                val file = capture3 as File
                SessionFileRepository.writeJsonFile(repository, file, rootJsonObject)
            }
            7 -> {
                // A null capture1 removes the camera track. The file is rewritten only when the
                // key was present, so clearing an already cleared track writes nothing.
                val track = capture1 as SerializableCameraTrack?
                if (track == null) {
                    if (rootJsonObject.has("cameraTrack")) {
                        rootJsonObject.remove("cameraTrack")
                        val repository = capture2 as SessionFileRepository
                        val file = capture3 as File
                        SessionFileRepository.writeJsonFile(repository, file, rootJsonObject)
                    }
                } else {
                    val repository = capture2 as SessionFileRepository
                    // Every field is stored as text, for example a fromMs of 1500 becomes "1500".
                    // The keys fromMS and toMs are spelled as written here, and readers of the
                    // file must use the same spelling.
                    val map = mapOf(
                        Pair("id", track.id.toString()),
                        Pair("title", track.title),
                        Pair("artist", track.artist),
                        Pair("localUri", track.localUri.toString()),
                        Pair("fromMS", track.fromMs.toString()),
                        Pair("toMs", track.toMs.toString()),
                    )
                    val json = JSONObject(map)
                    SessionFileRepository.putValue(repository, rootJsonObject, "cameraTrack", json)
                    val file = capture3 as File
                    SessionFileRepository.writeJsonFile(repository, file, rootJsonObject)
                }
            }
            else -> {
                // Reached by kind 8. The effect is merged by uuid into the array for its type:
                // jallaLio for text, gifOnVideo for stickers, pixelateOnVideo for blur. A missing
                // array counts as empty, and the merged list is serialized and put back under the
                // same key.
                val effect = capture1 as SerializableObjectEffect
                when (effect) {
                    is session.TextObjectEffect -> {
                        val textArray = rootJsonObject.optJSONArray("jallaLio") ?: JSONArray()
                        val existing = EditorUtils.parseTextEffects(textArray).toMutableList()
                        replaceOrAdd(existing, effect)
                        val serialize = JSONArray()
                        // Only text effects are serialized back; any parsed entry of another type
                        // is dropped.
                        val textSerializable = existing.filterIsInstance<session.TextObjectEffect>()
                        for (t in textSerializable) {
                            serialize.put(EditorUtils.textEffectToJson(t))
                        }
                        rootJsonObject.put("jallaLio", serialize)
                    }
                    is session.StickerObjectEffect -> {
                        val stickerArray = rootJsonObject.optJSONArray("gifOnVideo") ?: JSONArray()
                        val existing = StickerEffectUtils.stickerEffectsFromJson(stickerArray).toMutableList()
                        replaceOrAdd(existing, effect)
                        val serialize = JSONArray()
                        // Only sticker effects are serialized back; any parsed entry of another
                        // type is dropped.
                        val gifSerializable = existing.filterIsInstance<session.StickerObjectEffect>()
                        for (s in gifSerializable) {
                            serialize.put(StickerEffectUtils.stickerEffectToJson(s))
                        }
                        rootJsonObject.put("gifOnVideo", serialize)
                    }
                    is session.BlurObjectEffect -> {
                        val blurArray = rootJsonObject.optJSONArray("pixelateOnVideo") ?: JSONArray()
                        // The same parse, merge and rewrite runs for blur effects, using the a0_2
                        // helpers for both directions.
                        val existing = kotlinx.coroutines.a0_2.g(blurArray).toMutableList()
                        replaceOrAdd(existing, effect)
                        val serialize = JSONArray()
                        val pixelateSerializable = existing.filterIsInstance<session.BlurObjectEffect>()
                        for (b in pixelateSerializable) {
                            serialize.put(kotlinx.coroutines.a0_2.e(b))
                        }
                        rootJsonObject.put("pixelateOnVideo", serialize)
                    }
                    else -> {}
                }
                // The root is written even for an effect type that matched no branch, in which
                // case the JSON is unchanged.
                val repository = capture2 as SessionFileRepository
                val file = capture3 as File
                SessionFileRepository.writeJsonFile(repository, file, rootJsonObject)
            }
        }
    }

    // Replaces the first effect with the same uuid, or appends the effect when none matches.
    private fun <T : SerializableObjectEffect> replaceOrAdd(list: MutableList<T>, effect: T) {
        // For example, uuids [A, B, A] with a new A replace only index 0, giving [A', B, A], while
        // a new C gives [A, B, A, C]. A replaced effect keeps its position in the list.
        val match = list.withIndex().firstOrNull { others -> others.value.uuid == effect.uuid }
        if (match != null) {
            list.set(match.index, effect)
        } else {
            list.add(effect)
        }
    }
}
