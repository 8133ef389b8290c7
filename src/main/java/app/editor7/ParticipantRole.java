/*
 * Two participant roles: author and watcher.
 */
package app.editor7;

public enum ParticipantRole {
	AUTHOR,
	WATCHER
}
