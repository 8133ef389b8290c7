package app.garnerex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Hears the preview player's position (ms) and keeps it as the view model's playback position. */
public final class TrimmerCallback extends Lambda implements Function1 {
    public final MusicLibraryViewModel viewModel;
    public final int kind;

    public TrimmerCallback(MusicLibraryViewModel viewModel, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object position) {
        // The player reports from its own thread.
        this.viewModel.playbackPosition.postValue(position);
        return Unit.INSTANCE;
    }
}
