package app.effects5;

public final class EffectCodeException extends Exception {

//    Исключение с числовым кодом в сообщении

    public EffectCodeException(int code) {
        // The message is the code in decimal, for example 7 gives "7".
        super(String.valueOf(code));
    }
}
