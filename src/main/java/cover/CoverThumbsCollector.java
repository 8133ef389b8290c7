/*
 * A coroutine step that receives a list of thumbnails and hands it to the binding's cover
 * thumbnail picker. e makes a fresh instance for each value and stores the value in thumbs. m
 * builds that instance and resumes it through s with Unit. s rethrows a failed result and then
 * passes the stored list to the picker.
 */
package cover;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import java.util.List;

import kotlin.Unit;

import app.editor.binding.FragmentExtendedCoverImageBinding;

import kotlin.ResultKt;

public final class CoverThumbsCollector extends sf.i_2 implements Function2<Object, Object, Object> {
    public final FragmentExtendedCoverImageBinding binding;
    /**
     * Only e sets this field, and s reads it, so s expects an instance created by e.
     */
    public Object thumbs;

    public CoverThumbsCollector(FragmentExtendedCoverImageBinding animatedPanel, Continuation continuation) {
        super(2, continuation);
        this.binding = animatedPanel;
    }

    @Override
    public final Continuation e(Object value, Continuation continuation) {
        CoverThumbsCollector collector = new CoverThumbsCollector(this.binding, continuation);
        collector.thumbs = value;
        return collector;
    }

    @Override
    public final Object m(Object value, Object continuation) {
        return ((CoverThumbsCollector) e((List) value, (Continuation) continuation)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object value) {
        // A failure result throws here before the picker is touched.
        ResultKt.throwOnFailure(value);
        List list = (List) thumbs;
        this.binding.coverThumbnailPicker.setThumbs(list);
        return Unit.INSTANCE;
    }
}
