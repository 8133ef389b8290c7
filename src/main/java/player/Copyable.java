/*
 * A single-method contract for types that return a copy of themselves as an Object.
 */
package player;

public interface Copyable {
    Object createCopy();
}
