/*
 * Immutable snapshot of the timeline: its effect list, a count, a segment index and effect stacks.
 * It is compared by all four fields.
 */
package app.editor7;

import app.effects4.EffectStacks;
import app.timeline2.SegmentIndex;
import java.util.List;
import java.util.Objects;

public final class TimelineSummary {

	public final List timelineEffects;

	public final int timelineCount;

	public final SegmentIndex durationHelper;

	public final EffectStacks effects;

	public TimelineSummary(
		List timelineEffects,
		int timelineCount,
		SegmentIndex durationHelper,
		EffectStacks effects
	) {
		this.timelineEffects = timelineEffects;
		this.timelineCount = timelineCount;
		this.durationHelper = durationHelper;
		this.effects = effects;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof TimelineSummary)) {
			return false;
		} else {
			TimelineSummary summary = (TimelineSummary) other;
			if (!Objects.equals(this.timelineEffects, summary.timelineEffects)) {
				return false;
			} else if (this.timelineCount != summary.timelineCount) {
				return false;
			} else if (!Objects.equals(this.durationHelper, summary.durationHelper)) {
				return false;
			} else {
				return Objects.equals(this.effects, summary.effects);
			}
		}
	}

	@Override
	public int hashCode() {
		// All three object fields must be non-null here. The int count is added directly between
		// the 31 multiplications.
		int result = this.timelineEffects.hashCode() * 31 + this.timelineCount;
		result = result * 31 + this.durationHelper.hashCode();
		return result * 31 + this.effects.hashCode();
	}

	@Override
	public String toString() {
		// Reports only the two counts, so two summaries with the same counts but different content
		// print the same.
		int size = this.timelineEffects.size();
		return "timelineCount = " + this.timelineCount + ", timeline effects count = " + size;
	}
}
