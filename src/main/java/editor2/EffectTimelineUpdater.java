/*
 * A callback that links editor-fragment observations to the timeline overlay, with the behaviour
 * chosen by kind. Kind 0 reacts to one-time interaction events by changing the overlay state and
 * notifying the host. Kind 1 moves the progress position and, while an effect is being applied,
 * stretches the current timeline entry to the playback position. The other kind tracks the start
 * and end of effect application by effect id, pushing the timeline effect list onto a history
 * stack when an application ends. fragment.restoreState is the shared state between them: the id
 * branch writes it and kind 1 reads it.
 */
package editor2;

import android.util.Log;

import app.editor.binding.OverlayBinding;
import app.editor7.InteractionType;
import app.editor7.TimeLineEntryPosition;
import app.effects.ui.OneTimeEvent;
import app.files.Logger2;

import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;
import com.fenriro.sdk.veui.ui.widget.TimelineEffectsView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.editor4.AppLogs;

public final class EffectTimelineUpdater extends Lambda implements Function1 {
   public final int kind;
   public final EditorFragment fragment;
   public final OverlayBinding binding;

   /**
    * This constructor fixes the kind at 2, which reaches the effect-id branch of invoke.
    */
   public EffectTimelineUpdater(EditorFragment fragment, OverlayBinding binding) {
      super(1);
      this.kind = 2;
      this.fragment = fragment;
      this.binding = binding;
   }

   public EffectTimelineUpdater(OverlayBinding binding, EditorFragment fragment, int kind) {
      super(1);
      this.kind = kind;
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      OverlayBinding overlayBinding = this.binding;
      EditorFragment editorFragment = this.fragment;
      switch(this.kind) {
         case 0:
            // consume returns null for an event that has already been consumed or that carries
            // null, so only a fresh interaction changes the overlay state.
            if ((InteractionType)((OneTimeEvent)value).consume() != null) {
               overlayBinding.editorOverlayView.setState(106);
               ActivityHost host = editorFragment.callback;
               // With no callback set, only the overlay state changes.
               if (host != null) {
                  ((VideoCreationActivity)host).e0(null);
               }
            }
            break;
         case 1:
            Integer positionMs = (Integer)value;
            EditorOverlayView progressOverlay = overlayBinding.editorOverlayView;
            Intrinsics.checkNotNullExpressionValue(positionMs, "positionMs");
            progressOverlay.setProgressPosition(positionMs);
            // restoreState is true while an effect is being applied, because the id branch sets it
            // whenever a non-null effect id arrives.
            if (editorFragment.restoreState) {
               int position = positionMs;
               EditorOverlayView overlay = overlayBinding.editorOverlayView;
               int viewState = overlay.w;
               // Only the three listed view states accept timeline changes; any other state logs a
               // warning and leaves the effects list untouched.
               if (viewState != 102 && viewState != 103 && viewState != 108) {
                  String msg = "Wrong view state (" + viewState + ") to apply timeline effect";
                  Intrinsics.checkNotNullParameter(msg, "message");
                  Log.w("EditorOverlayView", msg, (Throwable)null);
               } else {
                  TimeLineEditorView timeline = overlay.N.editorTimeline;
                  // Turns the millisecond position into a fraction of timeline.x; for example,
                  // position 2500 with x equal to 10000 gives 0.25.
                  float progress = (float)position / timeline.x;
                  TimelineEffectsView effectsView = (TimelineEffectsView)timeline.B.timelineEffectsView;
                  ArrayList<TimeLineEntryPosition> effectsList = effectsView.getEffectsList();
                  androidx.appcompat.widget.y_2 effectsStack = timeline.z_3;
                  Intrinsics.checkNotNullParameter(effectsList, "effectsList");
                  TimeLineEntryPosition topPos = (TimeLineEntryPosition)effectsStack.x;
                  // Stretch the current entry to the playback progress; entries it overlaps are
                  // pushed to its end, and the first one it fully covers is removed.
                  if (progress > topPos.endPosition) {
                     topPos.endPosition = progress;
                     // Example: a top entry from 0.2 to 0.3 with progress 0.45 ends at 0.45. An
                     // entry from 0.4 to 0.6 then starts at 0.45 and is kept. An entry from 0.35
                     // to 0.4 also starts at 0.45, which makes it count as covered, so it is
                     // removed and the loop stops.
                     Iterator<TimeLineEntryPosition> iterator = effectsList.iterator();

                     while(iterator.hasNext()) {
                        TimeLineEntryPosition entry = iterator.next();
                        // The equality test keeps the current entry from adjusting itself if it
                        // appears in the list.
                        if (topPos.endPosition > entry.startPosition && topPos.startPosition <= entry.startPosition && !Intrinsics.areEqual(entry, topPos)) {
                           entry.startPosition = topPos.endPosition;
                        }

                        if (topPos.startPosition <= entry.startPosition && topPos.endPosition >= entry.endPosition && !Intrinsics.areEqual(entry, topPos)) {
                           effectsList.remove(entry);
                           // Stopping right after the removal is required, because advancing the
                           // iterator after a direct list removal throws
                           // ConcurrentModificationException; at most one entry is removed per
                           // update.
                           break;
                        }
                     }
                  }

                  // The list is set back on the view even when progress did not pass the entry's
                  // end.
                  effectsView.setEffectsList(effectsList);
               }
            }
            break;
         default:
            UUID effectId = (UUID)value;
            // A snapshot is taken only when an application was in progress and the new id is null,
            // which means that application just ended.
            if (editorFragment.restoreState && effectId == null) {
               EditorOverlayView stateOverlay = overlayBinding.editorOverlayView;
               int currentState = stateOverlay.w;
               if (currentState != 102 && currentState != 103 && currentState != 108) {
                  String warning = "Wrong view state (" + currentState + ") to apply timeline effect";
                  Intrinsics.checkNotNullParameter(warning, "message");
                  Log.w("EditorOverlayView", warning, (Throwable)null);
                  Logger2 logger = AppLogs.logger;
               } else {
                  TimeLineEditorView editorTimeline = stateOverlay.N.editorTimeline;
                  ArrayList<TimeLineEntryPosition> currentEffects = ((TimelineEffectsView)editorTimeline.B.timelineEffectsView).getEffectsList();
                  androidx.appcompat.widget.y_2 historyHolder = editorTimeline.z_3;
                  Intrinsics.checkNotNullParameter(currentEffects, "effectsList");
                  ((Stack)historyHolder.y).push(currentEffects);
               }
            }

            // restoreState is updated after the snapshot check, so that check sees the previous
            // value; reversing the order would stop snapshots from ever being taken.
            editorFragment.restoreState = effectId != null;
            overlayBinding.editorOverlayView.setEffectApplying(effectId != null);
      }

      return unit;
   }
}
