/*
 * A zero-argument action bound to an EditorFragment whose integer id picks what invoke does. Ids 0
 * and 3 return values: the editor args parcel and an immutable list built from the activity's base
 * context. Any id other than 0 to 5, negatives included, returns the editor args' saveDrafts. Ids
 * 1, 2, 4 and 5 run execute and return Unit. In execute, ids 1 and 2 start a cleanup coroutine on
 * the IO dispatcher and then navigate away. Id 4 closes the overlay's editor view. Any other id (5
 * when coming from invoke) finishes the session and opens the video trimmer with the first
 * camera-track music effect.
 */
package editor2;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import android.net.Uri;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import app.autocut3.AutoCutFragment;
import app.camera2.VideoRangeList;
import app.draft.TrackData;
import app.editor7.EditorArgs;
import collections.CollectionUtils;
import collections.ListUtils;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.domain.effects.MusicEffectType;
import kotlin.jvm.functions.Function0;
import helpers.MathUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import player.ConfigHolder;
import session.EditSession;
import app.editor4.EditorUtils;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.UUID;

public final class EditorAction extends Lambda implements Function0
{
    public final int id;
    public final EditorFragment fragment;
    /** The editor's events under the names its coroutine helpers post (see EditorEvent). */
    public static final EditorEvent DELAYED_UPDATE = EditorEvent.DELAYED_UPDATE;
    public static final EditorEvent SESSION_RESTORED = EditorEvent.SESSION_RESTORED;

    public EditorAction(final EditorFragment fragment, final int id)
    {
        super(0);
        this.id = id;
        this.fragment = fragment;
    }

    public final void execute()
    {
        switch (id)
        {
            case 1:
            {
                final EditorViewModel viewModel = this.fragment.getViewModel();
                final CoroutineDispatcher dispatcher = ConfigHolder.config.ioDispatcher;
                // The launched job replaces whatever clearAutoCutJob held. The navigation below
                // happens at once and does not wait for the cleanup to finish.
                viewModel.clearAutoCutJob = MathUtils.launch(ViewFinder.lifecycleScope(viewModel), dispatcher, 0, new ClearAutoCutSession(viewModel, null), 2);
                final EditorNavigator navigator = this.fragment.navigator;
                // Without a navigator the cleanup still runs, but no navigation happens.
                if (navigator != null)
                {
                    final VideoCreationActivity activity = (VideoCreationActivity) navigator;
                    if (com.bumptech.glide.d_2.O(activity) instanceof AutoCutFragment)
                    {
                        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        com.bumptech.glide.c_2.H(fragmentManager, "AutoCut");
                    }
                    else
                    {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                }
                return;
            }
            case 2:
            {
                final EditorViewModel viewModel = this.fragment.getViewModel();
                final CoroutineDispatcher dispatcher = ConfigHolder.config.ioDispatcher;
                // Id 2 launches FinishAutoCutSession instead of ClearAutoCutSession and then
                // leaves through the fragment if a navigator exists.
                viewModel.clearAutoCutJob = MathUtils.launch(ViewFinder.lifecycleScope(viewModel), dispatcher, 0, new FinishAutoCutSession(viewModel, null), 2);
                final EditorNavigator navigator = this.fragment.navigator;
                if (navigator != null)
                {
                    this.fragment.leaveEditor();
                }
                return;
            }
            case 4:
                this.fragment.getOverlayView().editorView.close();
                return;
            default:
            {
                final EditorViewModel viewModel = this.fragment.getViewModel();
                // Only EditorMusicEffect entries are kept from the view model's music effects, and
                // these are then narrowed to the CAMERA_TRACK type.
                final MusicEffectType type = MusicEffectType.CAMERA_TRACK;
                final ArrayList effects = viewModel.musicEffects();
                ArrayList musicEffects = new ArrayList<>();
                for (final Object effect : effects)
                {
                    if (effect instanceof EditorMusicEffect)
                    {
                        musicEffects.add(effect);
                    }
                }
                if (type != null)
                {
                    final ArrayList filtered = new ArrayList<>();
                    for (final Object effect : musicEffects)
                    {
                        if (((EditorMusicEffect) effect).getType() == type)
                        {
                            filtered.add(effect);
                        }
                    }
                    musicEffects = filtered;
                }
                // This is only a capacity hint; the list still grows as needed.
                final int capacity = ListUtils.collectionSizeOrDefault(musicEffects, 10);
                final ArrayList tracks = new ArrayList<>(capacity);
                for (final EditorMusicEffect effect : (ArrayList<EditorMusicEffect>) musicEffects)
                {
                    final UUID uuid = effect.getUuid().getUuid();
                    final String sourceTitle = effect.getSourceTitle();
                    final String sourceArtist = effect.getSourceArtist();
                    final Uri sourceUri = effect.getSourceUri();
                    final long startOnSourceMs = effect.getStartOnSourceMs();
                    final long startOnSourceMs1 = effect.getStartOnSourceMs();
                    // The end on the source is the start plus the effect duration. For example, a
                    // start of 2000 ms and a duration of 15000 ms give 17000 ms.
                    final long endOnSourceMs = effect.getEffectDurationMs() + startOnSourceMs1;
                    tracks.add(new TrackData(uuid, sourceTitle, sourceUri, sourceArtist, startOnSourceMs, endOnSourceMs, 448));
                }
                // Only the first track is passed on. With no camera-track effect this is null, and
                // the trimmer receives null.
                final TrackData track = (TrackData) CollectionUtils.firstOrNull(tracks);
                final EditorViewModel sessionViewModel = this.fragment.getViewModel();
                final CoroutineDispatcher dispatcher = ConfigHolder.config.ioDispatcher;
                // The finish coroutine is launched before prepareMusicScreen runs. The trimmer
                // then gets the fragment's current video ranges and the edit session's aspect
                // settings.
                sessionViewModel.clearAutoCutJob = MathUtils.launch(ViewFinder.lifecycleScope(sessionViewModel), dispatcher, 0, new FinishAutoCutSession(sessionViewModel, null), 2);
                this.fragment.getViewModel().prepareMusicScreen();
                final EditorNavigator navigator = this.fragment.navigator;
                if (navigator != null)
                {
                    final VideoRangeList videoRanges = this.fragment.getVideoRanges();
                    final AspectSettings settings = ((EditSession) this.fragment.getViewModel().proportionSettingsLive).getAspectSettings();
                    ((VideoCreationActivity) navigator).openVideoTrimmer(videoRanges, track, settings);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke()
    {
        switch (id)
        {
            case 0:
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments. A missing EXTRA_EDITOR_ARGS entry raises IllegalArgumentException
                // instead.
                final Parcelable parcelable = this.fragment.requireArguments().getParcelable("EXTRA_EDITOR_ARGS");
                if (parcelable != null)
                {
                    return (EditorArgs) parcelable;
                }
                else
                {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                }
            case 1:
                execute();
                return Unit.INSTANCE;
            case 2:
                execute();
                return Unit.INSTANCE;
            case 3:
                return EditorUtils.toImmutableList(this.fragment.requireActivity().getBaseContext());
            case 4:
                execute();
                return Unit.INSTANCE;
            case 5:
                execute();
                return Unit.INSTANCE;
            default:
                // Every id not listed above, including negative ones, ends up here.
                return this.fragment.getEditorArgs().saveDrafts;
        }
    }
}
