package effects.status;

/**
 * Режим масштабирования ролика
 */
public enum ScaleMode {
    /** По центру, целиком внутри */
    CENTER_INSIDE,
    /** По высоте экрана */
    FIT_SCREEN_HEIGHT
}
