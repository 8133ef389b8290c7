/*
 * Single-method callback that hands a RuntimeException to whoever listens.
 */
package app.editor.model;

public interface ErrorListener {
    public void onError(RuntimeException error);
}
