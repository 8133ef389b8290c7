package app.di.modules;

import android.app.Application;
import android.content.Context;

import registration.StringFormat;

import effects.EffectItem;

import appcontext.ContextFactory;

import core.Unit;

import collections.ListUtils;

import definition.BeanDefinition;
import definition.BeanKind;

import app.editor4.EffectUtils;

import mapping.MathUtils;

import instance.SingleRegistration;

import dsl.ModuleDsl;

import reflect.ClassReference;

import registry.RootQualifier;

import functions.Function1;

import runtime.Lambda;
import runtime.Reflection;

/** One-argument lambdas bound to a context, selected by {@link #id}. */
public final class ContextDefinitions extends Lambda implements Function1 {
    /**
     * Id 0 maps an EffectItem to its localized name. Any other id registers context definitions on
     * a ModuleDsl.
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
        // Registration branches return Unit; only id 0 returns a value, the String.
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        Context context = this.context;
        switch (i) {
            case 0:
                EffectItem effectItem = (EffectItem) obj;
                EffectUtils.checkParameterNotNull(effectItem, "effect");
                // getString throws Resources.NotFoundException if nameRes is not a string
                // resource.
                String string = context.getString(effectItem.getNameRes());
                EffectUtils.requireNonNullMsg(string, "context.getString(effect.nameRes)");
                return string;
            case 1:
                registerDefinitions((ModuleDsl) obj);
                return unit;
            default:
                registerDefinitions((ModuleDsl) obj);
                return unit;
        }
    }

    public final void registerDefinitions(ModuleDsl moduleDsl) {
        int i = this.id;
        Context context = this.context;
        switch (i) {
            case 1:
                EffectUtils.checkParameterNotNull(moduleDsl, "$this$module");
                // Application is bound as a root-level singleton built by ContextFactory with the
                // captured context and 0.
                BeanDefinition beanDefinition = new BeanDefinition(RootQualifier.ROOT, Reflection.classOf(Application.class), null, new ContextFactory(context, 0), BeanKind.Singleton);
                SingleRegistration createRegistration = StringFormat.createRegistration(beanDefinition, moduleDsl);
                // Eager modules also queue the registration in eagerRegistrations; non-eager ones
                // hold it only through mappings.
                if (moduleDsl.isEager) {
                    moduleDsl.eagerRegistrations.add(createRegistration);
                }
                // Also bind the Application definition as a Context
                ClassReference clazz = Reflection.classOf(Context.class);
                EffectUtils.checkParameterNotNull(clazz, "clazz");
                // Context is added as a secondary type and mapped to the same registration.
                // Resolving Context then yields the same singleton as Application. addUnique keeps
                // the type from being listed twice.
                beanDefinition.secondaryTypes = ListUtils.addUnique(clazz, beanDefinition.secondaryTypes);
                String createMappingKey = MathUtils.createMappingKey(clazz, beanDefinition.primaryType, beanDefinition.qualifier);
                EffectUtils.checkParameterNotNull(createMappingKey, "mapping");
                moduleDsl.mappings.put(createMappingKey, createRegistration);
                return;
            default:
                EffectUtils.checkParameterNotNull(moduleDsl, "$this$module");
                // Any id other than 1 binds only Context, with ContextFactory 1, and no
                // Application definition.
                SingleRegistration createRegistration2 = StringFormat.createRegistration(new BeanDefinition(RootQualifier.ROOT, Reflection.classOf(Context.class), null, new ContextFactory(context, 1), BeanKind.Singleton), moduleDsl);
                if (moduleDsl.isEager) {
                    moduleDsl.eagerRegistrations.add(createRegistration2);
                }
                return;
        }
    }
}
