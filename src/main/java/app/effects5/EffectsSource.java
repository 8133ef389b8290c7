package app.effects5;

import androidx.lifecycle.z0_2;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import java.util.Set;

import qf.d_2;

/**
 * Source of effect data. Both load methods take a continuation and return Object.
 */
public interface EffectsSource {

//    Объект, который будет предоставлять данные для демонстрации эффектов

    void prepare(Set<String> priority);

    Object loadEffects(d_2 continuation);

    Object loadEffect(ArEffect arEffect, d_2 continuation);

    z0_2 observeEffects();
}
