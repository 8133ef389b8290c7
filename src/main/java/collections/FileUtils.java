package collections;

import java.io.File;

import kotlin.io.FilesKt;

/** Static helpers of Kotlin's files under this name; each hands on to the library function. */
public abstract class FileUtils {

    // Deletes the file or directory with all its contents; true when everything was deleted.
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }

    // Copies the file to target, replacing it when overwrite is set; returns target.
    public static File copy(File file, File target, boolean overwrite) {
        return FilesKt.copyTo(file, target, overwrite, 8 * 1024);
    }
}
