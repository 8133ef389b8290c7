/*
 * The four swipe directions, declared in the order up, left, down, right.
 */
package app.media2;

public enum SwipeDirection {
    UP,
    LEFT,
    DOWN,
    RIGHT
}
