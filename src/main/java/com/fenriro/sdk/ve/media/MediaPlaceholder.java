/*
 * Declares an empty final class with no declared members.
 */
package com.fenriro.sdk.ve.media;

public final class MediaPlaceholder {
}
