/*
 * An ExportRunner that ignores the exported video and completes at once with Unit.
 */
package app.export2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NoOpVideoListener implements ExportRunner {
   @Override
   public final Object run(ExportedVideo video, SuspendLambda continuation) {
      return Unit.INSTANCE;
   }
}
