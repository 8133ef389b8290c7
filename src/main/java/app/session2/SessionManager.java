/*
 * Keeps the screen the app starts from, which defaults to CAMERA, and saves a new one through the
 * edit session before the editor view model republishes its state. It also turns a session's video
 * records into a list of VideoRecordRange, keeping only the records that MediaChecker finds
 * playable with this context.
 */
package app.session2;

import android.content.Context;
import android.util.Log;

import app.audio.mixer.MediaSource;
import app.camera2.AppScreen;
import app.camera2.VideoRecordRange;
import app.draft.DraftStore;
import app.editor7.UndoHistory;
import app.files.Logger2;
import app.session.Session;
import app.session3.SessionHost;

import camera.session.CaptionsProvider;

import editor.AspectViewModel;
import editor.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

import session.EditSession;
import session.EditorSessionSource;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import validation.MediaChecker;

public final class SessionManager {
   public final CaptionsProvider projectStore;
   public final EditorViewModel trackRepository;
   public final AspectViewModel timelineRepository;
   public final SessionHost assetRepository;
   public final EditorSessionSource effectStore;
   public final Context context;
   public final DraftStore draftManager;
   public final UndoHistory timelineManager;
   public AppScreen entryPoint;

   public SessionManager(CaptionsProvider projectStore, EditorViewModel trackRepository, AspectViewModel timelineRepository, SessionHost assetRepository, EditorSessionSource effectStore, Context context, DraftStore draftManager, UndoHistory timelineManager) {
      this.projectStore = projectStore;
      this.trackRepository = trackRepository;
      this.timelineRepository = timelineRepository;
      this.assetRepository = assetRepository;
      this.effectStore = effectStore;
      this.context = context;
      this.draftManager = draftManager;
      this.timelineManager = timelineManager;
      this.entryPoint = AppScreen.CAMERA;
   }

   /**
    * Goes through videoRecords in order and adds d_2.v0's result for each playable record. A
    * record that is not playable, or whose result is null, is skipped, so the list can be shorter
    * than the input or even empty.
    */
   public final ArrayList collectEntryPoints(Session session) {
      ArrayList entryPoints = new ArrayList<>();
      for (MediaSource media : (List<MediaSource>)session.videoRecords) {
         VideoRecordRange clip;
         if (MediaChecker.isPlayable(media, this.context)) {
            clip = com.bumptech.glide.d_2.v0(media);
         } else {
            clip = null;
         }

         if (clip != null) {
            entryPoints.add(clip);
         }
      }

      return entryPoints;
   }

   public final void saveEntryPoint(AppScreen entryPoint) {
      EffectUtils.checkParameterNotNull(entryPoint, "entryPoint");
      String var2 = "Save entry point = " + entryPoint;
      EffectUtils.checkParameterNotNull(var2, "message");
      Log.d("SessionManager", var2);
      Logger2 logger = AppLogs.logger;
      // The field is set before effectStore is told and before publishState runs, so code that
      // reads it during those calls sees the new screen.
      this.entryPoint = entryPoint;
      String serializeMessage = "Serialize entry point = " + entryPoint;
      EffectUtils.checkParameterNotNull(serializeMessage, "message");
      Log.d("SessionManager", serializeMessage);
      Logger2 serializeLogger = AppLogs.logger;
      ((EditSession)this.effectStore).saveEntryPoint(entryPoint);
      // The cast just above requires effectStore to be an EditSession, or it throws
      // ClassCastException before the state is published.
      this.trackRepository.publishState();
   }
}
