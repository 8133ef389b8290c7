package frame;

/**
 * One read-back of a GL frame (FrameOutput.readFrame): the frame, if one was read, and whether its buffer is still
 * mapped GPU memory that the caller unmaps after use.
 */
public final class FrameResult {
    /** How many planes the frame may carry at most. */
    public final int maxPlanes;
    public Object frame;
    public boolean mapped;

    public FrameResult(int maxPlanes) {
        this.maxPlanes = maxPlanes;
    }
}
