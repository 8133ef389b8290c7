package common;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/** Kotlin's Reader helpers under the name the equalizer's export code uses. */
public final class TextReaders {
    private TextReaders() {
    }

    // The rest of the reader as a String; the reader is not closed.
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
