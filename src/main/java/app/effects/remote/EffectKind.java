/*
 * Defines shared EffectKind constants, each a zero-argument Kotlin function whose invoke result
 * depends only on its kind. Kinds 0 to 3 return a new HttpLoggingInterceptor from createConfig,
 * kinds 5, 8 and 9 return new objects built from fixed arguments, and every other kind returns
 * Unit. EffectsApiFactory passes KIND_0 to the call that sets up its cacheLazy, and the kind-5
 * branch passes KIND_4 into the adapter it builds.
 */
package app.effects.remote;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import app.media.source.EmptySource;

import kotlin.Unit;

import ui.musiclibrary.MusicLibraryHeaderAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import okhttp3.logging.HttpLoggingInterceptor;

public final class EffectKind extends Lambda implements Function0 {
    /**
     * Shared instances; kind is the only state, so two objects with equal kind behave the same.
     */
    public static final EffectKind KIND_0 = new EffectKind(0);
    public static final EffectKind KIND_1 = new EffectKind(1);
    public static final EffectKind KIND_2 = new EffectKind(2);
    public static final EffectKind KIND_3 = new EffectKind(3);
    public static final EffectKind KIND_4 = new EffectKind(4);
    public static final EffectKind KIND_5 = new EffectKind(5);
    public static final EffectKind KIND_6 = new EffectKind(6);
    public static final EffectKind KIND_7 = new EffectKind(7);
    public static final EffectKind KIND_8 = new EffectKind(8);
    public static final EffectKind KIND_9 = new EffectKind(9);
    public static final EffectKind KIND_10 = new EffectKind(10);
    public static final EffectKind KIND_11 = new EffectKind(11);
    public static final EffectKind KIND_12 = new EffectKind(12);
    public static final EffectKind KIND_15 = new EffectKind(15);
    public static final EffectKind KIND_16 = new EffectKind(16);
    public static final EffectKind KIND_17 = new EffectKind(17);
    public static final EffectKind KIND_18 = new EffectKind(18);
    public static final EffectKind KIND_19 = new EffectKind(19);
    public static final EffectKind KIND_23 = new EffectKind(23);
    public static final EffectKind KIND_24 = new EffectKind(24);
    public static final EffectKind KIND_25 = new EffectKind(25);
    public static final EffectKind KIND_26 = new EffectKind(26);
    public static final EffectKind KIND_27 = new EffectKind(27);
    public static final EffectKind KIND_28 = new EffectKind(28);
    public static final EffectKind KIND_29 = new EffectKind(29);
    public final int kind;

    public EffectKind(int kind) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.kind = kind;
    }

    /**
     * Builds a new HttpLoggingInterceptor on each call. Only kind 1 logs headers only; the others
     * log bodies. Kind 0 uses the no-argument constructor, the others hand the log to the
     * library's default logger.
     */
    public final HttpLoggingInterceptor createConfig() {
        switch (kind) {
            case 0: {
                HttpLoggingInterceptor builder = new HttpLoggingInterceptor();
                builder.level(HttpLoggingInterceptor.Level.BODY);
                return builder;
            }
            case 1: {
                HttpLoggingInterceptor builder = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
                builder.level(HttpLoggingInterceptor.Level.HEADERS);
                return builder;
            }
            case 2: {
                HttpLoggingInterceptor builder = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
                builder.level(HttpLoggingInterceptor.Level.BODY);
                return builder;
            }
            // Reached by kind 3 from invoke, and by any kind above 2 when createConfig is called
            // directly. For example, KIND_3.invoke() gets an interceptor with the default logger
            // at BODY level.
            default: {
                HttpLoggingInterceptor builder = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
                builder.level(HttpLoggingInterceptor.Level.BODY);
                return builder;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Unit is the fallback result for every kind not listed below.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return createConfig();
            case 1:
                return createConfig();
            case 2:
                return createConfig();
            case 3:
                return createConfig();
            case 5:
                // KIND_4 is passed as the adapter's function argument; its own invoke falls to the
                // default branch and returns Unit.
                return new MusicLibraryHeaderAdapter(15, false, KIND_4);
            case 8:
                // Builds a new ArEffect with the same fixed arguments on each call.
                return new ArEffect(0, "", "", null, null, false, 1001, "");
            case 9:
                return new EmptySource();
            // Covers kind 4, kinds 6 and 7, and kinds 10 and up, returning the shared
            // Unit.INSTANCE rather than a new object.
            default:
                return unit;
        }
    }
}
