/*
 * Idle's single shared instance serves as the loading placeholder in sticker lists.
 */
package editor.stickers;

public final class Idle extends StickerState {
	public static final Idle instance = new Idle();
}
