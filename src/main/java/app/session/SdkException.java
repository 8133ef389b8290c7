/*
 * Runtime exception for SDK errors, with a constructor for each message source. In the
 * IllegalAccessException form, kind picks the message. In the String-and-kind form, it only
 * changes which parameter name the null check reports.
 */
package app.session;

import app.editor4.EffectUtils;

public final class SdkException extends RuntimeException {
    public SdkException(IllegalAccessException illegalAccessException, int kind) {
        // Kind 5 uses a fixed message about an inaccessible property delegate. Any other kind uses
        // the cause's toString, or null when there is no cause.
        super(kind != 5 ? (illegalAccessException == null ? null : illegalAccessException.toString()) : "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", illegalAccessException);
    }

    public SdkException(String str, int kind) {
        super(str);
        // Kind 1 reports the parameter name message; every other kind reports msg. The message has
        // already been passed to super before this check.
        switch (kind) {
            case 1:
                EffectUtils.checkParameterNotNull(str, "message");
                return;
            case 2:
                EffectUtils.checkParameterNotNull(str, "msg");
                return;
            case 3:
            case 4:
            case 5:
            case 7:
            default:
                EffectUtils.checkParameterNotNull(str, "msg");
                return;
            case 6:
                EffectUtils.checkParameterNotNull(str, "msg");
                return;
            case 8:
                EffectUtils.checkParameterNotNull(str, "msg");
                return;
            case 9:
                EffectUtils.checkParameterNotNull(str, "msg");
                return;
        }
    }

    public SdkException(String str, Exception exc, int kind) {
        super(str, exc);
        EffectUtils.checkParameterNotNull(str, "errorMessage");
    }

    public SdkException(String str, Exception exc) {
        super(str, exc);
        EffectUtils.checkParameterNotNull(str, "msg");
    }
}
