/*
 * Builds lists of the device's audio tracks and marks them stale when their sources change.
 * QueryTracksCoroutine reads the media store and ReloadTracksCoroutine the session's audio folder;
 * each yields DurationTrackData whose id is a name-based UUID of the file path, so one path always
 * maps to the same id. MediaStoreObserver and FileChangeListener only set the device's needsReload
 * flag and then call their owner callback.
 */
package localaudio

import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.audio2.DurationTrackData
import app.draft.SessionStorage
import app.draft.SortOrder
import app.session2.DraftManager
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.UUID

/** The audio tracks of the device's media store, in [sortOrder] by date added. */
class QueryTracksCoroutine(
    private val device: LocalGarneRexDevice,
    private val sortOrder: SortOrder
) : suspend (CoroutineScope) -> List<DurationTrackData> {

    override suspend fun invoke(scope: CoroutineScope): List<DurationTrackData> {
        // AUTHOR exists from API 30 on; earlier releases give the album instead.
        val withAuthor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        val projection = if (withAuthor) device.authorProjection else device.albumProjection
        val tracks = ArrayList<DurationTrackData>()
        // A null cursor from the resolver skips the block and leaves the list empty; use closes
        // the cursor even when reading throws.
        device.context.contentResolver.query(
            LocalGarneRexDevice.audioUri, projection, null, null,
            LocalGarneRexDevice.sortOrderClause(sortOrder)
        )?.use { cursor ->
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            // getColumnIndex rather than the throwing form, so a projection without this column
            // gives a null subtitle instead of failing.
            val subtitleColumn = cursor.getColumnIndex(
                if (withAuthor) MediaStore.Audio.Media.AUTHOR else MediaStore.Audio.Media.ALBUM
            )
            while (cursor.moveToNext()) {
                // Rows without a path are skipped, since the path gives both the id and the uri; a
                // missing display name falls back to the file name, and substringBeforeLast drops
                // the extension, so song.mp3 becomes song.
                val path = cursor.getString(dataColumn) ?: continue
                val name = cursor.getString(nameColumn) ?: File(path).name
                tracks.add(
                    DurationTrackData(
                        UUID.nameUUIDFromBytes(path.toByteArray()),
                        name.substringBeforeLast('.'),
                        Uri.fromFile(File(path)),
                        cursor.getLong(durationColumn),
                        1,
                        if (subtitleColumn >= 0) cursor.getString(subtitleColumn) else null
                    )
                )
            }
        }
        return tracks
    }
}

/** The audio files of the session's audio folder: downloaded tracks and voice recordings. */
class ReloadTracksCoroutine(
    private val device: LocalGarneRexDevice
) : suspend (CoroutineScope) -> List<DurationTrackData> {

    override suspend fun invoke(scope: CoroutineScope): List<DurationTrackData> {
        val audioDir = ((device.fileProvider as DraftManager).createStore(null) as SessionStorage).audioDir
        // A folder that can't be listed gives an empty list, and empty files are left out.
        val files = audioDir.listFiles()?.filter { it.isFile && it.length() > 0 } ?: return emptyList()
        // Oldest first by modification time; a file whose duration can't be read is dropped
        // instead of failing the whole list.
        return files.sortedBy { it.lastModified() }.mapNotNull { file ->
            val durationMs = try {
                device.cache.getDurationMillisFromPath(file.absolutePath)
            } catch (e: Exception) {
                return@mapNotNull null
            }
            DurationTrackData(
                UUID.nameUUIDFromBytes(file.absolutePath.toByteArray()),
                file.nameWithoutExtension,
                Uri.fromFile(file),
                durationMs,
                1,
                null
            )
        }
    }
}

/** Marks the device's tracks for reload when the media store changes, then tells [owner]. */
class MediaStoreObserver(
    private val owner: Function0<*>?,
    private val device: LocalGarneRexDevice
) : ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean) {
        // The flag is set before the callback, so the owner already finds the tracks marked stale
        // when it reacts.
        device.needsReload = true
        owner?.invoke()
    }
}

/** Marks the device's tracks for reload when a file of the session's audio folder changes. */
class FileChangeListener(
    private val owner: Function0<*>?,
    private val kind: Int,
    private val device: LocalGarneRexDevice
) : (Int, String?) -> Unit {

    override fun invoke(event: Int, path: String?) {
        device.needsReload = true
        owner?.invoke()
    }
}
