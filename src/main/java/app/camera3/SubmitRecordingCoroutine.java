/*
 * Saves a finished recording through the view model's session store. It decides whether picture in
 * picture was in use, turns the recorded file into a file uri, collects analytics params and picks
 * a mode code. It then hands all of these, with the audio flag and the target uri, to
 * saveRecording. create binds a copy holding the view model, video info and target uri to the
 * scope, and invoke runs it at once.
 */
package app.camera3;

import android.net.Uri;

import app.capture.PipSourceParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import playback2.PictureInPictureSourceParams;
import recording.RecordedVideoInfo;
import results.ResultUtils;
import camera.session.CameraSessionStore;
import app.editor4.EffectUtils;

public final class SubmitRecordingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CameraViewModel viewModel;
    public final RecordedVideoInfo videoInfo;
    public final Uri targetUri;

    public SubmitRecordingCoroutine(Continuation continuation, CameraViewModel cameraViewModel, RecordedVideoInfo recordedVideoInfo, Uri uri) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
        this.videoInfo = recordedVideoInfo;
        this.targetUri = uri;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        SubmitRecordingCoroutine submitRecordingCoroutine = (SubmitRecordingCoroutine) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        submitRecordingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubmitRecordingCoroutine submitRecordingCoroutine = new SubmitRecordingCoroutine(continuation, this.viewModel, this.videoInfo, this.targetUri);
        submitRecordingCoroutine.scope = obj;
        return submitRecordingCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        PipSourceParams pipSourceParams = this.viewModel.getPipVideo();
        PictureInPictureSourceParams pictureInPictureSourceParams;
        Uri pipUri;
        // Picture in picture counts as present only when the PiP video, its params and their uri
        // are all non-null.
        if (pipSourceParams != null && (pictureInPictureSourceParams = pipSourceParams.params) != null) {
            pipUri = pictureInPictureSourceParams.uri;
        } else {
            pipUri = null;
        }
        boolean hasPip = pipUri != null;
        // Uri.fromFile gives a file-scheme uri for the recorded file; the check that follows stops
        // a null before it reaches the store.
        Uri fromFile = Uri.fromFile(this.videoInfo.videoSource);
        EffectUtils.requireNonNullMsg(fromFile, "fromFile(this)");
        ArrayList buildSessionList = this.viewModel.collectAnalyticsParams();
        ((CameraSessionStore) this.viewModel.fileProvider).saveRecording(fromFile, buildSessionList, hasPip, this.viewModel.isBeautyOverridden() ? 2 : hasPip ? 5 : 1, this.videoInfo.containsAudio, this.targetUri);
        return Unit.INSTANCE;
    }
}
