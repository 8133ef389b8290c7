package callbacks;

import android.os.Handler;
import android.os.Message;
import android.util.Range;

import app.captions5.PlayerStateHelper;

/**
 * Handler callbacks of several owners under one class; kind picks the body. Kind 2 is the player
 * state helper's main-thread handler: each position the player reports arrives with what 0 and the
 * position in arg1 (PlayerEventListener kind 2). It is published to positionFlow, and a position
 * at or past the end of the range set by playRange stops there: a repeating range plays again from
 * its start, any other pauses.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (this.kind) {
            default: {
                PlayerStateHelper helper = (PlayerStateHelper) this.target;
                int position = msg.arg1;
                helper.positionFlow.setValue((long) position);
                Range range = helper.playRange;
                if (range != null && position >= ((Number) range.getUpper()).intValue()) {
                    if (helper.repeat) {
                        helper.seekTo(((Number) range.getLower()).intValue());
                    } else {
                        helper.setPlaying(false, false);
                    }
                }
                return true;
            }
        }
    }
}
