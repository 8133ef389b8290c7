package export;

import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.audio.mixer.MediaFileNameHelper;
import app.camera2.VideoRangeList;
import app.effects4.EffectStacks;
import app.export.GifParams;
import app.export2.ExportParams;
import app.export2.ExportTrackBuilder;
import player.AutoQualityOption;

/**
 * The export's one track: the edited video, written as an mp4 into the "exportDir" folder under a
 * name made from the current time (MediaFileNameHelper.formatNow). The resolution is left to the
 * device (AutoQualityOption) and the size is worked out by MediaExporter, which also sets the
 * aspect ratio from the task. The export also makes the video's GIF preview (ExportTask, GifMaker).
 */
public final class ExportOutputProvider implements ExportTrackBuilder {
    public final Uri exportDir;
    public final MediaFileNameHelper fileNames;

    public ExportOutputProvider(Uri exportDir, MediaFileNameHelper fileNames) {
        this.exportDir = exportDir;
        this.fileNames = fileNames;
    }

    @Override
    public List buildTracks(EffectStacks effectStacks, VideoRangeList videoRangeList, List musicEffects, float volume) {
        File destDir = new File(exportDir.getPath());
        // The muxer writes into the folder, so it is made first.
        destDir.mkdirs();
        String name = "export_" + fileNames.formatNow();
        // The audio of the sources the export leaves out of the video goes to its own file beside it.
        Uri extraAudioFile = Uri.fromFile(new File(destDir, name + "_audio.m4a"));
        // The interactive preview that the sharing screen shows: a GIF of the video beside it, GifParams' defaults
        // (mask 62) for all but its file.
        GifParams preview = new GifParams(new File(destDir, name + ".gif"), 0, 62);
        ExportParams video = new ExportParams(AutoQualityOption.INSTANCE, null, effectStacks, videoRangeList, false, destDir,
                ".mp4", name, volume, musicEffects, extraAudioFile, preview, new Size(0, 0), false);
        return Collections.singletonList(video);
    }
}
