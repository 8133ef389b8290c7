package effects.status;

/**
 * Состояние проигрывателя
 */
public enum PlayerState {
    /**
     * Не готов
     */
    IDLE,
    /**
     * Загрузка
     */
    LOADING,
    /**
     * Воспроизведение
     */
    PLAYING,
    /**
     * Завершен
     */
    FINISHED
}
