package effects.status;

/**
 * Суперкласс ошибок с кодом
 */
public abstract class CodedError extends PlayerError {
}
