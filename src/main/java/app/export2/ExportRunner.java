/*
 * Contract for running one ExportedVideo through a coroutine step, returning an untyped result.
 */
package app.export2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface ExportRunner {
    Object run(ExportedVideo exportedVideo, SuspendLambda suspendLambda);
}
