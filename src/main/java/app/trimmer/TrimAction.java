/*
 * Enumerates the two trim actions, DELETE and SPLIT.
 */
package app.trimmer;

public enum TrimAction {
    DELETE, SPLIT
}
