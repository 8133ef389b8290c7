package gallery2;

import java.io.File;

import kotlin.io.FileSystemException;

/**
 * Stops a recursive file operation when its error handler answers TERMINATE (ResourceClickAction
 * kind 3), as kotlin.io's own copy does.
 */
final class TerminateException extends FileSystemException {
    TerminateException(File file) {
        super(file, null, null);
    }
}
