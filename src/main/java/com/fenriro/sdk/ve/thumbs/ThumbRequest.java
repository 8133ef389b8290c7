/*
 * Common base for the requests that ThumbHandler queues and dispatches by subtype.
 */
package com.fenriro.sdk.ve.thumbs;

public abstract class ThumbRequest {
}
