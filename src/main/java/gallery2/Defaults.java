package gallery2;

import app.garnerex.ItemDiffCallback;

public abstract class Defaults
{
	/**
	 * One shared instance, reused instead of a new callback per list.
	 */
	public static final ItemDiffCallback DEFAULT_INSTANCE = new ItemDiffCallback(7);
}
