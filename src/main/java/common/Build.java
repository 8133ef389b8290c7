package common;

import android.content.Context;

import java.util.Set;

import kotlin.collections.ArraysKt;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/** Static helpers of the definition lambdas: the Android context held by Koin and a set of items. */
public final class Build {

    private Build() {
    }

    public static Context androidContext(Scope scope) {
        return ModuleExtKt.androidContext(scope);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
