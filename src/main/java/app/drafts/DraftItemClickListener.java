/*
 * Click handler for one draft row: id 0 reports a delete click and any other id an options click,
 * each through the matching adapter callback. The draft is read from the row view's tag at click
 * time, so the tag must be set when the row is bound; a missing or non-Draft tag makes the click
 * do nothing.
 */
package app.drafts;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import app.garnerex.MultiTypeViewHolder;
import app.draft.Draft;

import static app.editor4.EffectUtils.checkParameterNotNull;

public final class DraftItemClickListener extends Lambda implements Function1 {
    public final DraftsAdapter adapter;
    public final MultiTypeViewHolder holder;
    public final int id;

    public DraftItemClickListener(MultiTypeViewHolder viewHolder, DraftsAdapter adapter, int id) {
        super(1);
        this.id = id;
        this.holder = viewHolder;
        this.adapter = adapter;
    }

    /**
     * Both branches forward to onClick, which does the id-based routing, and return Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (id) {
            case 0:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;
            default:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    public final void onClick(View it) {
        switch (id) {
            case 0:
                checkParameterNotNull(it, "it");
                Object tag = holder.itemView.getTag();
                Draft draft = null;
                if (tag instanceof Draft) {
                    draft = (Draft) tag;
                }
                if (draft != null) {
                    adapter.onDeleteClick.invoke(draft);
                    break;
                }
                break;
            default:
                checkParameterNotNull(it, "it");
                Object tag2 = holder.itemView.getTag();

                Draft draft2 = null;
                if (tag2 instanceof Draft) {
                    draft2 = (Draft) tag2;
                }
                if (draft2 != null) {
                    // The clicked view is passed along so the options popup can be anchored to it.
                    adapter.onOptionsClick.invoke(draft2, it);
                    break;
                }
                break;
        }
    }
}
