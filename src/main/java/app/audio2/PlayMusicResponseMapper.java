/*
 * Turns a music-play API response into a browse result. When data is present, it builds a
 * three-level tree of TrackCategory nodes under a synthetic root and wraps that tree for
 * searching. Otherwise it converts the response error, or reports an unknown error. The Context is
 * used here only to resolve random placeholder icons for category and group nodes.
 */
package app.audio2;

import android.content.Context;
import android.net.Uri;

import audio.browser.ContentResult;
import audio.browser.Data2;
import audio.browser.Failure;
import audio.browser.UnknownError;

import app.cache.TreeNode;
import app.cache.TreeSearch;
import app.tallarel.ApiError;
import app.tallarel.ApiErrorMapper;

import com.fenriro.sdk.garnerex.tallarel.Category;
import com.fenriro.sdk.garnerex.tallarel.Channel;
import com.fenriro.sdk.garnerex.tallarel.Data;
import com.fenriro.sdk.garnerex.tallarel.Error;
import com.fenriro.sdk.garnerex.tallarel.GetPlayMusicResponse;
import com.fenriro.sdk.garnerex.tallarel.Group;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import lists.ListUtils;

public final class PlayMusicResponseMapper implements ResponseMapper {

    public final ApiErrorMapper errorHandler;

    public final Context context;

    public PlayMusicResponseMapper(
            ApiErrorMapper errorHandler,
            Context context
    ) {
        this.errorHandler = errorHandler;
        this.context = context;
    }

    /* Builds a category -> group -> channel tree from the response, or maps its error. */
    @Override
    public ContentResult map(Object obj) {
        // The cast assumes a GetPlayMusicResponse; any other type throws ClassCastException before
        // the null check runs.
        GetPlayMusicResponse getPlayMusicResponse = (GetPlayMusicResponse) obj;
        Intrinsics.checkNotNullParameter(getPlayMusicResponse, "params");
        Data data = getPlayMusicResponse.data;
        // Data takes precedence: if a response carries both data and an error, the error is
        // ignored.
        if (data != null) {
            // Synthetic root with id 0, an empty title and no image. It has type 1, the same as
            // categories, so findByType(1) from a deeper node stops at the real category before
            // reaching the root.
            TrackCategory trackCategory = new TrackCategory(0, "", 1, Uri.EMPTY, null);
            TreeNode treeNode = new TreeNode(trackCategory);
            Iterator<Category> it = data.categories.iterator();
            while (it.hasNext()) {
                Category next = it.next();
                // Categories and groups each get a fresh random icon, so 3 categories of 4 groups
                // draw 3 + 12 = 15 icons. Mapping the same response twice therefore yields
                // TrackCategory values whose imageUri differs, and these compare unequal.
                TrackCategory trackCategory2 = new TrackCategory(next.categoryId, next.name, 1, PlaceholderImages.randomIconUri(this.context), trackCategory);
                TreeNode treeNode2 = new TreeNode(trackCategory2);
                Iterator<Group> it2 = next.groups.iterator();
                while (it2.hasNext()) {
                    Group next2 = it2.next();
                    TrackCategory trackCategory3 = new TrackCategory(next2.groupId, next2.name, 2, PlaceholderImages.randomIconUri(this.context), trackCategory2);
                    TreeNode treeNode3 = new TreeNode(trackCategory3);
                    Iterator<Channel> it3 = next2.channels.iterator();
                    while (it3.hasNext()) {
                        Channel next3 = it3.next();
                        // Channels are type 3 leaves with no image. Each one's parent is the
                        // enclosing group's TrackCategory, so findByType can climb channel → group
                        // → category → root.
                        treeNode3.children = ListUtils.plusElement(new TreeNode(new TrackCategory(next3.channelId, next3.name, 3, Uri.EMPTY, trackCategory3)), treeNode3.children);
                    }
                    // Each finished subtree is attached through ListUtils.plusElement, whose
                    // result replaces the parent's children list.
                    treeNode2.children = ListUtils.plusElement(treeNode3, treeNode2.children);
                }
                treeNode.children = ListUtils.plusElement(treeNode2, treeNode.children);
            }
            return new Data2(new TreeSearch(treeNode));
        } else if (getPlayMusicResponse.error != null) {
            Error error = getPlayMusicResponse.error;
            // The response error's code and text are wrapped in an ApiError and converted by the
            // static ApiErrorMapper.mapError.
            return new Failure(ApiErrorMapper.mapError(new ApiError(error.code, error.text)));
        } else {
            // With neither data nor error, the result is an unknown-error failure rather than an
            // empty tree.
            return new Failure(new UnknownError());
        }
    }
}
