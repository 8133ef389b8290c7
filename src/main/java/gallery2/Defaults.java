/*
 * Holds a single shared ItemDiffCallback2 instance, constructed with the argument 7.
 */
package gallery2;

import app.garnerex.ItemDiffCallback2;

public abstract class Defaults
{
	public static final ItemDiffCallback2 DEFAULT_INSTANCE = new ItemDiffCallback2(7);
}
