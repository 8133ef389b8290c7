/*
 * Contract for turning a raw response object into a ContentResult.
 */
package app.audio2;

import audio.browser.ContentResult;

public interface ResponseMapper {
    ContentResult map(Object obj);
}
