/*
 * Reads a whole catalogue through Moshi's adapter for NorraDorResponse and checks the track, genre
 * and artist fields and a round trip back to JSON. It also checks which fields may be null or
 * missing. The two helpers build the JSON as text, so each test changes one field by inserting or
 * replacing a fragment of that text.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The music provider's catalogue, read and written through the project's generated-shape Moshi adapters. */
class NorraDorResponseParsingTest {

    private val adapter = Moshi.Builder().build().adapter(NorraDorResponse::class.java)

    /**
     * [extra] is spliced in straight after the styles array, so it must be empty or begin with a
     * comma.
     */
    private fun track(extra: String) = """{"id":"t1","title":"Song","subtitle":"Band",
        "downloadUrl":"http://127.0.0.1/t1.mp3","imageUrl":"http://127.0.0.1/t1.png","duration":61000,
        "genre":[3],"moods":[],"styles":[1,2]$extra}"""

    /**
     * The unknown key is not a field of the response, and parsesCatalogue still succeeds, so such
     * keys are skipped rather than failing the read.
     */
    private fun response(track: String) = """{"tracks":[$track],"popular_tracks":["t1"],
        "moods":[],"genres":[{"name":"Rock","id":3,"others":false}],"styles":[],
        "artists":[{"name":"Band","imageUrl":"i","id":7,"others":true}],"unknown":1}"""

    @Test
    fun parsesCatalogue() {
        val parsed = adapter.fromJson(response(track(""","artistId":7""")))!!
        val t = parsed.tracks.single()
        assertEquals("t1", t.id)
        assertEquals(7, t.artistId)
        assertEquals(61000L, t.duration)
        assertEquals(listOf(1, 2), t.styles)
        assertEquals(Category("Rock", 3, false), parsed.genres.single())
        assertEquals(Artist("Band", "i", 7, true), parsed.artists.single())
        // Written back through the same adapter, the catalogue reads the same again.
        assertEquals(parsed, adapter.fromJson(adapter.toJson(parsed)))
    }

    @Test
    fun artistIdIsOptionalButOtherFieldsAreRequired() {
        assertNull(adapter.fromJson(response(track(""","artistId":null""")))!!.tracks.single().artistId)
        val missing = assertThrows(JsonDataException::class.java) {
            // The duration entry is removed together with its trailing comma, so the JSON stays
            // valid and the failure comes from the missing field, not from syntax.
            adapter.fromJson(response(track("").replace("\"duration\":61000,", "")))
        }
        assertEquals(true, missing.message!!.contains("duration"))
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson(response(track("").replace("\"Song\"", "null")))
        }
    }
}
