package app.trimmer;

import app.editor3.DiffCallback;

public abstract class ActionButtonDiffs {
    public static final DiffCallback buttonCallback = new DiffCallback(11);
}
