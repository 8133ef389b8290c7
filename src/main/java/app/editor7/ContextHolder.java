/*
 * Immutable holder that carries one Android Context reference.
 */
package app.editor7;

import android.content.Context;

public final class ContextHolder {

	public final Context context;

	public ContextHolder(Context context) {
		super();
		this.context = context;
	}
}
