package audio.browser

/* The V1 audio browser's state under the names its Kotlin loaders use. */

typealias BrowserState = app.browser.BrowserState

/** What a load of tracks or categories gives: a list (Success), a load in progress or an error. */
typealias TracksState = TrackLoadStatus

typealias LoadResult = TrackLoadStatus

/** A loaded page of track rows. */
typealias TracksContent = Success
