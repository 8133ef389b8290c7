package app.util

import app.audio2.AudioCategory
import app.audio2.AudioContentCategory

/** The categories as the browser lists them, each in its list item. */
fun List<AudioContentCategory>.dump(): List<AudioCategory> = map { AudioCategory(it) }
