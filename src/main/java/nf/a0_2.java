package nf;

import java.io.File;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;

/**
 * Static helpers of Kotlin's files and sets under a short name; each hands on to the library
 * function it stands for.
 */
public abstract class a0_2 {

    // Deletes the file or directory with all its contents; true when everything was deleted.
    public static boolean W(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public static String X(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }

    public static Set Y(Set set, Object element) {
        return SetsKt.minus(set, element);
    }

    public static Set Z(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }

    public static Set b0(Set set, Object element) {
        return SetsKt.plus(set, element);
    }
}
