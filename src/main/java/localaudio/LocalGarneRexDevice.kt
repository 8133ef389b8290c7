/*
 * Lists the device's audio by running two background loads, ReloadTracksCoroutine and
 * QueryTracksCoroutine, and merging them into one list with a single track per URI. The list is
 * kept until needsReload is true again, and nothing in this class sets it back. Every loadTracks
 * call filters that cached list by title against the query. bindLifecycle registers a
 * MediaStoreObserver on the external audio collection and a FileObserver on the session storage's
 * audio directory. release unregisters both and clears the fields.
 */
package localaudio

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.FileObserver
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.i_2
import app.audio.mixer.MediaDurationReader
import app.audio2.DurationTrackData
import app.audio2.MusicRepository
import app.audio2.TrackCategory
import app.draft.DraftStore
import app.draft.FileDirObserver
import app.draft.PathObserver
import app.draft.SessionStorage
import app.draft.SortOrder
import app.session2.DraftManager
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalGarneRexDevice(
    val context: Context,
    val fileProvider: DraftStore,
    val cache: MediaDurationReader
) : MusicRepository {
	/**
	 * Always reports not ready.
	 */
	override fun isReady(): Boolean = false

	/**
	 * The three projections nest: albumProjection is basicProjection plus ALBUM, and
	 * authorProjection adds AUTHOR on top of that.
	 */
	val authorProjection = arrayOf(
		MediaStore.Audio.Media.DISPLAY_NAME,
		MediaStore.Audio.Media.DATA,
		MediaStore.Audio.Media.DURATION,
		MediaStore.Audio.Media.DATE_ADDED,
		MediaStore.Audio.Media.ALBUM,
		MediaStore.Audio.Media.AUTHOR,
	)
	val albumProjection = arrayOf(
		MediaStore.Audio.Media.DISPLAY_NAME,
		MediaStore.Audio.Media.DATA,
		MediaStore.Audio.Media.DURATION,
		MediaStore.Audio.Media.DATE_ADDED,
		MediaStore.Audio.Media.ALBUM,
	)
	val basicProjection = arrayOf(
		MediaStore.Audio.Media.DISPLAY_NAME,
		MediaStore.Audio.Media.DATA,
		MediaStore.Audio.Media.DURATION,
		MediaStore.Audio.Media.DATE_ADDED,
	)
	var contentObserver: MediaStoreObserver? = null
	var fileObserver: FileObserver? = null
	/**
	 * Starts true so the first loadTracks call builds the cache.
	 */
	var needsReload = true
	var queriedTracks = emptyList<DurationTrackData>()
	var reloadedTracks = emptyList<DurationTrackData>()
	var uniqueTracks = emptyList<DurationTrackData>()

	override suspend fun loadCategory(
		category: TrackCategory,
		query: String
	): Nothing {
		// Always throws, which the Nothing return type records.
		throw UnsupportedOperationException(LocalGarneRexDevice::class.java.name + " has no categories")
	}

	/**
	 * sortOrder only matters when the cache is rebuilt. Later calls with another order reuse the
	 * earlier list, and limit is not read.
	 */
	override suspend fun loadTracks(
		category: TrackCategory?,
		sortOrder: SortOrder,
		query: String,
		limit: Int
	): ContentResult<List<DurationTrackData>> {
		return try {
			if (needsReload) {
				// The two loads run one after the other on the IO dispatcher, reload first.
				reloadedTracks = withContext(Dispatchers.IO, ReloadTracksCoroutine(this))
				queriedTracks = withContext(Dispatchers.IO, QueryTracksCoroutine(this, sortOrder))
				// Merge both sources, keeping one track per URI
				uniqueTracks = (queriedTracks + reloadedTracks).distinctBy(DurationTrackData::uri)
				// Cleared only after both loads succeed, so a throw leaves it true and the next
				// call retries.
				needsReload = false
			}
			Data2(uniqueTracks.filter { d_2.k0(it.title, query) })
		} catch (e: Throwable) {
			// Every failure collapses to Failure(UnknownError()); the cause is only logged.
			Log.w("LocalGarneRexDevice", "Cannot load tracks", e)
			Failure(UnknownError())
		}
	}

	override fun bindLifecycle(owner: i_2) {
		val allTracks = MediaStoreObserver(owner, this)
		// Passing true also delivers changes to individual item URIs under the collection.
		context.contentResolver.registerContentObserver(audioUri, true, allTracks)
		// fileProvider must be a DraftManager whose createStore(null) returns a SessionStorage, or
		// these casts throw.
		val storage = (fileProvider as DraftManager).createStore(null) as SessionStorage
		val audioDir = storage.getAudioDir()
		val onChanged = FileChangeListener(owner, 0, this)
		// From SDK 29, FileDirObserver gets the directory File; older versions give PathObserver
		// its absolute path string.
		val dirObserver: FileObserver = if (Build.VERSION.SDK_INT >= 29) FileDirObserver(audioDir, onChanged)
		else PathObserver(onChanged, audioDir.absolutePath)
		dirObserver.startWatching()
		contentObserver = allTracks
		fileObserver = dirObserver
	}

	override fun release() {
		// Both fields are null-checked, so calling release again, or before bindLifecycle, does
		// nothing.
		contentObserver?.let(context.contentResolver::unregisterContentObserver)
		contentObserver = null
		fileObserver?.stopWatching()
		fileObserver = null
	}

	companion object {
		val audioUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

		/**
		 * NONE gives null. Any other order gives "date_added" followed by the string form of
		 * sortOrder, for example "date_added DESC".
		 */
		fun sortOrderClause(sortOrder: SortOrder): String? {
			return if (sortOrder == SortOrder.NONE) null
			else "${MediaStore.Audio.Media.DATE_ADDED} $sortOrder"
		}
	}
}
