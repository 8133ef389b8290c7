/*
 * Abstract Choreographer frame callback carrying one static callbacks list shared by all
 * subclasses.
 */
package app.frame;

import android.view.Choreographer;

import java.util.ArrayList;

public abstract class FrameCallbackHolder implements Choreographer.FrameCallback {
    public static ArrayList callbacks;
}
