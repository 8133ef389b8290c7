/*
 * Defines equality for sticker list items: a SuccessState equals another with an equal sticker,
 * every Idle equals every Idle, and any other subclass throws NoWhenBranchMatchedException.
 * Hashing by class gives equal objects equal hashes.
 */
package editor.stickers;


import kotlin.jvm.internal.Intrinsics;

public abstract class StickerState {
	@Override
	public boolean equals(final Object obj) {
		if (this instanceof SuccessState) {
			if (obj != null && obj instanceof SuccessState) {
				final SuccessState self = (SuccessState) this;
				final SuccessState other = (SuccessState) obj;
				return Intrinsics.areEqual(self.sticker, other.sticker);
			}
		} else {
			if (!(this instanceof Idle)) {
				throw new kotlin.NoWhenBranchMatchedException();
			}
			if (obj != null && obj instanceof Idle) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.getClass().hashCode();
	}
}
