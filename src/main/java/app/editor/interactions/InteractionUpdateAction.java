/*
 * Zero-argument action on the interaction-on-video fragment and its binding, with three behaviors
 * chosen by the selector. Selector 0 hides the interaction container and the interactions,
 * selector 1 shows the container and the fragment's optional pager, interest list and text views,
 * and selector 2, fixed by the two-argument constructor, commits the interaction as a new
 * InteractionEffect in the editor and selects it. Every path through invoke runs invoke$lambda$0
 * and returns Unit.
 */
package app.editor.interactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.graphics.Bitmap;
import android.os.ParcelUuid;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.fenriro.sdk.core.effects.RectParams;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.camera.ui.PipFragmentFactory;

import app.compat.InteractionController;

import app.editor.binding.InteractionCancelBinding;

import app.effects6.InteractionEffect;

import app.editor7.EditorEffect;
import app.editor7.EditorEffectsRepository;

import editor2.AppliedEffectsState;
import editor2.EditorViewModel;

import geometry.ViewFinder;

import app.editor4.p0_2;

import app.editor4.EditorUtils;

public final class InteractionUpdateAction extends Lambda implements Function0 {
    public final InteractionCancelBinding editorView;
    public final int $r8$classId;
    public final InteractionOnVideoFragment this$0;

    public InteractionUpdateAction(int i, InteractionCancelBinding interactionCancelBinding, InteractionOnVideoFragment interactionOnVideoFragment) {
        super(0);
        this.$r8$classId = i;
        this.editorView = interactionCancelBinding;
        this.this$0 = interactionOnVideoFragment;
    }

    public final void invoke$lambda$0() {
        Object obj;
        switch (this.$r8$classId) {
            case 0:
                // Selector 0 is the completion step of InteractionCallback selector 2's fade-out.
                View view = this.editorView.editorInteractionViewContainer;
                p0_2.w(view, "editorInteractionViewContainer");
                view.setVisibility(8);
                InteractionOnVideoFragment.hideInteractions(this.this$0);
                break;
            case 1:
                View view2 = this.editorView.editorInteractionViewContainer;
                p0_2.w(view2, "editorInteractionViewContainer");
                view2.setVisibility(0);
                PipFragmentFactory pipFragmentFactory = InteractionOnVideoFragment.Companion;
                // The pager and the interest list are shown only when the fragment reports having
                // them; every view from getInteractionViews is shown and treated as a TextView.
                if (this.this$0.getHasDrawableViewPager()) {
                    View view3 = this.editorView.editorInteractionDrawableViewPager;
                    p0_2.w(view3, "editorInteractionDrawableViewPager");
                    view3.setVisibility(0);
                }
                if (this.this$0.getHasInterestRecycler()) {
                    View view4 = this.editorView.interactionInterestRecyclerView;
                    p0_2.w(view4, "interactionInterestRecyclerView");
                    view4.setVisibility(0);
                }
                Iterator it = this.this$0.getInteractionViews().iterator();
                while (it.hasNext()) {
                    View view5 = (TextView) it.next();
                    p0_2.w(view5, "view");
                    view5.setVisibility(0);
                }
                break;
            default:
                PipFragmentFactory pipFragmentFactory2 = InteractionOnVideoFragment.Companion;
                InteractionEffect interactionViewModel = this.this$0.getInteractionViewModel();
                // An effect already found is removed first, so the commit replaces it instead of
                // adding a second one.
                if (interactionViewModel != null) {
                    this.this$0.getEditorViewModel().removeEffect(interactionViewModel, false);
                }
                EditorViewModel editorViewModel = this.this$0.getEditorViewModel();
                // The container's current x and y become the effect position, and the bitmap's
                // width and height size the coordinates.
                float x = this.editorView.editorInteractionViewContainer.getX();
                float y = this.editorView.editorInteractionViewContainer.getY();
                InteractionController interactionController = this.this$0.interactionOnVideoCallback;
                if (interactionController == null) {
                    p0_2.J0("interactionOnVideoCallback");
                    throw null;
                }
                // The controller must also be a View, since it is cast to one here.
                Bitmap bitmap = kotlinx.coroutines.a0_2.A((View) interactionController, Bitmap.Config.ARGB_8888);
                InteractionController interactionController2 = this.this$0.interactionOnVideoCallback;
                if (interactionController2 == null) {
                    p0_2.J0("interactionOnVideoCallback");
                    throw null;
                }
                EditorEffect params = interactionController2.getParams();
                editorViewModel.getClass();
                p0_2.x(params, "params");
                Size previewSize = editorViewModel.getPreviewSize();
                ObjectEffectCoordinatesParams objectEffectCoordinatesParamsCreateCoordinatesParams = EditorUtils.createCoordinatesParams(x, y, bitmap.getWidth(), bitmap.getHeight(), previewSize, 0.0f, 96);
                RectParams rectParams = new RectParams();
                // Each commit gets a new random UUID.
                ParcelUuid parcelUuid = new ParcelUuid(UUID.randomUUID());
                Integer duration = (Integer) editorViewModel.durationLive.getValue();
                // The effect spans from 0 to the current duration; when durationLive has no value
                // the end is 0.
                long durationValue = duration != null ? duration.intValue() : 0L;
                long currentTimeMillis = System.currentTimeMillis();
                InteractionEffect interactionEffect = new InteractionEffect(parcelUuid, 0L, durationValue, 0, objectEffectCoordinatesParamsCreateCoordinatesParams, currentTimeMillis, params, bitmap);
                ViewFinder.applyRect(rectParams, x, y, objectEffectCoordinatesParamsCreateCoordinatesParams.getWidth(), objectEffectCoordinatesParamsCreateCoordinatesParams.getHeight(), objectEffectCoordinatesParamsCreateCoordinatesParams.getScale(), objectEffectCoordinatesParamsCreateCoordinatesParams.getRotation(), editorViewModel.transformMatrix);
                MutableLiveData selectedEffectsLive = editorViewModel.selectedEffectsLive;
                // Which helper builds the new selection depends on whether selectedEffectsLive
                // already holds a set; both receive the new effect.
                Set set = (Set) selectedEffectsLive.getValue();
                if (set != null) {
                    obj = nf.a0_2.b0(set, interactionEffect);
                } else {
                    obj = pe.y0_2.L(interactionEffect);
                }
                selectedEffectsLive.setValue(obj);
                // Flags are recomputed only when the editor is not busy; while busy, effectsLive
                // keeps its old state.
                if (!editorViewModel.isBusy.get()) {
                    editorViewModel.publishState();
                }
                // The interaction UI is hidden after the commit, as in selector 0.
                InteractionOnVideoFragment.hideInteractions(this.this$0);
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                invoke$lambda$0();
                break;
            case 1:
                invoke$lambda$0();
                break;
            default:
                invoke$lambda$0();
                break;
        }
        return unit;
    }

    /**
     * Fixes the selector at 2, so this constructor always yields the commit action.
     */
    public InteractionUpdateAction(InteractionOnVideoFragment interactionOnVideoFragment, InteractionCancelBinding interactionCancelBinding) {
        super(0);
        this.$r8$classId = 2;
        this.this$0 = interactionOnVideoFragment;
        this.editorView = interactionCancelBinding;
    }
}
