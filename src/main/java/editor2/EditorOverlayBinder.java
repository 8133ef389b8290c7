/*
 * A one-argument callback that pushes one observed value into the editor overlay view held by the
 * binding. The kind chosen at construction fixes the expected type of the value and which overlay
 * setter receives it. Each branch casts the value, checks for null where the type may not be null,
 * calls the setter and returns Unit. Kinds 3 and 10 share applyList, which checks the kind again
 * to route the list. A value of the wrong type for the kind fails with ClassCastException.
 */
package editor2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.draft.VolumeParams;
import app.editor.EffectsData;
import app.editor.TrimmerPlaybackState;
import app.editor.binding.EditorScreenBinding;
import app.editor.binding.OverlayBinding;

import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import gl.Viewport;

import java.util.List;
import java.util.Set;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditorOverlayBinder extends Lambda implements Function1 {
   public final int kind;
   public final OverlayBinding binding;

   public EditorOverlayBinder(OverlayBinding binding, int kind) {
      super(1);
      this.kind = kind;
      this.binding = binding;
   }

   /**
    * invoke calls this for kinds 3 and 10: kind 3 sends the list to the colour effects and any
    * other kind sends it to the sound wave.
    */
   public final void applyList(List list) {
      switch(this.kind) {
         case 3:
            EditorOverlayView overlay = this.binding.editorOverlayView;
            // A null list throws here for kind 3, while the sound-wave path passes a null list
            // through unchecked.
            Intrinsics.checkNotNullExpressionValue(list, "effects");
            overlay.setColorEffects(list);
            break;
         default:
            this.binding.editorOverlayView.setSoundWave(list);
      }
   }

   @Override
   public Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      OverlayBinding overlayBinding = this.binding;
      switch(this.kind) {
         case 0:
            EditorOverlayView effectsOverlay = overlayBinding.editorOverlayView;
            EffectsData effectsData = (EffectsData)value;
            Intrinsics.checkNotNullExpressionValue(effectsData, "effectsData");
            effectsOverlay.setEffects(effectsData);
            break;
         case 1:
            EditorOverlayView historyOverlay = overlayBinding.editorOverlayView;
            Stack history = (Stack)value;
            Intrinsics.checkNotNullExpressionValue(history, "history");
            historyOverlay.setEffectsHistory(history);
            break;
         case 2:
            Viewport viewport = (Viewport)value;
            Intrinsics.checkNotNullParameter(viewport, "it");
            overlayBinding.editorOverlayView.setScreenViewport(viewport);
            break;
         case 3:
            this.applyList((List)value);
            break;
         case 4:
            EditorOverlayView playerOverlay = overlayBinding.editorOverlayView;
            TrimmerPlaybackState playbackState = (TrimmerPlaybackState)value;
            // The flag is set for every playback state except PAUSED and USER_TRACKING_TIMELINE.
            // So PAUSED leaves the play icon deactivated, and any other state, such as a playing
            // one, activates it.
            int stopped = 0;
            if (playbackState != TrimmerPlaybackState.PAUSED && playbackState != TrimmerPlaybackState.USER_TRACKING_TIMELINE) {
               stopped = 1;
            }

            AppCompatImageView editorPlayerPlayIcon = (AppCompatImageView)playerOverlay.N.playerControls.playButtonLayout.editorPlayerPlayIcon;
            editorPlayerPlayIcon.setActivated(stopped != 0);
            break;
         case 5:
            EditorOverlayView thumbsOverlay = overlayBinding.editorOverlayView;
            ResultVideoThumbsMeta meta = (ResultVideoThumbsMeta)value;
            Intrinsics.checkNotNullExpressionValue(meta, "meta");
            thumbsOverlay.setThumbsMeta(meta);
            break;
         case 6:
            EditorOverlayView durationOverlay = overlayBinding.editorOverlayView;
            // The null check runs before setDuration, so a null duration fails with a named
            // message instead of during unboxing.
            Integer durationMs = (Integer)value;
            Intrinsics.checkNotNullExpressionValue(durationMs, "durationMs");
            durationOverlay.setDuration(durationMs);
            break;
         case 7:
            EditorOverlayView undoOverlay = overlayBinding.editorOverlayView;
            Boolean applied = (Boolean)value;
            Intrinsics.checkNotNullExpressionValue(applied, "applied");
            boolean isApplied = applied;
            View undoButton = undoOverlay.N.editorEffectUndoBtn;
            Intrinsics.checkNotNullExpressionValue(undoButton, "binding.editorEffectUndoBtn");
            // INVISIBLE rather than GONE keeps the button's space in the layout, so neighbouring
            // views do not shift when the undo button toggles.
            undoButton.setVisibility(!isApplied ? View.INVISIBLE : View.VISIBLE);
            break;
         case 8:
            AutoCutTrackScrollState scrollState = (AutoCutTrackScrollState)value;
            Intrinsics.checkNotNullParameter(scrollState, "state");
            EditorOverlayView tracksOverlay = overlayBinding.editorOverlayView;
            List trackStates = scrollState.trackStates;
            // The track list is always applied, whether or not a scroll is requested.
            tracksOverlay.setAutoCutTracks(trackStates);
            // consume hands the flag out only once, so scrolling to the top happens on the first
            // delivery of a state; a repeat delivery only refreshes the tracks, and a null consume
            // result counts as no scroll.
            if (Intrinsics.areEqual(scrollState.needToScrollEvent.consume(), Boolean.TRUE)) {
               overlayBinding.editorOverlayView.setMusicListAndScrollToTop(trackStates);
            }
            break;
         case 9:
            VolumeParams volumeParams = (VolumeParams)value;
            Intrinsics.checkNotNullParameter(volumeParams, "it");
            overlayBinding.editorOverlayView.setRecommendedSoundsVolume(volumeParams);
            break;
         case 10:
            this.applyList((List)value);
            break;
         case 11:
            // Casting to Number accepts any boxed numeric type, which is widened to long for the
            // position.
            overlayBinding.editorOverlayView.setTrackPlaybackPosition(((Number)value).longValue());
            break;
         case 12:
            AdjustTrackData adjustTrackData = (AdjustTrackData)value;
            Intrinsics.checkNotNullParameter(adjustTrackData, "it");
            overlayBinding.editorOverlayView.setAdjustTrackData(adjustTrackData);
            break;
         case 13:
            AdjustTrackDurations adjustTrackDurations = (AdjustTrackDurations)value;
            Intrinsics.checkNotNullParameter(adjustTrackDurations, "it");
            overlayBinding.editorOverlayView.setAdjustTrackDurations(adjustTrackDurations);
            break;
         case 14:
            // Unboxing here has no explicit null check, so a null value throws
            // NullPointerException.
            boolean enabled = (Boolean)value;
            EditorScreenBinding screenBinding = overlayBinding.editorOverlayView.N;
            // The actions, effects and timeline panels are enabled or disabled together with one
            // value.
            screenBinding.editorActionsPanel.setEnabled(enabled);
            screenBinding.editorEffectsPanel.setEnabled(enabled);
            screenBinding.editorTimelinePanel.setEnabled(enabled);
            break;
         case 15:
            EditorOverlayView objectOverlay = overlayBinding.editorOverlayView;
            Set objectEffects = (Set)value;
            Intrinsics.checkNotNullExpressionValue(objectEffects, "it");
            objectOverlay.setObjectEffects(objectEffects);
            break;
         default:
            // Any kind above 15 treats the value as a String.
            String text = (String)value;
            overlayBinding.editorOverlayView.h(text);
      }

      return unit;
   }
}
