/*
 * Provides Koin callbacks that close over one Android Context, with id choosing the behaviour. Id
 * 0 turns an EffectItem into its localized name string. Id 1 registers a root-scope singleton
 * Application definition and also maps it to the Context type. Any other id registers a singleton
 * Context definition. ServiceDefinitions passes an id-0 instance when sorting effect providers.
 */
package app.di.modules;

import android.app.Application;
import android.content.Context;


import effects.EffectItem;

import appcontext.ContextFactory;

import kotlin.Unit;

import collections.ListUtils;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;

import app.editor4.EffectUtils;


import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;

import kotlin.reflect.KClass;

import org.koin.core.registry.ScopeRegistry;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** One-argument lambdas bound to a context, selected by {@link #id}. */
public final class ContextDefinitions extends Lambda implements Function1 {
    /**
     * Set once in the constructor; both invoke and registerDefinitions branch on it.
     */
    public final int id;
    public final Context context;

    public ContextDefinitions(Context context, int i) {
        super(1);
        this.id = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        Context context = this.context;
        switch (i) {
            case 0:
                EffectItem effectItem = (EffectItem) obj;
                EffectUtils.checkParameterNotNull(effectItem, "effect");
                // The name resource is resolved through the captured context's resources, and a
                // null effect fails in checkParameterNotNull before this line.
                String string = context.getString(effectItem.getNameRes());
                EffectUtils.requireNonNullMsg(string, "context.getString(effect.nameRes)");
                return string;
            case 1:
                // Ids 1 and above both delegate here, and registerDefinitions reads id again to
                // choose between Application and Context; Unit is returned as the block's value.
                registerDefinitions((Module) obj);
                return unit;
            default:
                registerDefinitions((Module) obj);
                return unit;
        }
    }

    public final void registerDefinitions(Module moduleDsl) {
        int i = this.id;
        Context context = this.context;
        switch (i) {
            case 1:
                EffectUtils.checkParameterNotNull(moduleDsl, "$this$module");
                // The definition has no qualifier and no secondary types yet, and
                // ContextFactory(context, 0) builds its instance.
                BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Application.class), null, new ContextFactory(context, 0), Kind.Singleton, Collections.emptyList());
                SingleInstanceFactory createRegistration = a1.p_2.o(beanDefinition, moduleDsl);
                // An eager instance is added only when the module itself is flagged to create at
                // start.
                if (moduleDsl.get_createdAtStart()) {
                    moduleDsl.getEagerInstances().add(createRegistration);
                }
                // Also bind the Application definition as a Context
                KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);
                EffectUtils.checkParameterNotNull(clazz, "clazz");
                // This runs after registration so that a Context lookup reaches the same factory
                // object instead of a second singleton. The index key joins the Context class with
                // the definition's qualifier and scope qualifier, and saveMapping binds that key
                // to the existing factory.
                beanDefinition.setSecondaryTypes(ListUtils.addUnique(clazz, beanDefinition.getSecondaryTypes()));
                String createMappingKey = BeanDefinitionKt.indexKey(clazz, beanDefinition.getQualifier(), beanDefinition.getScopeQualifier());
                EffectUtils.checkParameterNotNull(createMappingKey, "mapping");
                moduleDsl.saveMapping(createMappingKey, createRegistration);
                return;
            default:
                EffectUtils.checkParameterNotNull(moduleDsl, "$this$module");
                // Same shape as id 1, but Context is the primary type, ContextFactory(context, 1)
                // builds the instance, and no extra mapping is saved.
                SingleInstanceFactory createRegistration2 = a1.p_2.o(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Context.class), null, new ContextFactory(context, 1), Kind.Singleton, Collections.emptyList()), moduleDsl);
                if (moduleDsl.get_createdAtStart()) {
                    moduleDsl.getEagerInstances().add(createRegistration2);
                }
                return;
        }
    }
}
