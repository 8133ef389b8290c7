/*
 * Two media categories, AUDIO and MEDIA, as enum constants.
 */
package session.media;

public enum MediaType {
    AUDIO,
    MEDIA
}
