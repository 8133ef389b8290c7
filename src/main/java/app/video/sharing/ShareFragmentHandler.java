/*
 * One lambda class serving several callbacks of the sharing fragment, chosen by index. Index 0
 * observes export state: it shows or hides the progress view, renders previews, stores a completed
 * result on the fragment and reports errors. Even indices 2 to 10 are click handlers that pass
 * launchShare a new handler of the next lower odd index, and odd indices 1 to 9 take a video URI
 * and start the matching share. Any other index acts as a close click that hands a null result to
 * the fragment's export view model unless the stored result is an export in progress.
 */
package app.video.sharing;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.enumnames.EnumNameHelper;
import app.export2.ExportCompleted;
import app.export2.ExportError;
import app.export2.ExportIdle;
import app.export2.ExportProgress;
import app.export2.ExportState;
import app.export2.ExportStopped;
import app.export2.ExportedVideo;
import app.media.ImageLoader;

import collections.ListUtils;

import com.fenriro.sdk.ve.demo.R;

import kotlin.jvm.functions.Function1;

import images.ViewFinder;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.editor4.EffectUtils;

public final class ShareFragmentHandler extends Lambda implements Function1 {

    /**
     * Fixed at construction; invoke, shareVideo and onShareClick all branch on it.
     */
    public final int index;
    /**
     * Fragment whose bindings, launchers and fields every branch reads, and whose exportResult and
     * sourceUri index 0 writes.
     */
    public final VideoSharingFragment host;

    public ShareFragmentHandler(VideoSharingFragment fragment, int index) {
        super(1);
        this.index = index;
        this.host = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // obj is the emitted export state; the cast throws for any other type.
                ExportState exportViewModel = (ExportState) obj;
                EffectUtils.requireNonNullMsg(exportViewModel, "exportResult");
                ExportState exportState;
                // A result already stored on the fragment wins over the emitted state; e.g. once a
                // completion is stored, a later progress emission still renders that completion.
                ExportState exportResult = ((VideoSharingFragment) this.host).exportResult;
                if (exportResult != null) {
                    exportState = exportResult;
                } else {
                    exportState = exportViewModel;
                }
                // Idle and stopped states only hide the progress view.
                if (exportState instanceof ExportIdle ? true : exportState instanceof ExportStopped) {
                    View progressView = ((VideoSharingFragment) this.host).getBinding31().exportProgressView;
                    EffectUtils.requireNonNullMsg(progressView, "binding.exportProgressView");
                    progressView.setVisibility(View.GONE);
                } else if (exportState instanceof ExportProgress) {
                    View progressView = ((VideoSharingFragment) this.host).getBinding31().exportProgressView;
                    EffectUtils.requireNonNullMsg(progressView, "binding.exportProgressView");
                    progressView.setVisibility(View.VISIBLE);
                    ExportProgress exportProgress = (ExportProgress)exportState;
                    int percentage = exportProgress.percentage;
                    String audioUri = String.valueOf(exportProgress.audioUri);
                    Uri preview = exportProgress.preview;
                    StringBuilder audioSb = new StringBuilder();
                    audioSb.append("Publish export result: progress = ");
                    audioSb.append(percentage);
                    audioSb.append(", audioUri = ");
                    audioSb.append(audioUri);
                    audioSb.append(", preview = ");
                    audioSb.append(preview);
                    String msg = audioSb.toString();
                    EffectUtils.checkParameterNotNull(msg, "message");
                    Log.d("VideoSharingFragment", msg);
                    ((VideoSharingFragment) this.host).showPreview(preview);
                } else if (exportState instanceof ExportCompleted) {
                    // Completion hides progress, shows the preview, loads an interactive preview
                    // when one exists, then stores the source URI of ListUtils.first(videoList)
                    // and the result on the fragment, where the check above and onShareClick read
                    // it.
                    View progressView = ((VideoSharingFragment) this.host).getBinding31().exportProgressView;
                    EffectUtils.requireNonNullMsg(progressView, "binding.exportProgressView");
                    progressView.setVisibility(View.GONE);
                    Uri preview = ((ExportCompleted)exportState).preview;
                    ((VideoSharingFragment) this.host).showPreview(preview);
                    List videoList = ((ExportCompleted)exportState).videoList;
                    // Picks the first video whose interactive preview is not Uri.EMPTY; if none
                    // qualifies prev ends as the last video, and stays null for an empty list.
                    // E.g. previews [EMPTY, a, b] pick a; [EMPTY, EMPTY] pick the second video.
                    Iterator iterator = videoList.iterator();
                    ExportedVideo prev = null;
                    while (iterator.hasNext()) {
                        Object object = iterator.next();
                        if (!EffectUtils.areEqual(((ExportedVideo)object).interactivePreviewUri, Uri.EMPTY)) {
                            prev = (ExportedVideo)object;
                            break;
                        } else {
                            prev = (ExportedVideo)object;
                        }
                    }

                    Uri interactivePreviewUri;
                    // No video or a null preview URI both fall back to Uri.EMPTY, which skips the
                    // load below.
                    if (prev != null && (interactivePreviewUri = prev.interactivePreviewUri) != null) {

                    } else {
                        interactivePreviewUri = Uri.EMPTY;
                    }

                    Uri interactivePreview = interactivePreviewUri;
                    // Only a non-empty interactive preview is loaded into previewImageView with
                    // the fragment's image loader.
                    if (!EffectUtils.areEqual(interactivePreview, Uri.EMPTY)) {
                        ViewFinder.load((ImageLoader)((VideoSharingFragment) this.host).imageLoader.getValue(), ((VideoSharingFragment) this.host).getBinding31().previewImageView, interactivePreview, null, null, 0, true, 0, 188);
                    }

                    ((VideoSharingFragment) this.host).sourceUri = ((ExportedVideo) ListUtils.first(videoList)).sourceUri;
                    ((VideoSharingFragment) this.host).exportResult = (ExportState)exportState;
                } else {
                    // An error hides progress, shows a short toast with the message resource for
                    // its error type and enables the export button again; any other state type
                    // changes nothing.
                    if (exportState instanceof ExportError) {
                        View progressView = ((VideoSharingFragment) this.host).getBinding31().exportProgressView;
                        EffectUtils.requireNonNullMsg(progressView, "binding.exportProgressView");
                        progressView.setVisibility(View.GONE);
                        Toast.makeText(((VideoSharingFragment) this.host).requireContext(), EnumNameHelper.getErrorStringRes(((ExportError)exportState).errorType), 0).show();
                        ((VideoSharingFragment) this.host).getBinding31().exportButton.setEnabled(true);
                    }
                }

                // Unit is the return value the Kotlin Function1 contract expects.
                return unit;
            // Odd indices carry a URI and defer to shareVideo, which branches on the same index.
            case 1: {
                Uri uri = (Uri)obj;
                shareVideo(uri);
                return unit;
            }

            // Even indices carry the clicked view and defer to onShareClick.
            case 2: {
                View argView = (View)obj;
                onShareClick(argView);
                return unit;
            }

            case 3: {
                Uri uri = (Uri)obj;
                shareVideo(uri);
                return unit;
            }

            case 4: {
                View argView = (View)obj;
                onShareClick(argView);
                return unit;
            }

            case 5: {
                Uri uri = (Uri)obj;
                shareVideo(uri);
                return unit;
            }

            case 6: {
                View argView = (View)obj;
                onShareClick(argView);
                return unit;
            }

            case 7: {
                Uri uri = (Uri)obj;
                shareVideo(uri);
                return unit;
            }

            case 8: {
                View argView = (View)obj;
                onShareClick(argView);
                return unit;
            }

            case 9: {
                Uri uri = (Uri)obj;
                shareVideo(uri);
                return unit;
            }

            case 10: {
                View argView = (View)obj;
                onShareClick(argView);
                return unit;
            }

             // Indices above 10, or below 0, are treated as a click and reach the close branch of
             // onShareClick.
             default: {
                View argView = (View)obj;
                onShareClick(argView);
                return unit;
             }

        }
    }

    /**
     * Starts a share of the URI by index: 1, 3 and 5 launch shareLauncher with ShareData holding a
     * fixed action string and the sharingHelper caption; 7 opens the system chooser; every other
     * index, 9 included, opens the video with ACTION_VIEW.
     */
    public final void shareVideo(Uri uri){
        switch (this.index) {
            case 1:
                // Each branch throws on a null URI before launching anything.
                EffectUtils.checkParameterNotNull(uri, "uri");
                ((VideoSharingFragment) this.host).shareLauncher.launch(new ShareData("com.facebook.reels.SHARE_TO_REEL", uri, (String)((VideoSharingFragment) this.host).sharingHelper.getValue()));
                return;

            case 3:
                EffectUtils.checkParameterNotNull(uri, "uri");
                ((VideoSharingFragment) this.host).shareLauncher.launch(new ShareData("com.facebook.stories.ADD_TO_STORY", uri, (String)((VideoSharingFragment) this.host).sharingHelper.getValue()));
                return;

            case 5:
                EffectUtils.checkParameterNotNull(uri, "uri");
                ((VideoSharingFragment) this.host).shareLauncher.launch(new ShareData("com.instagram.share.ADD_TO_STORY", uri, (String)((VideoSharingFragment) this.host).sharingHelper.getValue()));
                return;

            case 7:
                EffectUtils.checkParameterNotNull(uri, "uri");
                // ACTION_SEND carries the video as EXTRA_STREAM with type video/mp4; createChooser
                // with a null title uses the platform's default chooser title.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                shareIntent.setType("video/mp4");
                ((VideoSharingFragment) this.host).startActivity(Intent.createChooser(shareIntent, (CharSequence)null));
                return;

            default:
                EffectUtils.checkParameterNotNull(uri, "uri");
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the viewing app may read the
                // content URI.
                viewIntent.addFlags(1);
                viewIntent.setDataAndType(uri, "video/mp4");
                ((VideoSharingFragment) this.host).startActivity(viewIntent);
        }
    }

    /**
     * Each even index makes a handler of the index below and gives it to launchShare: 2→1, 4→3,
     * 6→5, 8→7, 10→9.
     */
    public final void onShareClick(View view){
        int index = this.index;
        switch (index) {
            case 2:
                EffectUtils.checkParameterNotNull(view, "it");
                VideoSharingFragment.launchShare(((VideoSharingFragment) this.host), new ShareFragmentHandler(((VideoSharingFragment) this.host), 1));
                return;

            case 4:
                EffectUtils.checkParameterNotNull(view, "it");
                VideoSharingFragment.launchShare(((VideoSharingFragment) this.host), new ShareFragmentHandler(((VideoSharingFragment) this.host), 3));
                return;

            case 6:
                EffectUtils.checkParameterNotNull(view, "it");
                VideoSharingFragment.launchShare(((VideoSharingFragment) this.host), new ShareFragmentHandler(((VideoSharingFragment) this.host), 5));
                return;

            case 8:
                EffectUtils.checkParameterNotNull(view, "it");
                VideoSharingFragment.launchShare(((VideoSharingFragment) this.host), new ShareFragmentHandler(((VideoSharingFragment) this.host), 7));
                return;

            case 10:
                EffectUtils.checkParameterNotNull(view, "it");
                VideoSharingFragment.launchShare(((VideoSharingFragment) this.host), new ShareFragmentHandler(((VideoSharingFragment) this.host), 9));
                return;

            // Close click: while the stored result is an ExportProgress only a short toast
            // appears; otherwise the export view model, used as an ExportResultHandler, gets a
            // null result, which DefaultExportResultHandler answers by finishing the activity.
            default:
                EffectUtils.checkParameterNotNull(view, "it");
                if (!(((VideoSharingFragment) this.host).exportResult instanceof ExportProgress)) {
                    ((ExportResultHandler)((VideoSharingFragment) this.host).exportViewModel.getValue()).onExportResult(((VideoSharingFragment) this.host).requireActivity(), null);
                } else {
                    Toast.makeText(((VideoSharingFragment) this.host).requireActivity(), R.string.sharing_export_is_not_finished, 0).show();
                }

        }
    }
}
