package app.garnerex

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.audio2.AudioCategory
import app.audio2.GarneRexLauncher
import app.audio2.TrackState
import app.audio2.VideoBrowserLauncher
import app.draft.ScopeType
import app.draft.TrackData
import app.effects.ui.RequestUiEvent
import app.effects.ui.ScreenHandler
import app.effects.ui.SelectionListener
import app.musicprovider.BrowserWrapper
import app.norrador.NorraDorHandler
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import extras.LoadErrorHandler
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.junit.rules.TimeoutRule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.music.NorraDorServer
import standins.music.ZalvazaServer
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment

/**
 * The audio browser (V2) behind the licence, opened by the music-track provider the way the music timeline opens
 * it (createEvent with LoadErrorHandler.createBundle, then handle with the host fragment), over the provider that
 * the "musicTrackProvider" definition names, against its stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class GarneRexBottomSheetTest {
    @get:Rule
    val timeout: TimeoutRule = TimeoutRule.seconds(120)

    private val licence = ValidLicenceShadow.json
    private val servers = mutableListOf<AutoCloseable>()

    /** Tests only: the host of the browser (the music timeline's place): it keeps the tracks it is handed. */
    class PickerHost : Fragment(), SelectionListener {
        val picked = mutableListOf<TrackData?>()
        override fun onSelected(track: TrackData?) {
            picked += track
        }
    }

    @After
    fun tearDown() {
        ValidLicenceShadow.json = licence
        servers.forEach { it.close() }
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Koin as the demo starts it, the provider an integrator registers, and the browser opened from [host]. */
    private fun open(provider: BrowserWrapper?, videoDurationMs: Long = 10000L, token: String? = null): Pair<PickerHost, GarneRexBottomSheet> {
        VideoFlowLauncher.goOnline()
        VideoFlowLauncher.launchDemo()
        // The host app's licence token (the demo has none); the licence made from it is the test's valid one.
        if (token != null) app.sdk.LoadErrorHandler.initializeSdk(token)
        if (provider != null) GlobalContext.get().loadModules(listOf(module {
            single<BrowserWrapper>(named("musicTrackProvider")) { provider } bind ScreenHandler::class
        }), allowOverride = true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_MusicLibraryBottomSheetTheme)
        val host = PickerHost()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val handler = GlobalContext.get().get<ScreenHandler>(named("musicTrackProvider"))
        val event = handler.createEvent(activity, LoadErrorHandler.createBundle(ScopeType.TRACK, null, 0L, videoDurationMs, null))
        handler.handle(WeakReference(host), (event as RequestUiEvent).intent) {}
        idleUntil { host.childFragmentManager.findFragmentByTag("ABV2") != null }
        return host to host.childFragmentManager.findFragmentByTag("ABV2") as GarneRexBottomSheet
    }

    @Suppress("UNCHECKED_CAST")
    private fun GarneRexViewModel.listed(): List<TrackState> = (tracks.value as List<TrackState>?).orEmpty()

    /**
     * Robolectric's MediaExtractor and MediaMetadataRetriever read no files: they are told the audio track of the
     * file that a download of [trackId] makes in the session's audio folder (the stand-in's 8 kHz mono tone).
     */
    private fun knowDownload(trackId: String, durationMs: Long) {
        val dir = ((GlobalContext.get().get<app.draft.DraftStore>() as app.session2.DraftManager).createStore(null) as app.draft.SessionStorage).getAudioDir()
        val file = File(dir, "$trackId.mp3")
        val format = android.media.MediaFormat.createAudioFormat("audio/mpeg", 8000, 1)
            .apply { setLong(android.media.MediaFormat.KEY_DURATION, durationMs * 1000) }
        for (source in listOf(file.absolutePath, Uri.fromFile(file).toString())) {
            val data = org.robolectric.shadows.util.DataSource.toDataSource(source)
            org.robolectric.shadows.ShadowMediaExtractor.addTrack(data, format, ByteArray(16))
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(data, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(data, android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes")
        }
    }

    /** A tap on the row starts its preview; accept then prepares the track that plays. */
    private fun GarneRexViewModel.previewAndAccept(song: app.audio2.AudioSource, sheet: GarneRexBottomSheet) {
        playerListener.onPlayTrackPlaying(song, sheet.requireContext())
        idleUntil { (listed() + getMainPageTracks()).any { it.source.id == song.id && it.isPlaying } }
        playerListener.onAddTrackToProject(song, sheet.requireContext())
    }

    @Test
    fun zalvazaMainPageSearchPreviewAndTheDownloadedTrackHandedToTheHost() {
        ValidLicenceShadow.json = licence.trimEnd().removeSuffix("}") + ""","zalvaza":{}}"""
        servers += ZalvazaServer()
        val (host, sheet) = open(VideoBrowserLauncher())
        val viewModel = sheet.viewModel

        // The main page: the songs of the catalogue (first page) and its playlists.
        idleUntil { viewModel.getMainPageTracks().isNotEmpty() }
        assertEquals(listOf("Sunny Side", "Rainy Day", "Happy Feet", "Night Shift", "Paper Boats"),
            viewModel.getMainPageTracks().map { it.source.title })
        assertEquals(listOf("Good Mood", "After Dark"), (viewModel.playlistsLive.value as List<*>).map { (it as AudioCategory).data.title })

        // Search from the main page's search button: the typed query lists the matching songs.
        val main = sheet.childFragmentManager.fragments.filterIsInstance<GarneRexFragment>().single()
        main.binding5.searchButton.performClick()
        idleUntil { sheet.childFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        val search = sheet.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        search.binding.searchView.getEditText().setText("boats")
        idleUntil { viewModel.listed().isNotEmpty() }
        assertEquals(listOf("Paper Boats"), viewModel.listed().map { it.source.title })

        // A tap on the row previews it; accept downloads it and hands the local copy to the host.
        val song = viewModel.listed().single().source
        knowDownload(song.id, 9500L)
        viewModel.previewAndAccept(song, sheet)
        idleUntil { host.picked.isNotEmpty() }
        val track = host.picked.single()!!
        assertEquals("Paper Boats", track.title)
        val file = File(track.localUri.path!!)
        // The 8 kHz tone of 9.5 s (16-bit mono WAV), whole: no cut was asked for.
        assertTrue(file.length() > 9 * 8000 * 2)
        assertEquals(0L to 9500L, track.fromMs to track.toMs)
    }

    @Test
    fun aZalvazaSearchOfMoreThanAPageLoadsTheNextFromItsLoadMoreRow() {
        ValidLicenceShadow.json = licence.trimEnd().removeSuffix("}") + ""","zalvaza":{}}"""
        // The catalogue with ten more songs, "Echo 0" to "Echo 9": more than a page (8) of them match "echo".
        val catalogue = org.json.JSONObject(File(standins.music.StandInServer.CATALOGUES, "zalvaza.json").readText())
        val songs = catalogue.getJSONArray("songs")
        repeat(10) { songs.put(org.json.JSONObject(songs.getJSONObject(0).toString()).put("id", "e$it").put("title", "Echo $it")) }
        servers += ZalvazaServer(File(RuntimeEnvironment.getApplication().filesDir, "zalvaza.json").apply { writeText(catalogue.toString()) })
        val (_, sheet) = open(VideoBrowserLauncher())
        val viewModel = sheet.viewModel
        idleUntil { viewModel.getMainPageTracks().isNotEmpty() }
        sheet.childFragmentManager.fragments.filterIsInstance<GarneRexFragment>().single().binding5.searchButton.performClick()
        idleUntil { sheet.childFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        val search = sheet.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        search.binding.searchView.getEditText().setText("echo")
        idleUntil { viewModel.listed().size == 8 }

        // The first page's list ends in a load-more row; its tap adds the next page.
        val list = search.binding.recyclerView
        var button: View? = null
        idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            button = (list.findViewHolderForAdapterPosition(8) as? LoadMoreViewHolder)?.binding?.text
            button?.visibility == View.VISIBLE
        }
        button!!.performClick()
        idleUntil { viewModel.listed().size == 10 }
        assertEquals((0..9).map { "Echo $it" }, viewModel.listed().map { it.source.title })

        // The server gone: the next search ends in the connection error, which offers the retry.
        servers.forEach { it.close() }
        search.binding.searchView.getEditText().setText("echo 1")
        idleUntil { viewModel.isEnabled.value == true }
        assertTrue(viewModel.listed().isEmpty())
    }

    @Test
    fun theLoadMoreRowOfATrackListFollowsTheLoadStateInPlace() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_MusicLibraryBottomSheetTheme)
        val images = object : app.media.ImageLoader {
            override fun loadBitmap(skipMemoryCache: Boolean, uri: Uri): android.graphics.Bitmap? = null
            override fun loadInto(view: android.widget.ImageView, uri: Uri, signed: Boolean, width: Int, height: Int) {}
        }
        val adapter = ui.musiclibrary.TrackPagingAdapter(images, R.drawable.ic_default, ConfigHolder(null), { _, _ -> "0:01" }, true)
        adapter.submitList((1..3).map { TrackState(app.audio2.AudioSource("t$it", "Track $it", Uri.EMPTY, 1000L, null, null,
            false, 2, 0L, 0L, "", null, emptyList<Int>(), emptyList<Int>(), emptyList<Int>(), 0), false, false) })
        val list = androidx.recyclerview.widget.RecyclerView(activity)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        list.adapter = adapter
        // Three tracks and the row after them, which shows the button, the progress, neither, then the button again.
        for (state in listOf(IdleState.INSTANCE, More.INSTANCE, InProgress.INSTANCE, IdleState.INSTANCE, More.INSTANCE)) {
            adapter.setLoadState(state)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        assertEquals(View.VISIBLE, (list.findViewHolderForAdapterPosition(3) as LoadMoreViewHolder).binding.text.visibility)
    }

    @Test
    fun aZalvazaPlaylistTappedOnTheMainPageOpensItsTracks() {
        ValidLicenceShadow.json = licence.trimEnd().removeSuffix("}") + ""","zalvaza":{}}"""
        servers += ZalvazaServer()
        val (_, sheet) = open(VideoBrowserLauncher())
        val viewModel = sheet.viewModel
        idleUntil { (viewModel.playlistsLive.value as List<*>?).orEmpty().isNotEmpty() }
        val playlist = (viewModel.playlistsLive.value as List<*>).map { it as AudioCategory }.first { it.data.title == "After Dark" }

        // The row's tap (the playlists adapter's callback) opens the tracks page, which lists the playlist's songs.
        val main = sheet.childFragmentManager.fragments.filterIsInstance<GarneRexFragment>().single()
        (main.playlistsAdapter.value as PlaylistAdapter).onItemClick.invoke(playlist.data)
        idleUntil { sheet.childFragmentManager.fragments.any { it is GarneRexTracksFragment && it.isResumed } }
        idleUntil { viewModel.listed().isNotEmpty() }
        assertEquals(listOf("Rainy Day", "Night Shift"), viewModel.listed().map { it.source.title })
        // The page's list shows them, its progress gone.
        val page = sheet.childFragmentManager.fragments.filterIsInstance<GarneRexTracksFragment>().single().requireView()
        val rows = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.featuredRecycler)!!.adapter as ui.musiclibrary.TrackPagingAdapter
        idleUntil { rows.currentList.isNotEmpty() }
        assertEquals(listOf("Rainy Day", "Night Shift"), rows.currentList.map { it.source.title })
        assertEquals(View.GONE, page.findViewById<View>(R.id.progress)!!.visibility)
    }

    @Test
    fun aZalvazaTagWhoseTitleHasASpaceListsItsSongs() {
        ValidLicenceShadow.json = licence.trimEnd().removeSuffix("}") + ""","zalvaza":{}}"""
        // "Paper Boats" tagged with the mood "Lo Fi".
        val catalogue = org.json.JSONObject(File(standins.music.StandInServer.CATALOGUES, "zalvaza.json").readText())
        catalogue.getJSONArray("songs").getJSONObject(4).getJSONObject("tags").put("mood", org.json.JSONArray().put("Lo Fi"))
        servers += ZalvazaServer(File(RuntimeEnvironment.getApplication().filesDir, "zalvaza.json").apply { writeText(catalogue.toString()) })
        val (_, sheet) = open(VideoBrowserLauncher())
        val tag = app.audio2.AudioContentCategory("t11", app.audio2.BrowseSection.MOOD, null, "Lo Fi", null, null)
        val result = kotlinx.coroutines.runBlocking { sheet.viewModel.config.loadTracks(tag, "mood", 1) }
        assertEquals(listOf("Paper Boats"), ((result as app.audio2.LoadSuccess).items as List<TrackState>).map { it.source.title })
    }

    @Test
    fun anUnreachableZalvazaServerOpensThePickerOnItsConnectionError() {
        ValidLicenceShadow.json = licence.trimEnd().removeSuffix("}") + ""","zalvaza":{}}"""
        // The setting points at a server that has just closed: nothing answers there.
        System.setProperty("fenriro.server.zalvaza", ZalvazaServer().use { it.baseUrl() })
        servers += AutoCloseable { System.clearProperty("fenriro.server.zalvaza") }
        val (_, sheet) = open(VideoBrowserLauncher())
        idleUntil { sheet.binding.noConnectionGroup.visibility == View.VISIBLE }
    }

    @Test
    fun norraDorFeedListedAndATrackCutToTheVideoHandedToTheHost() {
        servers += NorraDorServer()
        // The feed answers only requests that carry the licence token as API_KEY.
        val (host, sheet) = open(NorraDorHandler(), videoDurationMs = 4000L, token = "norrador-client-token")
        val viewModel = sheet.viewModel

        // Popular tracks of the feed on the main page.
        idleUntil { viewModel.getMainPageTracks().isNotEmpty() }
        assertEquals(setOf("Blue Note", "Blue Hour"), viewModel.getMainPageTracks().map { it.source.title }.toSet())

        // Accept on a row downloads it; the cut sheet opens over the track (cutting is on for this provider).
        val song = viewModel.getMainPageTracks().first { it.source.title == "Blue Note" }.source
        knowDownload(song.id, 15000L)
        viewModel.previewAndAccept(song, sheet)
        idleUntil { sheet.childFragmentManager.findFragmentByTag("TrackCutBottomSheet")?.isResumed == true }
        val cut = sheet.childFragmentManager.findFragmentByTag("TrackCutBottomSheet") as TrackCutBottomSheet
        assertEquals(15000L, cut.args.track.durationMs)

        // The range moved to 5 s for the video's 4 s, then applied.
        cut.onProgress(5000L, 4000L, true)
        cut.binding.trackCutApply.performClick()
        idleUntil { host.picked.isNotEmpty() }
        val track = host.picked.single()!!
        assertEquals("Blue Note", track.title)
        assertEquals(5000L to 9000L, track.fromMs to track.toMs)
        assertTrue(File(track.localUri.path!!).length() > 15 * 8000 * 2)
    }

    @Test
    fun norraDorSearchFindsTheFeedsTracksByTitle() {
        servers += NorraDorServer()
        val (_, sheet) = open(NorraDorHandler(), token = "norrador-client-token")
        val viewModel = sheet.viewModel
        idleUntil { viewModel.getMainPageTracks().isNotEmpty() }

        // Searched on the device, in the feed it keeps: the titles holding the typed text, in any case.
        sheet.childFragmentManager.fragments.filterIsInstance<GarneRexFragment>().single().binding5.searchButton.performClick()
        idleUntil { sheet.childFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        sheet.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single().binding.searchView.getEditText().setText(" BLUE")
        idleUntil { viewModel.listed().isNotEmpty() }
        assertEquals(listOf("Blue Hour", "Blue Note"), viewModel.listed().map { it.source.title })
    }

    @Test
    fun norraDorMainPageLoadedAgainKeepsOneCopyOfTheFeedsTracks() {
        // A feed whose artists are all "others": none of them reaches the main page.
        val feed = org.json.JSONObject(File("stubs/servers/music/norrador.json").readText())
        val artists = feed.getJSONArray("artists")
        for (i in 0 until artists.length()) artists.getJSONObject(i).put("others", true)
        val catalogue = File(RuntimeEnvironment.getApplication().cacheDir, "norrador.json").apply { writeText(feed.toString()) }
        servers += NorraDorServer(catalogue)
        val (_, sheet) = open(NorraDorHandler(), token = "norrador-client-token")
        val viewModel = sheet.viewModel
        idleUntil { viewModel.getMainPageTracks().isNotEmpty() }

        // The main content loaded again holds the feed's two popular tracks once, not a second copy of them.
        val again = kotlinx.coroutines.runBlocking { viewModel.feedSource.loadMainContent() }
        assertEquals(listOf("Blue Hour", "Blue Note"), again.trendingTracks.map { it.source.title }.sorted())
    }

    /** Tests only: the device's MediaStore audio table, holding the files given to it (name, path, length, date, author). */
    class AudioStore : ContentProvider() {
        val files = mutableListOf<Array<Any?>>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = listOf(MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.AUTHOR)
            val wanted = projection?.toList() ?: columns
            return MatrixCursor(wanted.toTypedArray()).apply {
                files.sortedByDescending { it[3] as Long }.forEach { row -> addRow(wanted.map { row.getOrNull(columns.indexOf(it)) }) }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun localAudioOfTheDeviceListedByTheProgramsOwnProviderAndAPickedFileOpenedForCutting() {
        val store = Robolectric.setupContentProvider(AudioStore::class.java, MediaStore.AUTHORITY)
        // An MP3, as ffmpeg makes it.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "song.mp3")
        check(ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=440:d=6", file.absolutePath).start().waitFor() == 0)
        store.files += arrayOf<Any?>("song.mp3", file.absolutePath, 6000L, 100L, "Me")
        VideoFlowLauncher.registerMedia(file, Uri.fromFile(file))
        VideoFlowLauncher.grantMediaPermissions()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)

        // No provider set by the test: the program's own (GarneRexLauncher) opens the V2 browser over local audio.
        val (host, sheet) = open(null, videoDurationMs = 4000L)
        assertTrue(GlobalContext.get().get<ScreenHandler>(named("musicTrackProvider")) is GarneRexLauncher)
        val viewModel = sheet.viewModel
        idleUntil { viewModel.getMainPageTracks().isNotEmpty() }
        val song = viewModel.getMainPageTracks().single().source
        assertEquals("song" to Uri.fromFile(file), song.title to song.uri)
        assertEquals(6000L, song.durationMs)

        // Accept: a local file is used as it is, and the cut sheet opens over it for the video's length.
        viewModel.previewAndAccept(song, sheet)
        idleUntil { sheet.childFragmentManager.findFragmentByTag("TrackCutBottomSheet")?.isResumed == true }
        val cut = sheet.childFragmentManager.findFragmentByTag("TrackCutBottomSheet") as TrackCutBottomSheet
        assertEquals(Uri.fromFile(file) to 4000L, cut.args.track.uri to cut.args.videoDurationMs)

        // Applied as it opened (its wave drawn, the range not moved): the first 4 s go to the host, not the whole song.
        idleUntil { cut.viewModel.soundWave.value != null }
        cut.binding.trackCutApply.performClick()
        idleUntil { host.picked.isNotEmpty() }
        assertEquals(0L to 4000L, host.picked.single()!!.fromMs to host.picked.single()!!.toMs)
    }
}
