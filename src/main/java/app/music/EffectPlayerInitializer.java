/*
 * Kotlin Function0 whose result depends on the kind fixed at construction. MusicEffectTrack passes
 * a kind-0 instance to b7.a_2.r0, reads the result through the returned Lazy and casts it to
 * ProgressiveMediaSource.Factory, so kind 0 must keep returning that type.
 */
package app.music;

import android.content.Context;

import com.fenriro.sdk.ve.demo.R;

import androidx.media3.datasource.DefaultDataSource;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import androidx.media3.extractor.DefaultExtractorsFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Lazy value chosen by kind. Kind 0 builds the ProgressiveMediaSource.Factory media source factory from DefaultDataSource.Factory and DefaultExtractorsFactory; any
 * other kind returns ContextCompat.getColor for R.color.speed_seekbar_active.
 */
public final class EffectPlayerInitializer extends Lambda implements Function0 {
    public final int kind;
    public final Context context;

    public EffectPlayerInitializer(Context it, int subtype) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.kind = subtype;
        this.context = it;
    }

    @Override
    public final Object invoke() {
        int classId = this.kind;
        Context context = this.context;
        switch (classId) {
            case 0:{
                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // Constant-bitrate seeking lets files without a seek index still be seeked, by
                // estimating byte offsets from an assumed fixed bitrate.
                extractorsFactory.setConstantBitrateSeekingEnabled(true);
                ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
                return mediaSourceFactory;
            }
            default:{
                Object lock = compat.Contexts.lock;
                // The color comes back boxed as an Integer, so callers of a non-zero kind get an
                // int instead of a factory.
                return androidx.core.content.ContextCompat.getColor(context, R.color.speed_seekbar_active);
            }
            }
    }
}
