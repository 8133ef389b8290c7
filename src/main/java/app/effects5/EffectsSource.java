package app.effects5;

import androidx.lifecycle.MediatorLiveData;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Source of effect data. Both load methods take a continuation and return Object.
 */
public interface EffectsSource {

//    Объект, который будет предоставлять данные для демонстрации эффектов

    void prepare(Set<String> priority);

    Object loadEffects(Continuation continuation);

    Object loadEffect(ArEffect arEffect, Continuation continuation);

    MediatorLiveData observeEffects();
}
