/*
 * Supplies values for the gallery pager fragment as a Kotlin no-argument function, with kind
 * choosing the value. Kind 0 yields the fragment's GalleryPagerArgs, and kind 2 yields a new
 * SelectedItemsAdapter wired to the host. Every other kind returns the result of getStore.
 */
package gallery2;

import kotlin.Lazy;
import android.os.Parcelable;

import app.garnerex.ServiceResolverLambda;
import app.draft.TimestampFormatter;
import app.media.ImageLoader;
import common.GalleryPagerCompanion;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GalleryPagerArgsSupplier extends Lambda implements Function0 {
    // Selects which value this instance supplies.
    public final int kind;
    public final GalleryPagerFragment host;

    public final tj.a_2 getStore() {
        switch (this.kind) {
            case 1:
                return pe.g0_2.q0(host);
            default:
                return pe.g0_2.q0(host);
        }
    }

    public GalleryPagerArgsSupplier(final GalleryPagerFragment galleryPagerFragment, final int kind) {
        super(0);
        this.kind = kind;
        this.host = galleryPagerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Makes the same check as GalleryPagerArgs.fromBundle, but on the bundle returned
                // by the host's n0.
                final Parcelable parcelable = host.n0().getParcelable("EXTRA_ARGUMENTS");
                if (parcelable == null) {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                }
                return (GalleryPagerArgs) parcelable;
            }
            case 1:
                return getStore();
            case 2: {
                org.koin.core.qualifier.StringQualifier qualifier = new org.koin.core.qualifier.StringQualifier("galleryDurationFormatter");
                // The duration formatter is looked up through the Koin qualifier
                // "galleryDurationFormatter" and read at once, so each call resolves it again.
                Lazy formatterDelegate = b7.a_2.r0(1, new ServiceResolverLambda(host, qualifier, null, 23));
                GalleryPagerCompanion companion = GalleryPagerFragment.Companion;
                ImageLoader imageLoader = (ImageLoader) host.imageLoaderDelegate.getValue();
                TimestampFormatter formatter = (TimestampFormatter) formatterDelegate.getValue();
                // Taps on selected items reach the host through GalleryEventHandler kind 4.
                GalleryEventHandler clickHandler = new GalleryEventHandler(host, 4);
                return new SelectedItemsAdapter(imageLoader, formatter, clickHandler);
            }
            default:
                return getStore();
        }
    }
}
