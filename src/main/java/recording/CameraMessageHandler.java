/*
 * Dispatches camera and recording messages to the camera view model, in one of two modes chosen by
 * the constructor. Both modes hold their RecordingStateListener weakly, so once it is collected
 * each message is dropped. They reach the view model through the listener's camera imageProcessor
 * host and skip the work when that processor is null. Mode 0 handles camera events such as errors,
 * fps, size, debug text, picture bitmaps and preview frames, which it relays to the render thread.
 * Mode 1 handles recording events: timer ticks that stop recording at the limits, the finished
 * clip that is pushed onto the timeline and submitted, and captured frames turned into bitmaps.
 * Background jobs run in the view model's scope on the configured IO dispatcher.
 */
package recording;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.camera3.AppContext;
import app.camera3.CameraVideoDetails;
import app.camera3.CameraViewModel;
import app.camera3.CreateBitmapContinuation;
import app.camera3.RecordingActive;
import app.camera3.RecordingIdle;
import app.camera3.SaveBitmapJob;
import app.camera3.SubmitRecordingCoroutine;
import app.capture.PipSourceParams;
import app.capture.VideoRecordingTimeline;

import app.draft.MetadataReader;

import app.audio.mixer.MediaSource;
import player.ConfigHolder;
import playback2.PictureInPictureSourceParams;

import app.effects.ui.OneTimeEvent;
import app.effects.ui.ZoomScale;

import com.fenriro.android.sdk.camera.CameraSdkManager;
import com.fenriro.android.sdk.camera.RenderHandler;
import com.fenriro.sdk.core.params.FullImageDataParams;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class CameraMessageHandler extends Handler {
    /**
     * 0 selects the camera-event table in handleMessage and any other value selects the
     * recording-event table; it is fixed per instance by the constructor used.
     */
    public final int mode;
    /**
     * Weak so that queued messages do not keep the listener alive; handleMessage rereads it for
     * each message.
     */
    public final WeakReference<?> ownerRef;

    public CameraMessageHandler(RecordingStateListener owner) {
        this.mode = 0;
        ownerRef = new WeakReference<>(owner);
    }

    /**
     * The int argument is ignored; calling this overload is what selects mode 1.
     */
    public CameraMessageHandler(RecordingStateListener owner, int dummy) {
        this.mode = 1;
        ownerRef = new WeakReference<>(owner);
    }

    public final void postRecordingStatus(boolean started) {
        Message msg = new Message();
        msg.obj = started;
        msg.what = 3;
        sendMessage(msg);
    }

    /**
     * Runs on the thread whose Looper was current when this handler was built, so every view model
     * call below happens on that thread.
     */
    @Override
    public final void handleMessage(Message msg) {
        int mode = this.mode;
        final RecordingIdle idleState = RecordingIdle.INSTANCE;
        switch (mode) {
            case 0:
                {
                    // A null result means the listener was garbage collected, and the message is
                    // then ignored.
                    RecordingStateListener camera = (RecordingStateListener) ownerRef.get();
                    if (camera != null) {
                    switch (msg.what) {
                        case 1: {
                            // The error text is wrapped in a new Exception so that the view
                            // model's error event receives a throwable; recording state is left
                            // unchanged.
                            String error = (String) msg.obj;
                            if (camera.camera.imageProcessor != null) {
                                AppContext processor = camera.camera.imageProcessor;
                                processor.host.getErrorEvent().postValue((new OneTimeEvent<Exception>(new Exception(error))));
                            }
                            break;
                        }
                        // Codes 2, 3 and 5 are accepted but have no effect.
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4: {
                            // A true flag makes onRecordingStateChanged start audio playback, and
                            // a false one makes it pause.
                            boolean result = (Boolean) msg.obj;
                            camera.onRecordingStateChanged(result);
                            break;
                        }
                        case 5:
                            break;
                        case 6: {
                            // The frame data is forwarded to the render thread's handler as what
                            // 14, wrapped in an ImageDataHolder; with no render target it is
                            // dropped.
                            FullImageDataParams data = (FullImageDataParams) msg.obj;
                            ThreadHost host = camera.camera.getRenderTarget();
                            if (host != null) {
                                Handler handler = (RenderHandler) host;
                                handler.sendMessage(handler.obtainMessage(14, new ImageDataHolder(data)));
                            }
                            break;
                        }
                        case 7: {
                            // Fps, size and debug text reach the view model only when the config
                            // enables showCameraInfoAndPerformance; otherwise they are discarded.
                            int fps = msg.arg1;
                            if (camera.camera.imageProcessor != null) {
                                CameraViewModel viewModel = camera.camera.imageProcessor.host;
                                if (viewModel.getConfig().showCameraInfoAndPerformance) {
                                    viewModel.getCameraFps().postValue(fps);
                                }
                            }
                            break;
                        }
                        case 8: {
                            // The bitmap is saved by a job on the IO dispatcher, and the picture
                            // event is posted right away without waiting for that save.
                            Bitmap bitmap = (Bitmap) msg.obj;
                            if (camera.camera.imageProcessor != null) {
                                AppContext processor = camera.camera.imageProcessor;
                                CameraViewModel viewModel = processor.host;
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), ConfigHolder.config.ioDispatcher, CoroutineStart.DEFAULT, new SaveBitmapJob(null, viewModel, bitmap));
                                viewModel.getPictureEvents().postValue(new OneTimeEvent<>(bitmap));
                            }
                            break;
                        }
                        case 10: {
                            String info = (String) msg.obj;
                            if (camera.camera.imageProcessor != null) {
                                AppContext cameraProcessor = camera.camera.imageProcessor;
                                CameraViewModel viewModel = cameraProcessor.host;
                                if (viewModel.getConfig().showCameraInfoAndPerformance) {
                                    viewModel.getDebugMessages().postValue(info);
                                }
                            }
                            break;
                        }
                        case 11: {
                            // Width in arg1 and height in arg2 are boxed into a Pair for the size
                            // observer.
                            int width = msg.arg1;
                            int height = msg.arg2;
                            if (camera.camera.imageProcessor != null) {
                                CameraViewModel viewModel = camera.camera.imageProcessor.host;
                                if (viewModel.getConfig().showCameraInfoAndPerformance) {
                                    Integer first = width;
                                    Integer second = height;
                                    viewModel.getSizeChanges().postValue(new kotlin.Pair(first, second));
                                }
                            }
                            break;
                        }
                        case 12: {
                            // Unlike code 1, this error also returns recording to idle and shows
                            // the default UI state.
                            Throwable error = (Throwable) msg.obj;
                            if (camera.camera.imageProcessor != null) {
                                AppContext cameraProcessor = camera.camera.imageProcessor;
                                CameraViewModel viewModel = cameraProcessor.host;
                                viewModel.getErrorEvent().postValue(new OneTimeEvent<>(error));
                                viewModel.setRecordingState(idleState);
                                viewModel.showDefaultState();
                            }
                            break;
                        }
                        case 13: {
                            // Posts a false recording flag without touching the recording state.
                            if (camera.camera.imageProcessor != null) {
                                camera.camera.imageProcessor.host.isRecording().postValue(new OneTimeEvent<>(Boolean.FALSE));
                            }
                            break;
                        }
                        // Unknown codes, including 9, are logged and ignored.
                        default: {
                            String error = "Cannot handle message = : " + msg.what;
                            Log.w("CameraFenriro", error, null);
                            break;
                        }
                    }}
                    break;
        }
            default: {
                // The owner is always a RecordingStateListener, since both constructors take one,
                // so the casts in each case below hold.
                FrameSource currentCamera = (FrameSource) ownerRef.get();
                if (currentCamera != null) {
                    switch (msg.what) {
        case 1: {
            // arg1 carries the elapsed recording duration for this tick.
            int videoDuration = msg.arg1;
            RecordingStateListener camera = (RecordingStateListener) currentCamera;
            if (camera.camera.imageProcessor != null) {
                CameraViewModel viewModel = camera.camera.imageProcessor.host;
                // A paused timer resumes only on a tick with a non-positive duration, so positive
                // ticks that arrive while it is paused are ignored; for example, after a clip
                // finishes a tick of 500 is skipped and a tick of 0 resumes the timer.
                if (!viewModel.timerPaused || videoDuration <= 0) {
                    viewModel.timerPaused = false;
                    if (viewModel.getRecordingState() instanceof RecordingActive) {
                        viewModel.getRecordingTime().postValue(videoDuration);
                        viewModel.recordingCount = videoDuration;
                        long elapsed = videoDuration;
                        // This check compares against the maximum total duration itself; reaching
                        // it posts a no-time-left event and stops recording.
                        boolean isTimeOut = elapsed >= viewModel.getMaxRecordingDuration();
                        if (isTimeOut) {
                            viewModel.getLimitEvent().postValue(new OneTimeEvent<>(new capture.NoTimeLeftException()));
                            viewModel.stopRecording();
                            viewModel.showDefaultState();
                        } else {
                            ZoomScale scale = viewModel.getVideoRecordSpeed();
                            // Stops early when one more step would cross the time left. The step
                            // is ceil(66.666664 / speed scale), or a scale of 1 when the speed is
                            // null; that gives 67 at scale 1 and 34 at scale 2. With max 60000,
                            // session 10000 and a tick of 49940, 49940 + 67 = 50007 >= 50000, so
                            // recording stops.
                            boolean almost = (float) videoDuration
                                    + (float) Math.ceil(66.666664F / (scale != null ? scale.scale : 1.0F))
                                    >= viewModel.getMaxRecordingDuration() - viewModel.recordingSession.getDuration();
                            boolean limitReached;
                            if (!almost) {
                                // Otherwise a nonzero recordingStartTime acts as a cap, and
                                // recording stops once elapsed reaches it; a value of zero
                                // disables this check.
                                long limit = viewModel.recordingStartTime;
                                limitReached = limit != 0L && elapsed >= limit;
                            } else {
                                limitReached = true;
                            }
                            if (limitReached) {
                                viewModel.stopRecording();
                                viewModel.showDefaultState();
                            }
                        }
                    }
                }
            }
            break;
        }
        case 2: {
            // A clip duration of zero or less skips storing the clip, but the idle reset, segment
            // list and editor event below still run.
            RecordedVideoInfo info = (RecordedVideoInfo) msg.obj;
            RecordingStateListener camera = (RecordingStateListener) currentCamera;
            if (camera.camera.imageProcessor != null) {
                AppContext cameraProcessor = camera.camera.imageProcessor;
                long recordingTime = info.durationMs;
                if (recordingTime > 0L) {
                    PipSourceParams pipSource = cameraProcessor.host.getPipVideo();
                    PictureInPictureSourceParams pipParams;
                    Uri uriPip;
                    // The picture-in-picture uri exists only when both the pip source and its
                    // params are non-null; a null uri marks the clip as having no pip.
                    if (pipSource != null && (pipParams = pipSource.params) != null) {
                        uriPip = pipParams.uri;
                    } else {
                        uriPip = null;
                    }
                    Uri audioPip;
                    if (uriPip == null) {
                        audioPip = Uri.EMPTY;
                    } else {
                        Context applicationContext = cameraProcessor.application.getApplicationContext();
                        Object readerResult;
                        // A data-source failure becomes a failure result instead of propagating.
                        // The instanceof test below maps that result to a null reader, which means
                        // no pip audio.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(applicationContext, uriPip);
                            readerResult = new MetadataReader(retriever);
                        } catch (Throwable throwable) {
                            readerResult = ResultKt.createFailure(throwable);
                        }
                        MetadataReader metadataReader = (MetadataReader) (readerResult instanceof MetadataReader ? readerResult : null);
                        boolean pipHasAudio;
                        if (metadataReader != null) {
                            String hasAudio = metadataReader.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                            // A missing has-audio key counts as no audio. Otherwise the value must
                            // equal "yes", ignoring case.
                            pipHasAudio = hasAudio != null && StringsKt.equals("yes", hasAudio, true);
                        } else {
                            pipHasAudio = false;
                        }
                        try {
                            // The retriever is released whether or not reading succeeded, and
                            // errors on release are swallowed.
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                        // Pip audio uses the recording's separate audio file. When that file is
                        // absent or the pip video has no audio track, the uri stays EMPTY.
                        if (pipHasAudio) {
                            File audioFile = info.additionalAudioSource;
                            if (audioFile != null) {
                                audioPip = Uri.fromFile(audioFile);
                            } else {
                                audioPip = Uri.EMPTY;
                            }
                        } else {
                            Log.w("CameraViewModel", "Pip video does not have audio!", null);
                            audioPip = Uri.EMPTY;
                        }
                    }
                    CameraViewModel viewModel = cameraProcessor.host;
                    VideoRecordingTimeline timeline = viewModel.recordingSession;
                    long duration = info.durationMs;
                    float speedFactor = viewModel.getVideoRecordSpeed().scale;
                    Uri resultVideo = Uri.fromFile(info.videoSource);
                    boolean hasPictureInPicture = uriPip != null;
                    boolean containsAudio = info.containsAudio;
                    // The details are pushed onto the timeline stack on this thread, while the
                    // submit job launched next runs later on the IO dispatcher.
                    CameraVideoDetails videoDetails = new CameraVideoDetails(duration, speedFactor, resultVideo, 0, null, hasPictureInPicture, audioPip, containsAudio, 2552);
                    timeline.stack.push(videoDetails);
                    CameraViewModel submitViewModel = cameraProcessor.host;
                    // The submit job receives the clip info and the pip audio uri chosen above,
                    // which may be EMPTY.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(submitViewModel), ConfigHolder.config.ioDispatcher, CoroutineStart.DEFAULT, new SubmitRecordingCoroutine(null, submitViewModel, info, audioPip));
                }

                CameraViewModel viewModel = cameraProcessor.host;
                CameraSdkManager sdk = viewModel.getCameraProvider().getCamera();
                // The session duration is copied into the SDK and then sent to the render thread
                // as what 22.
                sdk.frameDurationNs = viewModel.recordingSession.getDuration();
                ThreadHost handler = sdk.getRenderTarget();
                if (handler != null) {
                    // For 5000000000 the pair is arg1 = 1 and arg2 = 705032704, so values past
                    // Integer.MAX_VALUE still fit the two int arguments.
                    long duration = sdk.frameDurationNs;
                    Handler renderHandler = (RenderHandler) handler;
                    // The duration is split into its high and low 32 bits
                    renderHandler.sendMessage(renderHandler.obtainMessage(22, (int) (duration >> 32), (int) duration));
                }

                // Runs for zero-length clips too: the state returns to idle and recording is
                // stopped.
                viewModel.setRecordingState(idleState);
                cameraProcessor.host.stopRecording();
                Iterable segments = viewModel.recordingSession.getSegments();
                // Uses the collection size as the initial capacity, or 10 when segments is not a
                // Collection.
                int size = CollectionsKt.collectionSizeOrDefault(segments, 10);
                ArrayList<Long> durations = new ArrayList<>(size);
                for (MediaSource segment : (Iterable<MediaSource>) segments) {
                    // Each entry is a segment's getDurationUs value, in the order the segments are
                    // iterated.
                    durations.add(Long.valueOf(segment.getDurationUs()));
                }
                viewModel.getRecordFinished().postValue(new OneTimeEvent<>(durations));
                viewModel.recordingCount = 0;
                // Pausing here pairs with the resume check in case 1, so ticks that arrive after a
                // finished clip do not update the time.
                viewModel.timerPaused = true;
                viewModel.getOpenEditorEvent().postValue(new OneTimeEvent<>(kotlin.Unit.INSTANCE));
            }
            break;
        }
        case 3:
            break;
        case 4:
            Log.d("FenriroCameraSdkManager", "No video recording currently in progress");
            break;
        case 5: {
            // arg1 and arg2 give the frame's width and height; the bitmap is built from the buffer
            // by a job on the IO dispatcher.
            ByteBuffer frame = (ByteBuffer) msg.obj;
            int width = msg.arg1;
            int height = msg.arg2;
            RecordingStateListener camera = (RecordingStateListener) currentCamera;
            if (camera.camera.imageProcessor != null) {
                AppContext cameraProcessor = camera.camera.imageProcessor;
                CameraViewModel viewModel = cameraProcessor.host;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), ConfigHolder.config.ioDispatcher, CoroutineStart.DEFAULT, new CreateBitmapContinuation(null, width, height, frame, viewModel));
            }
            break;
        }
        case 6: {
            // Only `arg1` is read: the frames the render thread drew in the last second.
            int width = msg.arg1;
            RecordingStateListener camera = (RecordingStateListener) currentCamera;
            if (camera.camera.imageProcessor != null) {
                AppContext cameraProcessor = camera.camera.imageProcessor;
                CameraViewModel viewModel = cameraProcessor.host;
                if (viewModel.getConfig().showCameraInfoAndPerformance) {
                    viewModel.getRenderFps().postValue(width);
                }
            }
            break;
        }
        case 7: {
            // Handled like code 12 in mode 0: error event, idle state, default UI.
            Exception error = (Exception) msg.obj;
            RecordingStateListener camera = (RecordingStateListener) currentCamera;
            if (camera.camera.imageProcessor != null) {
                AppContext cameraProcessor = camera.camera.imageProcessor;
                CameraViewModel viewModel = cameraProcessor.host;
                viewModel.getErrorEvent().postValue(new OneTimeEvent<>(error));
                viewModel.setRecordingState(idleState);
                viewModel.showDefaultState();
            }
            break;
        }
        default: {
            String error = "Cannot handle recording message: " + msg.what;
            Log.w("CameraFenriro", error, null);
            break;
        }
    }
                }
                break;
            }
        }
    }
}
