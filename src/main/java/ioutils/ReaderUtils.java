package ioutils;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/** Kotlin's Reader helpers under the name the export code uses. */
public final class ReaderUtils {
    private ReaderUtils() {
    }

    // The rest of the reader as a String; the reader is not closed.
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
