package app.editor;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Picks the session files of one effect for EditSession.clearFiles: the editors store an effect's
 * pictures under its uuid (a text's bitmap, a sticker's file), so a file belongs to the effect when
 * its name begins with the uuid. kind tells why the files go; 1 is an effect taken off the timeline
 * (TimelineBaseViewModel.publishEffectUuid).
 */
public final class EffectUuidEvent implements Function1<File, Boolean> {
    public final String uuid;
    public final int kind;

    public EffectUuidEvent(String uuid, int kind) {
        this.uuid = uuid;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(File file) {
        return file.getName().startsWith(uuid);
    }
}
