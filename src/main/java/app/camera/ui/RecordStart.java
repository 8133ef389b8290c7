/*
 * A camera event carrying a maximum and an available recording duration in milliseconds, equal
 * when both match; toString prints it under the name StartRecord.
 */
package app.camera.ui;

import events.CameraEvent;

public final class RecordStart extends CameraEvent {

	public final long maxDurationMs;
	public final long availableDurationMs;

	public RecordStart(long maxDurationMs, long availableDurationMs) {
		super();
		this.maxDurationMs = maxDurationMs;
		this.availableDurationMs = availableDurationMs;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof RecordStart)) {
			return false;
		} else {
			RecordStart other = (RecordStart) obj;
			if (this.maxDurationMs != other.maxDurationMs) {
				return false;
			} else {
				return this.availableDurationMs == other.availableDurationMs;
			}
		}
	}

	@Override
	public final int hashCode() {
		long maxDuration = this.maxDurationMs;
		long availableDuration = this.availableDurationMs;
		// Each long is folded by XOR of its high and low 32 bits; for example, 5000 and 3000 give
		// 5000*31+3000 = 158000.
		int maxDurationHash = (int) (maxDuration ^ maxDuration >>> 32);

		return maxDurationHash * 31 + (int) (availableDuration >>> 32 ^ availableDuration);
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("StartRecord(maxDurationMs=");

		builder.append(this.maxDurationMs);
		builder.append(", availableDurationMs=");
		builder.append(this.availableDurationMs);
		builder.append(")");
		return builder.toString();
	}
}
