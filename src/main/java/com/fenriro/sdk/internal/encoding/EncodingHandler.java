/*
 * Abstract Android Handler base that adds no members, so subclasses define all message handling.
 */
package com.fenriro.sdk.internal.encoding;

import android.os.Handler;

abstract public class EncodingHandler extends Handler {

}
