package stdlib;

import java.io.File;

/** The name of a file, under this name. */
public abstract class FileUtils {

    public static String getFileName(File file) {
        return file.getName();
    }
}
