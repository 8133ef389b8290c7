/*
 * Abstract Parcelable base holding an interaction type and its on-video appearance, both fixed at
 * construction.
 */
package app.editor7;

import android.os.Parcelable;

import app.editor.interactions.InteractionOnVideoAppearanceParams;

public abstract class EditorEffect implements Parcelable {

	public final InteractionType type;

	public final InteractionOnVideoAppearanceParams appearance;

	public EditorEffect(InteractionType type, InteractionOnVideoAppearanceParams appearance) {
		this.type = type;
		this.appearance = appearance;
	}
}
