/*
 * Immutable value holder for six effect lists, grouped as visual, time, equalizer, transition and
 * two auto-cut groups. The constructor stores the given list references as they are. Equality and
 * hashing compare the lists pairwise in declaration order.
 */
package app.editor7;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EditorEffects {

	public final List visualEffects;

	public final List timeEffects;

	public final List equalizerEffects;

	public final List transitionEffects;

	public final List autoCutVisualEffects;

	public final List autoCutTransitionEffects;

	/**
	 * Four parameters are declared as ArrayList and two as List, so callers must pass ArrayList
	 * instances for time, equalizer, auto-cut visual and auto-cut transition effects.
	 */
	public EditorEffects(
		List visual,
		ArrayList time,
		ArrayList equalizer,
		List transitions,
		ArrayList autoCutVisual,
		ArrayList autoCutTransitions
	) {
		this.visualEffects = visual;
		this.timeEffects = time;
		this.equalizerEffects = equalizer;
		this.transitionEffects = transitions;
		this.autoCutVisualEffects = autoCutVisual;
		this.autoCutTransitionEffects = autoCutTransitions;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof EditorEffects)) {
			return false;
		} else {
			EditorEffects effects = (EditorEffects) other;
			// Uses Objects.equals, so two null lists compare equal and a null list never equals a
			// non-null one.
			if (!Objects.equals(this.visualEffects, effects.visualEffects)) {
				return false;
			} else if (!Objects.equals(this.timeEffects, effects.timeEffects)) {
				return false;
			} else if (!Objects.equals(this.equalizerEffects, effects.equalizerEffects)) {
				return false;
			} else if (!Objects.equals(this.transitionEffects, effects.transitionEffects)) {
				return false;
			} else if (!Objects.equals(this.autoCutVisualEffects, effects.autoCutVisualEffects)) {
				return false;
			} else {
				return Objects.equals(this.autoCutTransitionEffects, effects.autoCutTransitionEffects);
			}
		}
	}

	@Override
	public int hashCode() {
		// Every list must be non-null here, or this throws NullPointerException. Each step
		// multiplies by 31 and adds the next list's hash. For example, if all six hashes are 1,
		// the result is 1*31^5 + 1*31^4 + 31^3 + 31^2 + 31 + 1.
		int result = this.visualEffects.hashCode() * 31 + this.timeEffects.hashCode();
		result = result * 31 + this.equalizerEffects.hashCode();
		result = result * 31 + this.transitionEffects.hashCode();
		result = result * 31 + this.autoCutVisualEffects.hashCode();
		return result * 31 + this.autoCutTransitionEffects.hashCode();
	}

	@Override
	public String toString() {
		return "EditorEffects(visual=" + this.visualEffects + ", time=" + this.timeEffects + ", equalizer=" + this.equalizerEffects + ", transitions=" + this.transitionEffects + ", autoCutVisual=" + this.autoCutVisualEffects + ", autoCutTransitions=" + this.autoCutTransitionEffects + ")";
	}
}
