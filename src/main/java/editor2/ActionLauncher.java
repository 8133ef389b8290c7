/*
 * A zero-argument callback that holds the editor view model, with the kind number given at
 * construction deciding what it does. Kind 0 works synchronously: it clears the editor effects,
 * resets the previous draft, posts an effects action to the speed flow and returns Unit. Every
 * other kind launches a coroutine and returns its Job. That coroutine runs in the view model's
 * scope on the configured IO dispatcher and builds either the primary or the secondary effects.
 */
package editor2;

import androidx.lifecycle.ViewModelKt;

import app.session2.DraftManager;
import app.editor7.EditorEffectsRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import player.ConfigHolder;
import player.DispatcherConfig;

public final class ActionLauncher extends Lambda implements Function0 {
   /**
    * Selects the branch in both methods: 0 resets synchronously, 1 launches the primary build, and
    * any other value launches the secondary build.
    */
   public final int kind;
   public final EditorViewModel viewModel;

   public ActionLauncher(EditorViewModel viewModel, int kind) {
      super(0);
      this.kind = kind;
      this.viewModel = viewModel;
   }

   public final Job startTimelineJob() {
      Job job;
      // Only kind 1 picks the primary builder here; every other kind, including 0 if this method
      // is called directly, launches the secondary build.
      switch(this.kind) {
         case 1:
            EditorViewModel primaryModel = this.viewModel;
            CoroutineScope primaryScope = ViewModelKt.getViewModelScope(primaryModel);
            DispatcherConfig primaryConfig = ConfigHolder.config;
            // CoroutineStart.DEFAULT schedules the coroutine at once, and because it runs in the
            // view model scope it is cancelled when that scope is cleared.
            job = BuildersKt.launch(primaryScope, primaryConfig.ioDispatcher, CoroutineStart.DEFAULT, new BuildPrimaryEffectsCoroutine(primaryModel, null));
            break;
         default:
            EditorViewModel secondaryModel = this.viewModel;
            CoroutineScope secondaryScope = ViewModelKt.getViewModelScope(secondaryModel);
            DispatcherConfig secondaryConfig = ConfigHolder.config;
            job = BuildersKt.launch(secondaryScope, secondaryConfig.ioDispatcher, CoroutineStart.DEFAULT, new BuildSecondaryEffectsCoroutine(secondaryModel, null));
      }

      return job;
   }

   @Override
   public Object invoke() {
      Object result;
      switch(this.kind) {
         case 0:
            // The action is posted only after both the effects repository and the previous draft
            // have been reset, so it is signalled on already-cleared state.
            EditorViewModel model = this.viewModel;
            ((EditorEffectsRepository)model.editorState).clearEffects();
            ((DraftManager)model.stateStore).resetPreviousDraft();
            EffectsAction action = EffectsAction.INSTANCE;
            model.speedFlow.post(action);
            result = Unit.INSTANCE;
            break;
         // Kinds 1 and default both delegate, and startTimelineJob's own switch decides which
         // builder runs; the Job becomes the result instead of Unit.
         case 1:
            result = this.startTimelineJob();
            break;
         default:
            result = this.startTimelineJob();
      }

      return result;
   }
}
