package app.editor.model;

public final class UnsupportedEffectException extends EditorException {
    /**
     * Single shared instance; its stack trace is fixed at class initialisation.
     */
    public static final UnsupportedEffectException INSTANCE = new UnsupportedEffectException();
}
