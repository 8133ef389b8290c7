package app.trimmer

/** The fragment's lazy values and lambdas by kind (arguments, back, picker result). */
typealias TrimmerUiProvider = ControllerAction

/** The timeline's and trimmer control's callbacks into the fragment's view model. */
typealias TrimmerCallbacks = TrimmerListener

/** Observers of the view model's one-time events: errors, trimmer params, thumbs meta. */
typealias TimelineStateObserver = TrimmerObserver

/** The fragment's click, observer and adapter callbacks by kind (aspect, play, cancel, done, states, actions). */
typealias TrimmerUiAction = TrimmerActionHandler
