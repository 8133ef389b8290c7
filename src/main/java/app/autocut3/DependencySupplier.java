/*
 * Resolves a dependency from the Koin scope of an Android component, but only when invoked. The
 * integer kind is fixed at construction and selects which class to request. The stored qualifier
 * and parameter supplier go to Koin unchanged on every lookup. Each invoke does a fresh scope
 * lookup, so whether the same instance comes back depends on how Koin declares that type. Several
 * kinds request the same class, so a kind number does not identify a type on its own.
 */
package app.autocut3;

import android.content.ComponentCallbacks;

import app.media.ImageLoader;
import app.captions6.CaptionsProcessor2;
import app.draft.TimestampFormatter;
import app.draft.TrackSource;
import app.editor.model.EditorConfig;
import app.editor7.DateFormatter;
import app.editor7.EffectViewFactory;
import app.sticker.api.GifPickerConfigurations;
import app.jallalio.style.TextColorPalette;
import app.video.sharing.ExportResultHandler;
import editor.alert.EditorAlertDialogKt;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


/**
 * Zero-argument function object; Lambda(0) records arity 0 for Kotlin callers.
 */
public final class DependencySupplier extends Lambda implements Function0 {
    /**
     * Selects the class resolved in invoke. Values 0 to 26 have explicit cases, and any other
     * value falls through to ImageLoader.
     */
    public final int kind;
    /**
     * Android component whose Koin scope is looked up on each invoke.
     */
    public final ComponentCallbacks owner;
    /**
     * Qualifier passed to Koin to choose between definitions of the same class; it is forwarded as
     * given.
     */
    public final Qualifier qualifier;
    /**
     * Supplier of definition parameters, forwarded to Koin unchanged.
     */
    public final Function0 parameters;

    public DependencySupplier(ComponentCallbacks componentCallbacks, Qualifier qualifierName, Function0 function0, int i) {
        super(0);
        this.kind = i;
        this.owner = componentCallbacks;
        this.qualifier = qualifierName;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Qualifier qualifierName = this.qualifier;

        Function0 function0 = this.parameters;
        ComponentCallbacks componentCallbacks = this.owner;
        // Branches differ only in the requested class. Kinds 0, 1, 4, 5, 9, 13, 14, 16, 20, 21 and
        // 23, plus the default, all request ImageLoader. Adding a type means adding a case here
        // and passing that number at construction.
        switch (i) {
            case 0:
                // getKoinScope picks the scope tied to the component; Koin's get throws if no
                // definition matches the class and qualifier.
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName, function0);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), qualifierName, function0);
            case 4:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 5:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 6:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), qualifierName, function0);
            case 7:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(TimestampFormatter.class), qualifierName, function0);
            case 8:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(DateFormatter.class), qualifierName, function0);
            case 9:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 10:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(CaptionsProcessor2.class), qualifierName, function0);
            case 11:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), qualifierName, function0);
            case 12:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName, function0);
            case 13:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 14:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 15:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), qualifierName, function0);
            case 16:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 17:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(TrackSource.class), qualifierName, function0);
            case 18:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName, function0);
            case 19:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName, function0);
            case 20:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 21:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 22:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ExportResultHandler.class), qualifierName, function0);
            case 23:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
            case 24:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(EditorConfig.class), qualifierName, function0);
            case 25:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(GifPickerConfigurations.class), qualifierName, function0);
            case 26:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), qualifierName, function0);
            // Any kind outside 0 to 26, including negatives, resolves ImageLoader rather than
            // failing.
            default:
                return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName, function0);
        }
    }
}
