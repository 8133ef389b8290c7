/*
 * The contract between the timeline widgets and whatever owns playback and the clip and effect
 * model. The timeline reads time, duration, aspect and state through it, and pushes seeks,
 * selections, edits and drag-mode changes back. Within this document, ActionClickHandler is the
 * only caller, and it uses only stop and removeClip.
 */
package timeline;

import app.editor.model.ThumbParams;
import app.effects4.TimelineEffect;
import app.camera2.VideoRecordRange;
import effects3.TransitionData;

public interface TimelineActionCallback {
    void addEffect(TimelineEffect timelineEffect);

    boolean containsEffect(TimelineEffect timelineEffect);

    TimelineEffect duplicateEffect(TimelineEffect timelineEffect);

    float getAspectRatio();

    long getCurrentTime();

    long getDuration();

    boolean isEmpty();

    boolean isPlaying();

    void moveClip(VideoRecordRange iVideoRecordRange);

    void removeClip(VideoRecordRange iVideoRecordRange);

    void seekTo(long j);

    void selectClip(VideoRecordRange iVideoRecordRange);

    void selectEffect(TimelineEffect timelineEffect);

    void setDragMode(DragMode dragMode);

    void setListener(ThumbParams thumbParams);

    void setPlaybackEnabled(boolean z);

    void setTimeSmooth(long j, boolean z);

    void setTrack(TransitionData transitionData);

    void stop();

    boolean hasSelection();

    String formatTime(long j);
}
