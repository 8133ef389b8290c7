/*
 * Adds no members of its own to the ViewFactory interface it extends.
 */
package app.draft;

public interface ActivityHost extends ViewFactory {
}
