/*
 * Contract for an AR effects source: it is prepared with a set of priority names, then loads all
 * effects or a single one through a continuation, and exposes load results as LiveData.
 */
package app.effects5;

import androidx.lifecycle.LiveData;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

import result.EffectsLoadResult;

public interface EffectsSource {

//    Объект, который будет предоставлять данные для демонстрации эффектов

    void prepare(Set<String> priority);

    Object loadEffects(Continuation continuation);

    Object loadEffect(ArEffect arEffect, Continuation continuation);

    LiveData<EffectsLoadResult<List<ArEffect>>> observeEffects();
}
