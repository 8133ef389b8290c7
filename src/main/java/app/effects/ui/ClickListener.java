/*
 * A single click listener for three kinds of view, holding three untyped objects whose meaning
 * depends on kind. Kind 0 passes an action item to the adapter's Function1 callback, but only
 * while the item's image is enabled. Kind 1 passes an item's root layout and data to the adapter's
 * Function2 callback. Any other kind handles a tap on a video editor effect tile: it either hands
 * a remote effect to a download coroutine or applies the effect and updates the transition icon.
 */
package app.effects.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.core.effects.Effect;

import app.garnerex.EditorItemAdapter;
import app.camera.ui.PipFragmentFactory;
import app.draft.CheckableData;
import app.editor3.AddTransition;
import app.editor3.EditAction;
import app.editor3.EditorViewModel;
import app.editor3.EffectDownloadCoroutine;
import app.editor3.EffectViewHolder;
import app.editor3.TimelineActionHandler;
import app.editor3.VideoEditorFragment;
import app.effects4.TimelineEffect;

import effects3.EmptyTransitionEffectProvider;

import app.captions5.EditorAction;

import app.editor4.p0_2;

import ui.bindings.ActionItemBinding;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * onClick casts the three slots differently for each kind, so the caller must pass them in the
     * order that kind expects.
     */
    public final Object third;

    public ClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (kind) {
            case 0:
                ActionItemBinding actionItemBinding = (ActionItemBinding) obj3;
                EditorItemAdapter editorItemAdapter = (EditorItemAdapter) obj2;
                ActionItem activityHost = (ActionItem) obj;
                p0_2.x(actionItemBinding, "$this_with");
                p0_2.x(editorItemAdapter, "this$0");
                p0_2.x(activityHost, "$item");
                // While the image is disabled, clicks on the item are ignored.
                if (((ImageView) actionItemBinding.image).isEnabled()) {
                    ((Function1) editorItemAdapter.callback).invoke(activityHost);
                    return;
                }
                return;
            case 1:
                EditorItemAdapter editorItemAdapter2 = (EditorItemAdapter) obj3;
                app.captions5.EffectViewHolder itemBindingHolder = (app.captions5.EffectViewHolder) obj2;
                CheckableData checkableData = (CheckableData) obj;
                p0_2.x(editorItemAdapter2, "this$0");
                p0_2.x(itemBindingHolder, "this$1");
                p0_2.x(checkableData, "$item");
                // The adapter's callback is cast to Function1 in kind 0 and to Function2 here, so
                // each adapter instance must hold the matching function type.
                Function2 callback = (Function2) editorItemAdapter2.callback;
                RelativeLayout root = (RelativeLayout) itemBindingHolder.binding.root;
                p0_2.w(root, "binding.root");
                callback.invoke(root, checkableData.data);
                return;
            default:
                EffectViewHolder effectViewHolder = (EffectViewHolder) obj3;
                TimelineActionHandler timelineActionHandler = (TimelineActionHandler) obj2;
                TimelineEffect timelineEffect = (TimelineEffect) obj;
                int effectViewType = EffectViewHolder.VIEW_TYPE;
                p0_2.x(effectViewHolder, "this$0");
                View itemView = effectViewHolder.itemView;
                p0_2.w(itemView, "itemView");
                // If the tag is not a CheckableEffect, the click does nothing.
                Object tag = itemView.getTag();
                CheckableEffect checkableEffect = tag instanceof CheckableEffect ? (CheckableEffect) tag : null;
                if (checkableEffect != null) {
                    // Remote effects that are not loading yet get downloaded first
                    if (URLUtil.isNetworkUrl(checkableEffect.getEffect().getEffectUri().toString()) && !checkableEffect.getEffect().isDownloading()) {
                        // Without an action handler, a tap on a remote effect does nothing. A
                        // remote effect whose download is already running skips this branch and is
                        // handled like a local one below.
                        if (timelineActionHandler != null) {
                            effectViewHolder.getBindingAdapterPosition();
                            VideoEditorFragment.Companion pipFragmentFactory = VideoEditorFragment.Companion;
                            EditorViewModel viewModel = timelineActionHandler.fragment.getViewModel();
                            viewModel.getClass();
                            // The download is handed to an EffectDownloadCoroutine built from the
                            // view model and the effect.
                            qc.k_2.Z(b7.a_2.h0(viewModel), EmptyCoroutineContext.INSTANCE, 0, new EffectDownloadCoroutine(null, viewModel, checkableEffect), 2);
                            return;
                        }
                        return;
                    } else if ((!checkableEffect.getChecked() || !checkableEffect.getUncheckable()) && timelineActionHandler != null) {
                        Effect baseEffect = checkableEffect.getEffect();
                        p0_2.x(baseEffect, "effect");
                        VideoEditorFragment.Companion pipFragmentFactory2 = VideoEditorFragment.Companion;
                        VideoEditorFragment videoEditorFragment = timelineActionHandler.fragment;
                        videoEditorFragment.getViewModel().playEffect(baseEffect, timelineEffect);
                        EditAction editAction = videoEditorFragment.getViewModel().getEditorState();
                        AddTransition addTransition = null;
                        // The transition icon is refreshed only while the editor state is an
                        // AddTransition.
                        if (editAction instanceof AddTransition) {
                            addTransition = (AddTransition) editAction;
                        }
                        if (addTransition != null) {
                            boolean z = true;
                            // The icon flag is false only for the empty transition provider and
                            // true for every other effect.
                            if (baseEffect.getProvider() instanceof EmptyTransitionEffectProvider) {
                                z = false;
                            }
                            VideoEditorFragment.updateTransitionIcon(videoEditorFragment, addTransition.data, z);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
