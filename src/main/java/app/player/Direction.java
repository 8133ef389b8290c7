/*
 * Four screen directions, declared in the order up, left, down, right.
 */
package app.player;

public enum Direction {
    UP,
    LEFT,
    DOWN,
    RIGHT;

    Direction() {
    }
}
