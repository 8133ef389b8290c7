/*
 * Immutable record of one voice recording, with an id, start and stop positions in milliseconds,
 * and a file path. Equality covers all four fields.
 */
package app.editor7;

import android.os.ParcelUuid;

import java.util.Objects;

public final class VoiceRecord {

	public final ParcelUuid id;

	public final long startPositionMs;

	public final long stopPositionMs;

	public final String voiceRecordingFilepath;

	public VoiceRecord(
		ParcelUuid id,
		long startPositionMs,
		long stopPositionMs,
		String voiceRecordingFilepath
	) {
		this.id = id;
		this.startPositionMs = startPositionMs;
		this.stopPositionMs = stopPositionMs;
		this.voiceRecordingFilepath = voiceRecordingFilepath;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof VoiceRecord)) {
			return false;
		} else {
			VoiceRecord record = (VoiceRecord) other;
			if (!Objects.equals(this.id, record.id)) {
				return false;
			} else if (this.startPositionMs != record.startPositionMs) {
				return false;
			} else if (this.stopPositionMs != record.stopPositionMs) {
				return false;
			} else {
				return Objects.equals(this.voiceRecordingFilepath, record.voiceRecordingFilepath);
			}
		}
	}

	@Override
	public int hashCode() {
		// Combines ((id*31 + startHash)*31 + stopHash)*31 + pathHash. Each long is folded as
		// (int)(v ^ v >>> 32), which mixes its high and low 32 bits. For example, start 5000 has
		// zero high bits, so it contributes 5000. id and the path must be non-null.
		int result = this.id.hashCode() * 31;
		long start = this.startPositionMs;
		long stop = this.stopPositionMs;
		return this.voiceRecordingFilepath.hashCode() + ((result + (int) (start ^ start >>> 32)) * 31 + (int) (stop ^ stop >>> 32)) * 31;
	}

	@Override
	public String toString() {
		return "VoiceRecord(id=" + this.id + ", startPositionMs=" + this.startPositionMs + ", stopPositionMs=" + this.stopPositionMs + ", voiceRecordingFilepath=" + this.voiceRecordingFilepath + ")";
	}
}
