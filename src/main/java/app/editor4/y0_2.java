package app.editor4;

import android.content.Context;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import app.files.Logger2;
import kotlin.collections.SetsKt;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/**
 * The short name under which Kotlin's setOf, Koin's Android context, Moshi's list type and the
 * SDK logger were gathered; each member hands on to the library function it stands for, the
 * logger being that of AppLogs.
 */
public abstract class y0_2 {

    public static final Logger2 d = AppLogs.DEFAULT_LOGGER;

    public static Set L(Object element) {
        return SetsKt.setOf(element);
    }

    public static Set M(Object... elements) {
        return SetsKt.setOf(elements);
    }

    public static Set y(Object... elements) {
        return SetsKt.setOf(elements);
    }

    public static Context a(Scope scope) {
        return ModuleExtKt.androidContext(scope);
    }

    public static Context b(Scope scope) {
        return ModuleExtKt.androidContext(scope);
    }

    // The type List<elementType>, as Moshi's adapters are asked for it.
    public static Type z(Type elementType) {
        return Types.newParameterizedType(List.class, elementType);
    }
}
