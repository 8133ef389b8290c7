/*
 * An IOException subtype outside the EditorException hierarchy, carrying no extra state.
 */
package app.editor.model;

import java.io.IOException;

public final class EditorIoException extends IOException {
}
