/*
 * A Function1 that receives a Boolean restored flag and passes it to
 * EditorViewModel.dispatchAction, wrapped in an AutoCutCallback that carries the same view model,
 * video ranges and callback. Id 0 makes an AutoCutCallback with id 0, which applies the ranges
 * without a draft. Any other id makes one with id 1, which also obtains a draft.
 */
package editor2;

import app.camera2.VideoRangeList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import gallery2.ResourceClickAction;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BooleanAction extends Lambda implements Function1 {
    public final int id;
    public final VideoRangeList videoRanges;
    public final Function2 callback;
    public final EditorViewModel viewModel;

    public BooleanAction(final EditorViewModel viewModel, final VideoRangeList videoRanges, final ResourceClickAction callback, final int id) {
        super(1);
        this.id = id;
        this.viewModel = viewModel;
        this.videoRanges = videoRanges;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object result) {
        switch (this.id)
        {
            case 0:
                // The argument must be a non-null Boolean. Another type throws ClassCastException,
                // and null throws NullPointerException on unboxing.
                onResult(((Boolean)result).booleanValue());
                return Unit.INSTANCE;
            default:
                onResult(((Boolean)result).booleanValue());
                return Unit.INSTANCE;
        }
    }

    public final void onResult(final boolean restored) {
        switch (this.id)
        {
            case 0:
                this.viewModel.dispatchAction(new AutoCutCallback(this.viewModel, this.videoRanges, this.callback, restored, 0));
                break;
            default:
                this.viewModel.dispatchAction(new AutoCutCallback(this.viewModel, this.videoRanges, this.callback, restored, 1));
        }
    }
}
