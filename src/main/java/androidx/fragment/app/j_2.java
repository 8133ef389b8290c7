package androidx.fragment.app;

import android.view.View;

import app.gallery.GalleryResource;
import app.garnerex.BrowserViewModel;
import app.garnerex.TracksViewModel;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import gallery.ConstraintViewHolder;
import gallery2.GalleryAdapter;
import gallery2.GalleryItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared single-argument lambda of the app; {@link #kind} selects which body runs on the captured
 * target.
 */
public final class j_2 extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 5: {
                // The music browser sheet's player reports its playhead, in ms, to the sheet's view
                // model (as TrackUpdateHandler does for the music library).
                ((TracksViewModel) this.target).positionMs.setValue(((Number) p1).longValue());
                return Unit.INSTANCE;
            }
            case 7: {
                // The track cut sheet's player reports its playhead, in ms.
                ((BrowserViewModel) this.target).progressMs.setValue(((Number) p1).longValue());
                return Unit.INSTANCE;
            }
            case 10: {
                // A tap on a PiP action (MultiTypeViewHolder type 2) hands the action bound to the
                // view (its tag) to the adapter's click handler.
                Object action = ((View) p1).getTag();
                if (action != null) {
                    ((app.editor6.PipActionAdapter) this.target).getOnItemClick().invoke(action);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // A tap on a PiP layout (MultiTypeViewHolder type 3) hands the layout bound to the
                // done view (its tag) to the adapter's callback, as DispatchLambda does for aspects.
                Object layout = ((View) p1).getTag();
                if (layout != null) {
                    ((Function1) ((app.garnerex.EditorItemAdapter) this.target).callback).invoke(layout);
                }
                return Unit.INSTANCE;
            }
            case 14:
                // A green-screen thumbnail that failed to load shows its error drawable without the
                // throbber, as one that loaded does (i_2 kind 9).
                ((app.camera.timeline.GalleryThumbViewHolder) this.target).binding.image.setVisibility(View.GONE);
                return Unit.INSTANCE;
            case 15:
                // A row of the media store's pictures as a picture source (LoadGalleryItemsAction).
                return app.draft.MediaQuery.toImageItem((android.database.Cursor) p1);
            case 18: {
                // A tap on a gallery cell hands the cell's item to its adapter, once the cell is
                // bound.
                GalleryItemViewHolder holder = (GalleryItemViewHolder) this.target;
                GalleryResource item = holder.item;
                if (item != null) {
                    holder.fragmentHost.invoke(item);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                // The gallery adapter passes a tapped item on to the screen's click handler.
                ((GalleryAdapter) this.target).onItemClicked.invoke((GalleryResource) p1);
                return Unit.INSTANCE;
            }
            case 25: {
                // A photo gallery thumbnail that loaded can be tapped.
                ((RoundedImageView) ((ConstraintViewHolder) this.target).binding.content).setClickable(true);
                return Unit.INSTANCE;
            }
            case 28: {
                // An AudioSinkThread's playback switch: FALSE while audio waits for the video to
                // catch up, TRUE when it goes on.
                ((com.fenriro.sdk.playback.internal.avplayer.audio.AudioSinkThread) this.target).output
                        .setPlaying((Boolean) p1);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No lambda of kind " + this.kind);
        }
    }
}
