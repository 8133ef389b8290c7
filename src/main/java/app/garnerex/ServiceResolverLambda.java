/*
 * Resolves one dependency per invoke through the object that pe.g0_2.P returns for the given
 * ComponentCallbacks, passing the parameters function, the Kotlin class of the requested type and
 * a Koin Qualifier. kind selects the type: ImageLoader, ActionHandler, one of four Pip types,
 * TimestampFormatter, ProjectRepository or ResultCallback. Each invoke makes a fresh lookup and
 * caches nothing here, so whether repeated calls share an instance depends on the lookup target.
 */
package app.garnerex;

import android.content.ComponentCallbacks;

import app.draft.TimestampFormatter;
import app.media.ActionHandler;
import app.media.ImageLoader;
import org.koin.core.qualifier.Qualifier;
import app.camera.ui.PipController;
import app.camera.ui.PipEventListener;
import app.camera.ui.PipListener;
import app.camera.ui.PipStateListener;
import app.di5.ProjectRepository;
import app.ui.ResultCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceResolverLambda extends Lambda implements Function0 {

    public final int kind;

    /**
     * Passed to pe.g0_2.P on every invoke to reach the lookup target.
     */
    public final ComponentCallbacks callbacks;

    /**
     * Passed to each lookup as given, with no null check.
     */
    public final Qualifier qualifier;

    /**
     * Handed to the lookup unevaluated; invoke never calls it itself.
     */
    public final Function0 parameters;

    /**
     * The int comes last and becomes kind; the other three map one-to-one onto the fields.
     */
    public ServiceResolverLambda(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0, int i2) {
        super(0);
        this.kind = i2;
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Twelve kinds (0 to 5, 10, 17, 21, 24, 26 and 27) request ImageLoader; they
                // differ only through the captured callbacks, qualifier and parameters.
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 1:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 2:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 3:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 4:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 5:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 6:
                // ActionHandler is requested by kinds 6 and 16.
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ActionHandler.class), this.qualifier);
            case 7:
                // Kinds 7, 8, 9 and 15 each request a different Pip type.
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(PipStateListener.class), this.qualifier);
            case 8:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(PipEventListener.class), this.qualifier);
            case 9:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(PipController.class), this.qualifier);
            case 10:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 11:
                // TimestampFormatter is requested by kinds 11 to 13, 18 to 20, 22, 23 and 25.
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 12:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 13:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 14:
                // ProjectRepository comes from kind 14 and from the default branch.
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ProjectRepository.class), this.qualifier);
            case 15:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(PipListener.class), this.qualifier);
            case 16:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ActionHandler.class), this.qualifier);
            case 17:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 18:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 19:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 20:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 21:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 22:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 23:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 24:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 25:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(TimestampFormatter.class), this.qualifier);
            case 26:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 27:
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
            case 28:
                // Kind 28 is the only ResultCallback lookup.
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ResultCallback.class), this.qualifier);
            default:
                // Any kind above 28 or below 0 lands here too, e.g. kind 29 or -1 resolves
                // ProjectRepository instead of failing.
                return pe.g0_2.P(this.callbacks).a(this.parameters, Reflection.getOrCreateKotlinClass(ProjectRepository.class), this.qualifier);
        }
    }
}
