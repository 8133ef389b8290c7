/*
 * Rebuilds the captions list held in the view model's captionsMediator so that each entry carries
 * a playing flag. Id 0 takes a fresh list of checkable caption data and wraps each item; any other
 * id rereads the mediator's own current list, unwraps each entry's caption data and wraps it
 * again, which refreshes the flags against the current playing state. In both, an entry is playing
 * only when it is checked and playingLiveData holds true, and the checked state is copied
 * unchanged.
 */
package valdevio;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import app.captions3.CaptionsEditingState;
import app.captions4.CaptionsData;
import app.draft.CheckableData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import app.editor4.p0_2;

public final class PlayStateMapper extends Lambda implements Function1 {
    public final int id;
    public final CaptionsEditorViewModel viewModel;

    public PlayStateMapper(CaptionsEditorViewModel viewModel, int i) {
        super(1);
        this.id = i;
        this.viewModel = viewModel;
    }

    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        final int i = this.id;
        final CaptionsEditorViewModel captionsEditorViewModel = this.viewModel;
        switch (i) {
            case 0: {
                List list = (List) obj;
                MutableLiveData mediatorLiveData = captionsEditorViewModel.captionsMediator;
                p0_2.w(list, "it");
                Iterable<CheckableData> items = list;
                // Presizes the result to the input size, or 10 when the iterable is not a
                // Collection.
                ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (CheckableData item : items) {
                    boolean checked = item.checked;
                    CaptionsData data = (CaptionsData) item.data;
                    // Unchecked items are never playing, and a checked item with no playing value
                    // yet gets false below; a checked item while playingLiveData holds true
                    // becomes playing, the same item unchecked does not.
                    Boolean bool = checked ? (Boolean) captionsEditorViewModel.playingLiveData.getValue() : Boolean.FALSE;
                    if (bool == null) {
                        bool = Boolean.FALSE;
                    }
                    p0_2.w(bool, "if (it.checked) playStat\u2026value ?: false else false");

                    boolean isPlaying = bool.booleanValue();
                    CaptionsEditingState captionsEditingState = new CaptionsEditingState(data, isPlaying);

                    mapped.add(new CheckableData(captionsEditingState, checked));
                }
                // setValue must be called on the main thread, unlike postValue.
                mediatorLiveData.setValue(mapped);
                break;
            }
            default: {
                MediatorLiveData captionsMediator = captionsEditorViewModel.captionsMediator;
                // Entries already in the mediator must hold CaptionsEditingState data, as the id-0
                // branch stores, or the cast below fails.
                Iterable items = (List) captionsMediator.getValue();
                Object updated;
                if (items != null) {
                    ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                    updated = mapped;
                    for (CheckableData item : (Iterable<CheckableData>) items) {
                        boolean checked = item.checked;
                        CaptionsData data = ((CaptionsEditingState) item.data).captionsData;
                        Boolean isPlaying;
                        if (!checked || (isPlaying = (Boolean) captionsEditorViewModel.playingLiveData.getValue()) == null) {
                            isPlaying = Boolean.FALSE;
                        }
                        p0_2.w(isPlaying, "if (data.checked) playSt\u2026value ?: false else false");
                        CaptionsEditingState captionsEditingState = new CaptionsEditingState(data, isPlaying.booleanValue());
                        mapped.add(new CheckableData(captionsEditingState, checked));
                    }
                } else {
                    // With no current value the mediator is set to an empty list rather than left
                    // null.
                    updated = EmptyList.INSTANCE;
                }
                captionsMediator.setValue(updated);
                break;
            }
        }
        return unit;
    }
}
