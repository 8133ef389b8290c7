/*
 * Tags a view in a timeline item as its left pointer, its right pointer or its effect content.
 */
package timeline;

public enum PointerType {
    LEFT_POINTER,
    RIGHT_POINTER,
    EFFECT;

    PointerType() {
    }
}
