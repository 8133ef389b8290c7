/*
 * Two-argument callback for VideoEditorFragment whose kind picks the handler. Kind 0 handles a tap
 * on an effect menu entry: it records the selection and logs whether the popup is hidden. Only in
 * the default state with no popup showing does it open something for that menu type. Kinds 1 and 2
 * pass a flag and a draft to onPreviewReady. Any other kind updates a transition icon.
 */
package app.editor3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import app.camera.ui.PipFragmentFactory;
import app.captions5.EditMenuType;
import app.draft.Draft;
import app.files.Logger2;
import app.license.License;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.bumptech.glide.c_2;
import effects3.TransitionData;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class EditorEffectClickHandler extends Lambda implements Function2 {

    public final int kind;

    public final VideoEditorFragment fragment;

    public EditorEffectClickHandler(VideoEditorFragment videoEditorFragment, int i) {
        super(2);
        this.kind = i;
        this.fragment = videoEditorFragment;
    }

    /**
     * Kind 1 releases the player session on the surface holder and passes the draft and flag to
     * the host activity. Every other kind ignores both arguments and adds a VideoPreviewFragment
     * to the activity's container. Without a host activity, nothing happens beyond the release.
     */
    public final void onPreviewReady(Draft draft, boolean z) {
        switch (kind) {
            case 1:
                EditorViewModel viewModel = fragment.getViewModel();
                SurfaceHolder holder = fragment.getBinding().videoSurfaceView.getHolder();
                EffectUtils.checkExpressionValueIsNotNull(holder, "binding.videoSurfaceView.holder");
                // The session is released before the host check, so it happens even when no
                // activity is attached.
                viewModel.releaseSession(holder, false);
                Object host = fragment.getActivity();
                if (host != null) {
                    ((VideoCreationActivity) host).handleSessionResult(draft, z);
                    return;
                }
                return;
            default:
                Object host2 = fragment.getActivity();
                if (host2 != null) {
                    // The host is cast to VideoCreationActivity, so an activity of any other type
                    // throws ClassCastException.
                    FragmentManager supportFragmentManager = ((VideoCreationActivity) host2).getSupportFragmentManager();
                    EffectUtils.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
                    VideoPreviewFragment.Companion.getClass();
                    EffectUtils.addFragmentDefault(supportFragmentManager, new VideoPreviewFragment(), "VEV2PreviewFragment", R.id.videoCreationFragmentContainer, true, 16);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        VideoEditorFragment fragment = this.fragment;
        switch (i) {
            case 0:
                View view = (View) obj;
                EditMenuType type = (EditMenuType) obj2;
                EffectUtils.checkParameterNotNull(view, "view");
                EffectUtils.checkParameterNotNull(type, "type");

                // The selection is updated on every tap, even when nothing is opened afterwards.
                fragment.getViewModel().updateMenuSelection(type);
                PopupWindow popupWindow = fragment.popupWindow;
                StringBuilder sb = new StringBuilder();
                sb.append("Click on effect type = ");
                sb.append(type);
                sb.append(", popup hidden = ");
                // z is true when no popup exists or the existing one is not showing.
                boolean z = true;
                if (popupWindow != null && popupWindow.isShowing()) {
                    z = false;
                }
                sb.append(z);
                String sb2 = sb.toString();
                EffectUtils.checkParameterNotNull(sb2, "message");
                Log.d("VEV2EditorFragment", sb2);
                Logger2 logger = AppLogs.logger;
                // Taps while the editor is in another state, or while a popup is showing, stop
                // here after updating the selection and logging.
                if (EffectUtils.areEqual(fragment.getViewModel().editorState.getValue(), DefaultState.instance) && z) {
                    // Menu types are dispatched by their enum ordinal
                    switch (type.ordinal()) {
                        case 1:
                            VideoEditorFragment.checkPositionAvailable(fragment, EditMenuType.MUSIC, new EffectTypeSelector(fragment, type, 1));
                            break;
                        case 2:
                            EditorViewModel viewModel2 = fragment.getViewModel();
                            // The two-entry popup, with EditorActionLambda kinds 12 and 13, is
                            // offered only when the license supports closed captions and the Z
                            // check on the video list is false. Otherwise the code falls through
                            // to the plain TEXT path.
                            if (((License) viewModel2.licenseLazy.getValue()).supportsClosedCaptions && !com.bumptech.glide.d_2.Z(viewModel2.getVideos())) {
                                Resources resources = fragment.getResources();
                                EffectUtils.checkExpressionValueIsNotNull(resources, "resources");
                                LayoutInflater layoutInflater = fragment.requireActivity().getLayoutInflater();
                                EffectUtils.checkExpressionValueIsNotNull(layoutInflater, "requireActivity().layoutInflater");
                                (fragment.popupWindow = c_2.k(resources, layoutInflater, R.string.add_text_popup_add_text, R.drawable.ic_v2_text_effect_add, R.string.add_text_popup_add_captions, R.drawable.ic_v2_add_captions, new EditorActionLambda(fragment, 12), new EditorActionLambda(fragment, 13))).showAsDropDown(view);
                                // Stored in fragment.popupWindow, so the next tap sees it as
                                // showing and opens nothing. The dismiss listener is attached
                                // after the popup is shown.
                                PopupWindow popupWindow3 = fragment.popupWindow;
                                if (popupWindow3 != null) {
                                    popupWindow3.setOnDismissListener(new EditorDismissListener(fragment, 1));
                                }
                                break;
                            }
                            VideoEditorFragment.checkPositionAvailable(fragment, EditMenuType.TEXT, new EditorActionLambda(fragment, 2));
                            break;
                        case 3:
                            VideoEditorFragment.checkPositionAvailable(fragment, EditMenuType.STICKERS, new EffectTypeSelector(fragment, type, 0));
                            break;
                        case 4:
                        // Ordinals 4 to 6 share one path: the view model loads checkable effects
                        // for the tapped type.
                        case 5:
                        case 6:
                            EditorViewModel.loadCheckableEffects(fragment.getViewModel(), type, null, null, 6);
                            break;
                        case 7:
                            VideoEditorFragment.checkPositionAvailable(fragment, EditMenuType.PIXELATION, new androidx.lifecycle.s_2(fragment, 11, view));
                            break;
                        default:
                            // Ordinal 0 and any ordinal above 7 go straight to handleEffectType.
                            fragment.getViewModel().handleEffectType(type);
                            break;
                    }
                }
                return unit;
            case 1:
                // The flag arrives first and the draft second, the reverse of onPreviewReady's
                // parameter order.
                onPreviewReady((Draft) obj2, ((Boolean) obj).booleanValue());
                return unit;
            case 2:
                onPreviewReady((Draft) obj2, ((Boolean) obj).booleanValue());
                return unit;
            default:
                TransitionData data = (TransitionData) obj;
                boolean z2 = ((Boolean) obj2).booleanValue();
                EffectUtils.checkParameterNotNull(data, "data");

                VideoEditorFragment.updateTransitionIcon(fragment, data, z2);
                return unit;
        }
    }

}
