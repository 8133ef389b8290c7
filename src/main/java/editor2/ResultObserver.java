/*
 * An Observer that holds the editor fragment and handles one of three one-time event streams,
 * chosen by kind. In every kind a null event or an already-consumed value is ignored, so each
 * event is acted on at most once. Kind 0 turns an exception into a localized message and shows it
 * in a snackbar over the editor's parent view. Kind 1 handles player errors: it removes a failed
 * effect while that effect is being applied, then logs a warning. Any other kind runs a timeline
 * event, either showing a picker dialog or calling the next action.
 */
package editor2;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import animation2.UiHelpersKt;

import app.camera.ui.PipFragmentFactory;
import app.editor.model.DoActionNext;
import app.editor.model.ShowDialog;
import app.editor.model.TimelineEvent;
import app.editor7.EditorEffectsRepository;
import app.effects.ui.OneTimeEvent;
import app.effects5.EffectCodeException;
import app.effects5.EffectIndexException;
import app.effects5.EffectsException;
import app.effects5.MaskNotFoundException;
import app.network.ArLoadException;
import app.util.AppUtils;

import com.fenriro.sdk.ve.demo.R;

import effects.status.CodedError;
import effects.status.EffectError;
import effects.status.PlayerError;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {
   public final int kind;
   public final EditorFragment editorFragment;

   public ResultObserver(EditorFragment editorFragment, int kind) {
      this.kind = kind;
      this.editorFragment = editorFragment;
   }

   public final void handleResult(OneTimeEvent event) {
      EditorFragment fragment = this.editorFragment;
      switch(this.kind) {
         case 0:
            if (event != null) {
               Object value = event.consume();
               if (value != null) {
                  Exception error = (Exception)value;
                  PipFragmentFactory companion = EditorFragment.Companion;
                  FrameLayout parentView = fragment.getBinding().editorParentView;
                  Intrinsics.checkNotNullExpressionValue(parentView, "binding.editorParentView");
                  String message;
                  // The network check comes first, so a network exception that also matches a
                  // later type still gets the network-unavailable message.
                  if (AppUtils.isNetworkException(error)) {
                     message = fragment.getString(R.string.exception_msg_network_unavailable);
                     Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk…_msg_network_unavailable)");
                  } else if (error instanceof ArLoadException ? true : error instanceof MaskNotFoundException) {
                     message = fragment.getString(R.string.exception_msg_mask_is_not_found);
                     Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk…on_msg_mask_is_not_found)");
                  } else if (error instanceof EffectsException) {
                     message = fragment.getString(R.string.exception_msg_no_space_left);
                     Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk…eption_msg_no_space_left)");
                  } else if (error instanceof EffectCodeException) {
                     message = fragment.getString(R.string.exception_msg_mask_is_not_available);
                     Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk…sg_mask_is_not_available)");
                  } else if (error instanceof EffectIndexException) {
                     message = fragment.getString(R.string.exception_msg_server_is_not_available);
                     Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk…_server_is_not_available)");
                  } else {
                     // Any other exception shows its own message, or the generic unknown-error
                     // text when that message is null.
                     message = error.getMessage();
                     if (message == null) {
                        message = fragment.getString(R.string.exception_msg_unknown_error);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk…eption_msg_unknown_error)");
                     }
                  }

                  UiHelpersKt.showSnackbarInGroup(parentView, message);
               }
            }
            break;
         case 1:
            if (event != null) {
               Object value = event.consume();
               if (value != null) {
                  PlayerError playerError = (PlayerError)value;
                  PipFragmentFactory companion = EditorFragment.Companion;
                  // A CodedError is only logged, and an EffectError may also trigger cleanup. Any
                  // other PlayerError throws NoWhenBranchMatchedException before the warning is
                  // logged.
                  if (!(playerError instanceof CodedError)) {
                     if (!(playerError instanceof EffectError)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                     }

                     // Cleanup runs only while the fragment is applying an effect.
                     if (fragment.restoreState) {
                        fragment.getBinding().editorOverlayView.r();
                        EditorViewModel viewModel = fragment.getViewModel();
                        EffectError effectError = (EffectError)playerError;
                        UUID effectId = effectError.effectId;
                        Intrinsics.checkNotNullParameter(effectId, "effectId");
                        androidx.lifecycle.MutableLiveData seekLive = viewModel.seekLive;
                        // The effect is removed only if seekLive holds this same id; for example,
                        // an error for effect B while seekLive holds A removes nothing. postValue
                        // clears seekLive later on the main thread.
                        if (Intrinsics.areEqual(seekLive.getValue(), effectId)) {
                           ((EditorEffectsRepository)viewModel.editorState).removeEffect(effectId);
                           seekLive.postValue(null);
                        }
                     }
                  }

                  // The warning is logged for both CodedError and EffectError.
                  String message = "Player error: Error while playing/seeking video or audio. Event = " + playerError;
                  Intrinsics.checkNotNullParameter(message, "message");
                  Log.w("EditorFragment", message, (Throwable)null);
               }
            }
            break;
         default:
            if (event != null) {
               Object value = event.consume();
               if (value != null) {
                  TimelineEvent timelineEvent = (TimelineEvent)value;
                  PipFragmentFactory companion = EditorFragment.Companion;
                  // Timeline events of any other type are consumed and ignored.
                  if (timelineEvent instanceof ShowDialog) {
                     ShowDialog showDialog = (ShowDialog)timelineEvent;
                     fragment.showPickerDialog(showDialog.alertType, showDialog.positiveBlock, showDialog.negativeBlock);
                  } else if (timelineEvent instanceof DoActionNext) {
                     ((DoActionNext)timelineEvent).onActionNext.invoke();
                  }
               }
            }
      }

   }

   @Override
   public void onChanged(Object event) {
      // All three branches make the same call, and the kind only matters inside handleResult; a
      // value that is not a OneTimeEvent throws ClassCastException.
      switch(this.kind) {
         case 0:
            this.handleResult((OneTimeEvent)event);
            break;
         case 1:
            this.handleResult((OneTimeEvent)event);
            break;
         default:
            this.handleResult((OneTimeEvent)event);
      }

   }
}
