package androidx.lifecycle;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenriro.sdk.ve.demo.R;

import editor.stickers.SuccessState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared single-argument lambda of the app; {@link #kind} selects which body runs on the two
 * captured values.
 */
public final class u1_2 extends Lambda implements Function1 {
    public final Object first;
    public final int kind;
    public final Object second;

    public u1_2(Object first, int kind, Object second) {
        super(1);
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 21: {
                // A sticker's picture is loaded into its cell: the cell keeps the drawable and the
                // sticker, which the click on the cell reads back.
                ImageView cell = (ImageView) this.first;
                cell.setTag(R.id.tag_editor_sticker_resource, (Drawable) p1);
                cell.setTag(R.id.tag_editor_sticker_data, ((SuccessState) this.second).sticker);
                return Unit.INSTANCE;
            }
            case 13: {
                // A caption's text typed in the editing list is kept by the adapter under the
                // caption, until the edit is saved.
                app.captions2.CaptionsEditingAdapter adapter = (app.captions2.CaptionsEditingAdapter) this.first;
                app.captions3.CaptionsEditingState state = (app.captions3.CaptionsEditingState) ((app.draft.CheckableData) this.second).data;
                adapter.editedTexts.put(state.captionsData, (String) p1);
                return Unit.INSTANCE;
            }
            case 14: {
                // A typeface picked in the captions sheet goes to the adapter's listener.
                app.captions2.TypefaceAdapter adapter = (app.captions2.TypefaceAdapter) this.first;
                adapter.clickListener.invoke(((app.draft.CheckableData) this.second).data);
                return Unit.INSTANCE;
            }
            case 8: {
                // The delete button of an item in the gallery's selected strip: the item the
                // holder shows goes to the strip's handler, which unpicks it.
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                        (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.first;
                int position = holder.getBindingAdapterPosition();
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    Object item = ((androidx.recyclerview.widget.ListAdapter) holder.getBindingAdapter())
                            .getCurrentList().get(position);
                    ((Function1) this.second).invoke(item);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No lambda of kind " + this.kind);
        }
    }
}
