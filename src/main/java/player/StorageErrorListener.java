/*
 * A callback that takes a File, a long and the Exception raised for them.
 */
package player;

import java.io.File;

public interface StorageErrorListener {
    void onStorageError(final File file, long j, final Exception exc);
}
