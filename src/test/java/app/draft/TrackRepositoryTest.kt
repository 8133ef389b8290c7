/*
 * Runs TrackRepository and SessionFileRepository against session storage in a temporary folder.
 * One test writes the same track id twice and reads it back through a second repository. The other
 * two set the calling thread's interrupt flag before a locked write, then check that the file lock
 * still has exactly one permit.
 */
package app.draft

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.EditSession
import session.SessionFileRepository
import session.SessionHolder
import java.util.UUID

/** The camera track kept in the session file. */
@RunWith(RobolectricTestRunner::class)
class TrackRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun trimmingTheSameTrackAgainIsSaved() {
        val root = folder.newFolder()
        val session = EditSession(StorageFactory { SessionStorage(FileUris(), root) }, null, null, null, null, null,
            null, null, null, null, null, null, null, null, SessionFileRepository(), null)
        val repository = TrackRepository(SessionHolder(session))
        val id = UUID.randomUUID()
        val uri = Uri.fromFile(folder.newFile("song.mp3"))
        repository.writeTrack(TrackData(id, "Song", uri, "Band", 0L, 5000L, "", "", ""))
        // Same id and uri with the range changed to 1000–4000 ms, so the read must return this
        // write, not the first 0–5000 ms one.
        repository.writeTrack(TrackData(id, "Song", uri, "Band", 1000L, 4000L, "", "", ""))

        val saved = TrackRepository(SessionHolder(session)).readTrack()
        assertEquals(1000L, saved.fromMs)
        assertEquals(4000L, saved.toMs)
    }

    /** A write on an interrupted thread leaves the session file's single permit as it was. */
    @Test
    fun aWriteOnAnInterruptedThreadKeepsTheFileLockToOnePermit() {
        val store = SessionFileRepository()
        // The flag is set before withFileLock runs. Whatever the call does with the interrupt, the
        // permit count must end at 1.
        Thread.currentThread().interrupt()
        store.withFileLock(folder.newFile("session.txt")) { }
        // Thread.interrupted clears the flag so it does not carry over to later code on this
        // thread.
        Thread.interrupted()
        assertEquals(1, store.fileLock.availablePermits())
    }

    /** A track written on an interrupted thread leaves the session file's single permit as it was. */
    @Test
    fun aTrackWrittenOnAnInterruptedThreadKeepsTheFileLockToOnePermit() {
        val store = SessionFileRepository()
        val session = EditSession(StorageFactory { SessionStorage(FileUris(), folder.newFolder()) }, null, null, null, null, null,
            null, null, null, null, null, null, null, null, store, null)
        Thread.currentThread().interrupt()
        // runCatching lets writeTrack(null) fail. Only the permit count afterwards is checked.
        runCatching { TrackRepository(SessionHolder(session)).writeTrack(null) }
        Thread.interrupted()
        assertEquals(1, store.fileLock.availablePermits())
    }
}
