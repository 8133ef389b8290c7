/*
 * Base view model whose static scaleEffects copies every VideoRecordRange in a list with a new
 * scale and returns the copies in input order.
 */
package app.editor;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.camera2.VideoRecordRange;

public abstract class EffectsViewModelBase extends ViewModel {
    public static ArrayList scaleEffects(List input, float scale) {
        // The capacity comes from collectionSizeOrDefault, with 10 as the fallback.
        ArrayList effectsWithScale = new ArrayList(
                                    CollectionUtils.collectionSizeOrDefault(input,
                                    10));
            
            Iterator iterator = input.iterator();
            
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // Each element must be a VideoRecordRange, or the cast throws ClassCastException.
                VideoRecordRange videoRecord = (VideoRecordRange) item;
                // TimelineBaseViewModel.attachPlayer makes the same copy call with the same
                // arguments.
                videoRecord = VideoRecordRange.copy(videoRecord,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        scale,
                        24575);
                effectsWithScale.add(videoRecord);
            }
        return effectsWithScale;
    }
}
