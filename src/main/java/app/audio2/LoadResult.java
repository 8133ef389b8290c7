package app.audio2;

/**
 * What a feed source gives the audio browser: the items of a list ({@link LoadSuccess}), the
 * main page ({@link FeaturedLoaded}) or the error to show ({@link LoadError}).
 */
public abstract class LoadResult {
}
