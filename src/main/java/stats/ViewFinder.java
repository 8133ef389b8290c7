package stats;

import app.effects4.TimedEffect;
import app.videoexport.VideoInfo;

import java.util.HashSet;
import java.util.List;

/**
 * Counts for the export analytics event (editor.analytics.BaseEventMapper).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * How many effects of [type] (an EffectDrawable type: 0 color, 1 visual, 2 sticker, 4 mask,
     * 6 blur, 7 text) the exported videos hold; an effect on several videos counts once, by uuid.
     */
    public static int countOfType(int type, List<VideoInfo> videoInfo) {
        HashSet<Object> uuids = new HashSet<>();
        for (VideoInfo info : videoInfo) {
            for (Object effect : info.effects.visualStack) {
                TimedEffect timedEffect = (TimedEffect) effect;
                if (timedEffect.drawable.getType() == type) {
                    uuids.add(timedEffect.drawable.getUuid());
                }
            }
        }
        return uuids.size();
    }
}
