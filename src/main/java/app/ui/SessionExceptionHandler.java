/*
 * Coroutine exception handler that reports any uncaught coroutine exception to the view model by
 * posting a one-time FailureState event, with the flag false, on its loading state.
 */
package app.ui;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import app.effects.ui.OneTimeEvent;

public final class SessionExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final VideoCreationViewModel sessionContext;

   public SessionExceptionHandler(VideoCreationViewModel sessionContext) {
      // Registered under CoroutineExceptionHandler.Key, so coroutines find it in their context.
      super(CoroutineExceptionHandler.Key);
      this.sessionContext = sessionContext;
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable exception) {
      this.sessionContext.loadingState.postValue(new OneTimeEvent(new FailureState(exception, false)));
   }
}
