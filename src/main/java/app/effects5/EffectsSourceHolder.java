package app.effects5;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EffectsSourceHolder {

//    Контейнер для источника данных EffectsSource; переданный диспетчер не сохраняется

    public final EffectsSource source;

    /**
     * ioDispatcher is accepted but never stored. Only source is kept.
     */
    public EffectsSourceHolder(EffectsSource source, CoroutineDispatcher ioDispatcher) {
        this.source = source;
    }
}
