/*
 * Builds the TransitionParams store rooted at a given directory.
 */
package app.draft;

import java.io.File;

public interface StorageFactory {
    TransitionParams createStore(final File rootDir);
}
