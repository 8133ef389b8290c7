/*
 * Exposes export state for the sharing screen as one MediatorLiveData fed from two sources: the
 * export controller's state and a local live data that starts at ExportIdle.IDLE. Each source
 * reaches the mediator through an EditorToolsObserver wrapped in a CallbackWrapper.
 */
package app.video.sharing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.camera3.CallbackWrapper;
import app.editor.model.EditorToolsObserver;
import app.export2.ExportController2;
import app.export2.ExportIdle;

import org.jetbrains.annotations.NotNull;

public final class ShareViewModel extends ViewModel {

    @NotNull
    public final MediatorLiveData liveData;

    public ShareViewModel(@NotNull final ExportController2 exportController2) {
        // Nothing here writes to this source after construction, so it contributes only its
        // initial idle value.
        final MutableLiveData savedLiveData = new MutableLiveData(ExportIdle.IDLE);
        final MediatorLiveData liveData = new MediatorLiveData();
        final MutableLiveData stateLiveData = exportController2.getState();
        final EditorToolsObserver exportObserver = new EditorToolsObserver(liveData, 11);
        liveData.addSource(stateLiveData, new CallbackWrapper(28, exportObserver));
        final EditorToolsObserver savedObserver = new EditorToolsObserver(liveData, 12);
        liveData.addSource(savedLiveData, new CallbackWrapper(28, savedObserver));
        this.liveData = liveData;
    }
}
