/*
 * The modes a timeline drag can be in: dragging an effect, dragging video, or scaling.
 */
package timeline;

public enum DragMode {
    EFFECT_DRAG,
    VIDEO_DRAG,
    SCALE;

    DragMode() {
    }
}
