package errors;

import app.draft.ThumbAnimationView;

/**
 * The editor module's "thumbAnimationView" (app.di.modules.ServiceDefinitions.ratingProvider),
 * built without arguments.
 */
public final class LoadErrorHandler implements ThumbAnimationView {
}
