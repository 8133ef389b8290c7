package com.fenriro.sdk.ve.thumbs;

import java.util.Map;

/**
 * Callback for the results of thumbnails preparation.
 */
public interface ThumbsCallback {
    /**
     * Called when thumbnails preparation is completed.
     *
     * @param result the prepared thumbnails.
     */
    void onComplete(Map result);

    /**
     * Called when an error occurred during thumbnails preparation.
     *
     * @param e the exception which caused error.
     */
    void onError(Throwable e);

    /**
     * Called when a single thumbnail is prepared.
     */
    void onThumbReady(ResultVideoThumbsMeta resultVideoThumbsMeta);
}
