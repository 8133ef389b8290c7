package app.autocut3;

import android.content.ComponentCallbacks;

import app.media.ImageLoader;
import app.captions6.CaptionsProcessor2;
import app.draft.TimestampFormatter;
import app.draft.TrackSource;
import app.editor.model.EditorConfig;
import app.editor7.GarneRexExtras;
import app.editor7.ColorPalette;
import app.editor7.EffectViewFactory;
import app.sticker.api.GifPickerConfigurations;
import app.jallalio.style.TextColorPalette;
import app.video.sharing.ExportResultHandler;
import editor.alert.EditorAlertDialogKt;

import belvotix.QualifierName;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.editor4.EditorUtils;

/**
 * Lazily resolves one dependency from the owner's Koin scope. Kind picks the requested class; the
 * qualifier and the parameter supplier are passed through unchanged for every kind.
 */
public final class DependencySupplier extends Lambda implements Function0 {
    public final int kind;
    public final ComponentCallbacks owner;
    public final QualifierName qualifier;
    public final Function0 parameters;

    public DependencySupplier(ComponentCallbacks componentCallbacks, QualifierName qualifierName, Function0 function0, int i) {
        super(0);
        this.kind = i;
        this.owner = componentCallbacks;
        this.qualifier = qualifierName;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        QualifierName qualifierName = this.qualifier;

        Function0 function0 = this.parameters;
        ComponentCallbacks componentCallbacks = this.owner;
        // Kind numbers are positional and callers pass them as plain ints, so renumbering or
        // reordering cases silently changes which type a caller receives. Many kinds (0, 1, 4, 5,
        // 9, 13, 14, 16, 20, 21, 23) and the default all resolve ImageLoader. They differ only by
        // number, so removing one shifts nothing but must not reuse its number. Any kind above 26
        // also lands on ImageLoader rather than failing.
        switch (i) {
            case 0:
                // The scope is looked up again on every invoke and is not cached here, so each
                // call asks the scope afresh.
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 1:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 2:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName);
            case 3:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(TextColorPalette.class), qualifierName);
            case 4:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 5:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 6:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), qualifierName);
            case 7:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), qualifierName);
            case 8:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(GarneRexExtras.class), qualifierName);
            case 9:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 10:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(CaptionsProcessor2.class), qualifierName);
            case 11:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(TextColorPalette.class), qualifierName);
            case 12:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName);
            case 13:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 14:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 15:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ColorPalette.class), qualifierName);
            case 16:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 17:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(TrackSource.class), qualifierName);
            case 18:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName);
            case 19:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(EffectViewFactory.class), qualifierName);
            case 20:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 21:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 22:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ExportResultHandler.class), qualifierName);
            case 23:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
            case 24:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(EditorConfig.class), qualifierName);
            case 25:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(GifPickerConfigurations.class), qualifierName);
            case 26:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(TextColorPalette.class), qualifierName);
            default:
                return EditorUtils.getKoinScopeOf(componentCallbacks).get(function0, Reflection.getOrCreateKotlinClass(ImageLoader.class), qualifierName);
        }
    }
}
