package cover;

import java.util.List;

import mf.m_2;

import app.editor.binding.AnimatedPanel;

import result.ResultUtils;

/**
 * Coroutine step that pushes each thumbnail list emitted on thumbsFlow into coverThumbsView.
 */
public final class CoverThumbsCollector extends sf.i_2 implements yf.c_2 {
    public final AnimatedPanel binding;
    public Object thumbs;

    public CoverThumbsCollector(AnimatedPanel animatedPanel, qf.d_2 continuation) {
        super(2, continuation);
        this.binding = animatedPanel;
    }

    @Override
    public final qf.d_2 e(Object value, qf.d_2 continuation) {
        // A fresh instance per emission keeps thumbs from being shared between lists.
        CoverThumbsCollector collector = new CoverThumbsCollector(this.binding, continuation);
        collector.thumbs = value;
        return collector;
    }

    @Override
    public final Object m(Object value, Object continuation) {
        return ((CoverThumbsCollector) e((List) value, (qf.d_2) continuation)).s(m_2.a);
    }

    @Override
    public final Object s(Object value) {
        ResultUtils.checkResult(value);
        List list = (List) thumbs;
        this.binding.coverThumbsView.setThumbs(list);
        return m_2.a;
    }
}
