package app.effects;

import com.bumptech.glide.e_2;

/**
 * Two shared instances. No other instances are created here.
 */
public final class SelectionState
extends e_2 {
	public static final SelectionState SELECTED = new SelectionState();
	public static final SelectionState UNSELECTED = new SelectionState();

	/** SELECTED under the name the equalizer list uses. */
	public static final SelectionState ACTIVE = SELECTED;

	/** UNSELECTED under the name the equalizer list uses. */
	public static final SelectionState INACTIVE = UNSELECTED;
}
