/*
 * A zero-argument function that looks up one dependency in the Koin root scope. The type to fetch
 * is chosen by the index fixed at construction, and the stored qualifier is passed along. Every
 * invoke performs a new lookup, and nothing is cached here, so what comes back depends on how that
 * type is defined in Koin.
 */
package app.videoexport;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import app.draft.FileChecker;

import app.media.CameraSource;

import player.HardwareHolder;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.StringQualifier;

import kotlin.jvm.internal.Reflection;

public final class KoinResolver extends Lambda implements Function0 {
    public final int index;
    public final KoinComponent component;
    public final StringQualifier qualifier;

    public KoinResolver(KoinComponent component, StringQualifier qualifier, int index) {
        super(0);
        this.index = index;
        this.component = component;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        StringQualifier qualifier = this.qualifier;
        KoinComponent component = this.component;
        // Indexes 0 and 2 both resolve CameraSource, 1 resolves Context and 3 resolves
        // HardwareHolder. Index 4 and every other value, negatives included, resolve FileChecker.
        // For example, index 7 falls to the default branch and yields a FileChecker.
        switch (index) {
            case 0:
                // The null third argument passes no parameters to the definition.
                return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CameraSource.class), qualifier, null);
            case 1:
                return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, null);
            case 2:
                return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CameraSource.class), qualifier, null);
            case 3:
                return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(HardwareHolder.class), qualifier, null);
            case 4:
                return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FileChecker.class), qualifier, null);
            default:
                return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FileChecker.class), qualifier, null);
        }
    }
}
