package app.io;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

/**
 * File helpers of the session reset (VideoCreationViewModel.resetSessionState).
 */
public final class AudioSourceParser {

    private AudioSourceParser() {
    }

    /** Deletes everything inside dir (recursively) and keeps dir itself. */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            FilesKt.deleteRecursively(child);
        }
    }

    /** Deletes each file for which predicate gives true. */
    public static void deleteMatching(File[] files, Function1 predicate) {
        for (File file : files) {
            if ((Boolean) predicate.invoke(file)) {
                file.delete();
            }
        }
    }
}
