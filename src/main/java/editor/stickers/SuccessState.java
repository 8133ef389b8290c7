/*
 * Wraps one loaded Sticker as a list item. Two items are equal exactly when their stickers are
 * equal, and the hash comes from the sticker, so equal items hash alike. toString shows the
 * sticker.
 */
package editor.stickers;

import kotlin.jvm.internal.Intrinsics;

import app.editor7.Sticker;

public final class SuccessState extends StickerState {
	public final Sticker sticker;

	public SuccessState(final Sticker sticker) {
		super();
		this.sticker = sticker;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SuccessState)) {
			return false;
		}
		final SuccessState other = (SuccessState) obj;
		if (!Intrinsics.areEqual(this.sticker, other.sticker)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return this.sticker.hashCode();
	}

	@Override
	public final String toString() {
		return "Success(sticker=" + this.sticker + ")";
	}
}
