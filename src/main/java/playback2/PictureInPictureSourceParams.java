/*
 * Value object describing a picture-in-picture media source: its Uri plus a playback volume that
 * defaults to 1.0. Equality and hashing cover both fields. EMPTY wraps Uri.EMPTY as the no-source
 * value.
 */
package playback2;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.editor4.EffectUtils;

public final class PictureInPictureSourceParams {
	public static final PictureInPictureSourceParams EMPTY = new PictureInPictureSourceParams(Uri.EMPTY);

	@NonNull
	public final Uri uri;

	/**
	 * Mutable and part of equals and hashCode, so changing it alters the hash of an instance
	 * already placed in a hash-based collection.
	 */
	public float playbackVolume;

	public PictureInPictureSourceParams(@NonNull Uri uri) {
		//noinspection ConstantConditions
		EffectUtils.checkParameterNotNull(uri, "uri");
		this.uri = uri;
		this.playbackVolume = 1.0f;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof PictureInPictureSourceParams)) {
			return false;
		} else {
			PictureInPictureSourceParams other = (PictureInPictureSourceParams) obj;
			if (!EffectUtils.areEqual(this.uri, other.uri)) {
				return false;
			} else {
				// Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
				// matching the floatToIntBits bits used in hashCode.
				return Float.compare(this.playbackVolume, other.playbackVolume) == 0;
			}
		}
	}

	@Override
	public int hashCode() {
		int result = this.uri.hashCode();
		result = result * 31 + Float.floatToIntBits(this.playbackVolume);
		return result;
	}

	@NonNull
	@Override
	public String toString() {
		return "PictureInPictureSourceParams(uri=" + this.uri + ", playbackVolume=" + this.playbackVolume + ")";
	}
}
