package app.effects5;

import kotlinx.coroutines.w_2;

public final class EffectsSourceHolder {

//    Контейнер для источника данных EffectsSource; переданный диспетчер не сохраняется

    public final EffectsSource source;

    /**
     * ioDispatcher is accepted but never stored. Only source is kept.
     */
    public EffectsSourceHolder(EffectsSource source, w_2 ioDispatcher) {
        this.source = source;
    }
}
