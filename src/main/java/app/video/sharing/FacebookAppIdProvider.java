/*
 * Zero-argument lambda whose result depends on index: 0 reads the ARG_FB_APP_ID argument string,
 * empty if absent, and any other index returns FragmentUtils.from for the fragment.
 */
package app.video.sharing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import util.FragmentUtils;

public final class FacebookAppIdProvider extends Lambda implements Function0 {

    public final int index;
    public final VideoSharingFragment host;

    public FacebookAppIdProvider(VideoSharingFragment fragment, int index) {
        super(0);
        this.index = index;
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // requireArguments throws if the fragment has no arguments bundle.
                String appId = this.host.requireArguments().getString("ARG_FB_APP_ID", "");
                return appId;
            default:
                return FragmentUtils.from(this.host);
        }
    }
}
