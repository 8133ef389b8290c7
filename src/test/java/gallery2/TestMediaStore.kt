package gallery2

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import org.robolectric.Robolectric
import java.io.File

/**
 * Tests only: Robolectric's MediaStore, a content provider for the "media" authority over an in-memory SQLite
 * table of files, so that the selections and orders the app sends to MediaStore run as SQL. Items are added with
 * [add]; a file's content is served from its path (`_data`). The table also has the columns that thumbnail lookups
 * select by (`kind`, `video_id`: Glide asks for a video's thumbnail so); no item has a thumbnail, so Glide decodes
 * the video's frame itself.
 */
class TestMediaStore : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, mime_type TEXT, " +
                "bucket_display_name TEXT, date_added INTEGER, duration INTEGER, width INTEGER, height INTEGER, " +
                "orientation INTEGER DEFAULT 0, title TEXT, _display_name TEXT, _size INTEGER, kind INTEGER, video_id INTEGER)"
        )
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val where = listOfNotNull(
            selection?.takeIf { it.isNotBlank() }?.let { "($it)" },
            typeOf(uri)?.let { "media_type = $it" },
            idOf(uri)?.let { "_id = $it" }
        ).joinToString(" AND ").ifEmpty { null }
        return db.query("files", projection, where, args, null, null, sort)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.rawQuery("SELECT _data FROM files WHERE _id = ?", arrayOf(idOf(uri).toString())).use {
            it.moveToFirst(); it.getString(0)
        }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = idOf(uri)?.let { id ->
        db.rawQuery("SELECT mime_type FROM files WHERE _id = ?", arrayOf(id.toString())).use { if (it.moveToFirst()) it.getString(0) else null }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert("files", null, values))

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    private fun typeOf(uri: Uri): Int? = when (uri.pathSegments.getOrNull(1)) {
        "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        else -> null
    }

    private fun idOf(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    /** Adds a video (mp4) or an image (jpeg) file; returns its MediaStore Uri as the app builds it. */
    fun add(file: File, video: Boolean, bucket: String, dateAdded: Long, durationMs: Long = 0, width: Int = 0, height: Int = 0): Uri {
        val values = ContentValues().apply {
            put("_data", file.absolutePath)
            put("media_type", if (video) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put("mime_type", if (video) "video/mp4" else "image/jpeg")
            put("bucket_display_name", bucket)
            put("date_added", dateAdded)
            put("duration", durationMs)
            put("width", width)
            put("height", height)
            put("title", file.name)
            put("_display_name", file.name)
            put("_size", file.length())
        }
        val id = db.insert("files", null, values)
        val uri = ContentUris.withAppendedId(
            if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
        )
        if (video) VideoFlowLauncher.registerMedia(file, uri)
        return uri
    }

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
    }
}
