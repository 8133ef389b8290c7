package common;

import com.fenriro.sdk.ve.demo.R;

/** The same checks and string steps under this package's name: its members are those of checks.ArgChecks. */
public abstract class ArgChecks extends checks.ArgChecks {

    /**
     * The interaction backgrounds' gradients (ColorPalette entries 1 to 5; entry 6 is the white
     * one): the colour its gradient starts with and the one it ends with.
     */
    public static int startColorOf(int entry) {
        switch (entry) {
            case 1: return R.color.text_on_video_blue;
            case 2: return R.color.tickle_me_pink;
            case 3: return R.color.text_on_video_red;
            case 4: return R.color.text_on_video_yellow;
            default: return R.color.text_on_video_mintGreen;
        }
    }

    public static int endColorOf(int entry) {
        switch (entry) {
            case 1: return R.color.text_on_video_darkBlue;
            case 2: return R.color.text_on_video_purple;
            case 3: return R.color.torch_red;
            case 4: return R.color.warning;
            default: return R.color.text_on_video_greenNeon;
        }
    }
}
