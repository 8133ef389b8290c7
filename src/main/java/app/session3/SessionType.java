/*
 * Three kinds of session: new, restored, or opened from the gallery.
 */
package app.session3;

public enum SessionType {
  NEW_SESSION, RESTORED_SESSION, GALLERY_SESSION,
}
