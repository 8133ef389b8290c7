package androidx.fragment.app;

import output.FrameOutput;
import video.YuvFrame;

/**
 * The program's listener of frames read back by a FrameOutput (kept under the name that the release build gave it):
 * it must be done with the frame's buffer when it returns.
 */
public interface g_2 {
    void a(FrameOutput output, YuvFrame frame);
}
