/*
 * Contract whose buildTracks combines effect stacks, video ranges, music effects and a volume into
 * a List.
 */
package app.export2;

import app.camera2.VideoRangeList;
import app.effects4.EffectStacks;

import java.util.List;

public interface ExportTrackBuilder {
    List buildTracks(EffectStacks effectStacks, VideoRangeList videoRangeList, List musicEffects, float volume);
}
