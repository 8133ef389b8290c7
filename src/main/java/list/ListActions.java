package list;

import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenriro.sdk.ve.demo.R;

import app.editor7.Sticker;
import app.editor7.StickerEffectCreationParams;
import editor.stickers.StickerAdapter;

/**
 * Click listener shared by the items of a list; {@link #kind} selects what a click does with the
 * list's owner.
 */
public final class ListActions implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ListActions(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 14: {
                // A sticker cell: its loaded picture and sticker (tags set when the picture came)
                // become the new sticker's parameters. A cell still loading gives none.
                StickerAdapter adapter = (StickerAdapter) this.owner;
                Object resource = view.getTag(R.id.tag_editor_sticker_resource);
                Object data = view.getTag(R.id.tag_editor_sticker_data);
                StickerEffectCreationParams params = null;
                if (resource instanceof GifDrawable && data instanceof Sticker) {
                    GifDrawable gif = (GifDrawable) resource;
                    Sticker sticker = (Sticker) data;
                    params = new StickerEffectCreationParams(gif.getBuffer(), gif.getIntrinsicWidth(),
                            gif.getIntrinsicHeight(), sticker.originalUrl, sticker.title, sticker.id);
                }
                adapter.getListener().invoke(params);
                return;
            }
            default:
                throw new IllegalStateException("No click action of kind " + this.kind);
        }
    }
}
