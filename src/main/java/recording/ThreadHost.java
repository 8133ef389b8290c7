/*
 * Adds nothing to StorageErrorListener; PhotoThread keeps one as its host.
 */
package recording;

import player.StorageErrorListener;

public interface ThreadHost extends StorageErrorListener {
}
