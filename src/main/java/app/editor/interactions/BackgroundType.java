/*
 * Parcelable parent type shared by the Gradient and Solid interaction backgrounds.
 */
package app.editor.interactions;

import android.os.Parcelable;

public abstract class BackgroundType implements Parcelable {}
