package app.effects5;

public final class EffectIndexException extends Exception {

//    Исключение с числовым значением в сообщении

    public EffectIndexException(int index) {
        // The message is the index in decimal, for example 3 gives "3".
        super(String.valueOf(index));
    }
}
