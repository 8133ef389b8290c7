/*
 * Base class for picture-in-picture layouts. It holds an icon and a label resource id, and bases
 * equality and hashing on those two ids alone. Subclasses supply the offered actions, the draw
 * composition and the handling of actions.
 */
package app.camera.ui;

import java.util.Set;

import app.pip.PiPParamsComposition;

public abstract class PipLayout {

	public final int iconRes;
	public final int labelRes;

	public PipLayout(int iconRes, int labelRes) {
		this.iconRes = iconRes;
		this.labelRes = labelRes;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof PipLayout)) {
			return false;
		} else {
			PipLayout other = (PipLayout) obj;
			if (this.iconRes != other.iconRes) {
				return false;
			} else {
				return this.labelRes == other.labelRes;
			}
		}
	}

	@Override
	public final int hashCode() {
		// For example, iconRes 2 and labelRes 5 give 67. Subclass state such as the selected
		// action is ignored, so two layouts of one kind still compare equal after different
		// actions.
		return this.iconRes * 31 + this.labelRes;
	}

	public abstract Set getActions();

	public abstract PiPParamsComposition getConfig();

	public abstract PipLayout withAction(PipAction pipAction);


}
