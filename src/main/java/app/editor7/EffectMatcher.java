/*
 * Kotlin Function1 predicate built around one reference effect. invoke compares the candidate's
 * drawable uuid with that effect's drawable uuid. updateEffect passes it when searching the visual
 * and speed stacks.
 */
package app.editor7;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.effects4.SpeedTimedEffect;
import app.effects4.TimedEffect;
import app.effects4.VisualTimedEffect;
import java.util.Objects;

/** Matches timed effects by drawable uuid: mode 0 for visual effects, otherwise for speed effects. */
public final class EffectMatcher extends Lambda implements Function1 {

	public final int mode;

	public final TimedEffect effect;

	public EffectMatcher(TimedEffect effect, int mode) {
		super(1);
		this.mode = mode;
		this.effect = effect;
	}

	@Override
	public final Object invoke(Object p1) {
		int mode = this.mode;
		TimedEffect effect = this.effect;
		// Any non-zero mode takes the speed branch. The candidate must match the branch's cast, or
		// ClassCastException is thrown; the Boolean result is autoboxed.
		switch (mode) {
			case 0: {
				return Objects.equals(((VisualTimedEffect) p1).getDrawableUuid(), effect.getDrawableUuid());
			}

			default: {
				return Objects.equals(((SpeedTimedEffect) p1).getDrawableUuid(), effect.getDrawableUuid());
			}
		}
	}
}
