/*
 * Turns two one-argument callbacks of the video creation activity into a single Kotlin function
 * object, and classId picks the behaviour on each invoke. With id 0 it takes a list of picked
 * media and passes it on in NORMAL camera mode. With any other id it takes a clicked view and
 * finishes the activity. Both paths return Unit.
 */
package app.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import app.media.CameraLaunchMode;

import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import java.util.List;

import app.editor4.EffectUtils;

public final class ActivityClickHandler extends Lambda implements Function1 {
    public final int classId;
    public final VideoCreationActivity this$0;

    /**
     * super(1) gives the function an arity of one, which matches the single argument invoke
     * receives.
     */
    public ActivityClickHandler(VideoCreationActivity videoCreationActivity, int i) {
        super(1);
        this.classId = i;
        this.this$0 = videoCreationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list;
        Unit unit = Unit.INSTANCE;
        VideoCreationActivity videoCreationActivity = this.this$0;
        switch (this.classId) {
            case 0:
                List pickedList = (List) obj;
                // A null result is replaced by EmptyList.INSTANCE, so S never receives null and always starts
                // in NORMAL mode.
                if (pickedList == null) {
                    list = kotlin.collections.EmptyList.INSTANCE;
                } else {
                    list = pickedList;
                }
                videoCreationActivity.handlePickedMedia(CameraLaunchMode.NORMAL, list);
                return unit;
            // Every id other than 0 lands here, for example 1 or 7. The view is checked for null
            // and is otherwise not read.
            default:
                EffectUtils.checkParameterNotNull((View) obj, "it");
                videoCreationActivity.finish();
                return unit;
        }
    }
}
