/*
 * Reads and writes a single track object with ten keys. One String adapter is shared by five text
 * fields, and one List<Int> adapter is shared by genre, moods and styles. Separate adapters cover
 * the nullable artistId and the Long duration. fromJson fills nullable locals in any key order and
 * validates after the object closes. artistId is the only field allowed to be missing or null.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NorraDorTrackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NorraDorTrack>() {
  /**
   * The index order here must match the when branches 0 to 9 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "artistId", "downloadUrl", "imageUrl", "duration", "genre", "moods", "styles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, which returns null for a JSON
   * null instead of failing, unlike the primitive Int::class.java used by the other adapters.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "artistId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "duration")

  private val listOfintAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "genre")

  override fun fromJson(reader: JsonReader): NorraDorTrack {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var artistId: Int? = null
    var downloadUrl: String? = null
    var imageUrl: String? = null
    var duration: Long? = null
    var genre: List<Int>? = null
    var moods: List<Int>? = null
    var styles: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        // There is no null check here: both a JSON null and an absent artistId key leave the local
        // null, and the constructor accepts it.
        3 -> artistId = integerAdapter.fromJson(reader)
        4 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
            "downloadUrl", reader)
        5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        // The value must be a whole number that fits a Long; 215000 is read unchanged, while 2.5
        // is rejected.
        6 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        // genre, moods and styles share one adapter, so changing its element type affects all
        // three.
        7 -> genre = listOfintAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genre",
            "genre", reader)
        8 -> moods = listOfintAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moods",
            "moods", reader)
        9 -> styles = listOfintAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles",
            "styles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because artistId is passed through unchecked, a track without it still constructs, while any
    // other absent key throws; for example, an object lacking duration fails here.
    return NorraDorTrack(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        artistId = artistId,
        downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "downloadUrl",
            reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
        moods = moods ?: throw Util.missingProperty("moods", "moods", reader),
        styles = styles ?: throw Util.missingProperty("styles", "styles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NorraDorTrack?) {
    // A null track is refused, so wrap this adapter with nullSafe() wherever a nullable track must
    // be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("artistId")
    // A null artistId goes to the nullable adapter, which emits null for this key; the writer
    // drops the key unless it serializes nulls.
    integerAdapter.toJson(writer, value.artistId)
    writer.name("downloadUrl")
    stringAdapter.toJson(writer, value.downloadUrl)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("genre")
    listOfintAdapter.toJson(writer, value.genre)
    writer.name("moods")
    listOfintAdapter.toJson(writer, value.moods)
    writer.name("styles")
    listOfintAdapter.toJson(writer, value.styles)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NorraDorTrack)"
}
