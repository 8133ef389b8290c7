/*
 * Supplier of GalleryFragment's collaborators, chosen by switchId: 0 builds the album list
 * adapter, 1 the picture adapter, 2 the scroll listener, and any other id the view model factory.
 * The adapters get GalleryCallbacks with the matching id, so album picks reach callback 0 and
 * picture taps reach callback 1. The view model factory reuses one media repository across calls,
 * while its validators and status resolver are built fresh on each call.
 */
package gallery;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.app.Application;

import app.gallery2.MediaRepository;
import app.gallery2.MediaStoreRepository;
import app.draft.FileStatusResolver;
import app.ui.support.GlideBitmapLoader;
import flows.MusicEffectFlows;
import app.editor4.EffectUtils;

/**
 * Creates the objects provided to {@link GalleryFragment}, selected by the switch id.
 * */
public final class GalleryProviders extends Lambda implements Function0 {

    public final int switchId;

    public final GalleryFragment fragment;

    public GalleryProviders(GalleryFragment galleryFragment, int switchId) {
        super(0);
        this.switchId = switchId;
        this.fragment = galleryFragment;
    }

    @Override
    public final Object invoke() {
        switch (switchId) {
            case 0:
                return new album.ui.AlbumListAdapter(new app.editor.model.ImageLoader(null, null, this.fragment, null, 0), new GalleryCallbacks(this.fragment, 0));
            case 1:
                return new GalleryAdapter(new GlideBitmapLoader(this.fragment), new GalleryCallbacks(this.fragment, 1));
            case 2:
                return new PicturesScrollListener(this.fragment);
            default:
                return createGalleryViewModelFactory();
        }
    }

    /**
     * The repository lives in the static MusicEffectFlows.mediaRepository and is created with
     * double-checked locking. The field is read once without the lock and again inside it, so two
     * threads that both see null still create only one MediaStoreRepository.
     */
    private GalleryViewModelFactory createGalleryViewModelFactory() {
        Object lock = MusicEffectFlows.lock;
        // requireActivity throws when the fragment is not attached, so this supplier must be
        // called after attachment.
        Application application = this.fragment.requireActivity().getApplication();
        EffectUtils.requireNonNullMsg(application, "requireActivity().application");
        MediaRepository repository = MusicEffectFlows.mediaRepository;
        if (repository == null) {
            synchronized (lock) {
                repository = MusicEffectFlows.mediaRepository;
                if (repository == null) {
                    // The resolver built here uses ValidFileChecker, which accepts every Uri.
                    repository = new MediaStoreRepository(application, 0L, new FileStatusResolver(application, new ValidFileChecker(), new MediaValidator(application, 0)));
                    MusicEffectFlows.mediaRepository = repository;
                }
            }
        }

        MediaRepository mediaRepository = repository;
        Application application2 = this.fragment.requireActivity().getApplication();
        EffectUtils.requireNonNullMsg(application2, "requireActivity().application");
        MediaValidator videoValidator = new MediaValidator(application2, 0);
        Application application3 = this.fragment.requireActivity().getApplication();
        EffectUtils.requireNonNullMsg(application3, "requireActivity().application");
        FileStatusResolver fileStatusResolver = new FileStatusResolver(application3, new ValidFileChecker(), new MediaValidator(application3, 0));
        Application application4 = this.fragment.requireActivity().getApplication();
        EffectUtils.requireNonNullMsg(application4, "requireActivity().application");
        return new GalleryViewModelFactory(mediaRepository, videoValidator, fileStatusResolver, application4);
    }
}
