/*
 * Keeps the app's drafts in two state flows, the full list and the current draft, and writes both
 * to sessions.json in the sessions dir. The constructor loads that file, links each draft to its
 * parent and falls back to one fresh draft when nothing can be read. Delete, reset, update and
 * switch each build a new list, pick the current draft, publish both flows and call saveSessions.
 * Drafts are matched throughout by creation time, not by object, and each new draft gets a dir
 * named after that time.
 */
package app.session2;

import kotlinx.coroutines.flow.FlowKt;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.draft.Draft;
import app.draft.DraftStore;
import app.draft.FileUris;
import app.draft.Preview;
import app.draft.SessionStorage;
import app.draft.TransitionParams;

import app.export.GifMaker;

import app.files.CoreFileExtKt;

import app.files.Logger2;
import app.files.TimeConstants;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.FileUtils;
import collections.ListUtils;
import kotlin.collections.CollectionsKt;

import comparators.KeyComparator;

import kotlin.Result.Failure;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.collections.MapsKt;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.ConfigHolder;

import results.ResultUtils;

import session.SerializableVideoPlaylist;
import session.SerializableVideoSource;


import text.StringUtils;

import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

public final class DraftManager implements DraftStore {
   public final FileUris sourceFactory;
   public final Lazy ioDispatcher;
   public final Lazy computeDispatcher;
   public final GifMaker converter;
   public final Context context;
   public final File sessionsDir;
   public final File sessionsFile;
   public final ContextScope scope;
   /**
    * Holds all drafts as a List of Draft; each change sets a new list rather than editing the old
    * one.
    */
   public final MutableStateFlow draftsFlow;
   public final MutableStateFlow currentDraftFlow;
   /**
    * A one-entry cache for createStore, holding the dir last asked for and the SessionStorage
    * built for it.
    */
   public Pair cachedSource;

   public DraftManager(File homeDir, FileUris sourceFactory, Lazy ioDispatcher, Lazy computeDispatcher, GifMaker converter, Context context) {
      try {
         this.sourceFactory = sourceFactory;
         this.ioDispatcher = ioDispatcher;
         this.computeDispatcher = computeDispatcher;
         this.converter = converter;
         this.context = context;
         File dir = new File(homeDir, "sessions");
         dir.mkdirs();
         this.sessionsDir = dir;
         File file = new File(this.sessionsDir, "sessions.json");
         if (!file.exists()) {
            file.createNewFile();
         }

         this.sessionsFile = file;
         this.scope = EffectUtils.withJobContext(ConfigHolder.config.ioDispatcher);
         EmptyList emptyList = EmptyList.INSTANCE;
         this.draftsFlow = com.bumptech.glide.e_2.a(emptyList);

         JSONObject json;
         // A file whose text is not a JSON object is logged and read as an empty object, which
         // then fails below at the missing "available" key.
         try {
            json = new JSONObject(AppLogs.readText(this.sessionsFile));
         } catch (JSONException e) {
            Log.w("DraftManager", "Cannot deserialize", e);
            Logger2 logger = AppLogs.logger;
            json = new JSONObject();
         }

         Object result;
         // Any exception while parsing, such as a missing key, a wrong type or a bad entry, drops
         // the whole file and leaves result as a Failure.
         try {
            LinkedHashMap<Long, Draft> draftMap = new LinkedHashMap<>();
            JSONArray draftsJsonArray = json.getJSONArray("available");
            int length = draftsJsonArray.length();
            for (int i = 0; i < length; i++) {
               JSONObject draftJson = draftsJsonArray.getJSONObject(i);
               EffectUtils.requireNonNullMsg(draftJson, "draftsJsonArray.getJSONObject(i)");
               // draftMap is keyed by creationTimestampMs and keeps file order; a later entry with
               // the same time overwrites the earlier value but keeps its position.
               Draft draft = com.bumptech.glide.e_2.p(draftJson);
               draftMap.put(draft.creationTimestampMs, draft);
            }

            // Second pass links every draft to its parent once all drafts are known.
            int parentsLength = draftsJsonArray.length();
            for (int i = 0; i < parentsLength; i++) {
               JSONObject draftJson = draftsJsonArray.getJSONObject(i);
               long createdAt = draftJson.getLong("created_at");
               Long parentId = EditorUtils.optLong(draftJson, "parent");
               // draftMap.get gives null when parentId is null or matches no creation time, and
               // the draft is then stored without a parent. The parent linked is whatever the map
               // holds at this moment, so a parent that comes later in the array is linked in its
               // first-pass form, without its own parent.
               draftMap.put(createdAt, Draft.copy((Draft)MapsKt.getValue(draftMap, createdAt), 0, null, 0L, (Draft)draftMap.get(parentId), 31));
            }

            result = new DraftState(json.getInt("current"), ListUtils.toList(draftMap.values()));
         } catch (Throwable e) {
            result = ResultUtils.createFailure(e);
         }

         DraftState defaultValue = new DraftState(-1, emptyList);
         // A load error of any kind gives the default state, with no drafts and index -1, which
         // leads to the fresh-draft branch below.
         DraftState state = (DraftState)(result instanceof Failure ? defaultValue : result);
         boolean availableSessions = state.available.isEmpty();
         Draft draft;
         List drafts;
         if (availableSessions) {
            // createDraft reads currentDraftFlow only inside its loop over draftsFlow's drafts,
            // and that field is still unassigned here, so this call needs draftsFlow to hold no
            // draft yet.
            draft = this.createDraft(null);
            drafts = kotlin.collections.CollectionsKt.listOf(draft);
         } else {
            // state.current comes straight from the file and must lie within the loaded list, or
            // get throws out of the constructor.
            draft = (Draft)state.available.get(state.current);
            drafts = state.available;
         }

         this.draftsFlow.setValue(drafts);
         this.currentDraftFlow = com.bumptech.glide.e_2.a(draft);
         // Only the fresh-draft case writes the file here, so its new draft is on disk from the
         // start; a loaded list is not written back.
         if (availableSessions) {
            this.saveSessions();
         }
      } catch (Throwable e) {
         // rethrow throws e unchanged; its unchecked generic cast lets checked exceptions, such as
         // an IOException from createNewFile, leave a constructor that has no throws clause.
         throw rethrow(e);
      }
   }

   // Escapes the text as in JSON, without the surrounding quotes.
   public static String escapeJson(String value) {
      String quoted = JSONObject.quote(value);
      EffectUtils.requireNonNullMsg(quoted, "quote(this)");
      int length = quoted.length();
      int suffixLength = "\"".length();
      // The length check makes sure the leading and trailing quote marks are two separate
      // characters before both are cut off. Example: for a"b, quote gives "a\"b" with its outer
      // quotes, and the result is a\"b.
      if (length >= "\"".length() + suffixLength && StringUtils.startsWith(quoted, "\"") && StringUtils.endsWith(quoted, "\"")) {
         quoted = quoted.substring("\"".length(), quoted.length() - "\"".length());
         EffectUtils.requireNonNullMsg(quoted, "this as java.lang.String\u2026ing(startIndex, endIndex)");
      }

      return quoted;
   }

   // Counts the drafts created on the same local day as the timestamp.
   public static int nextDraftNumber(long timestamp, ArrayList allSessionDrafts) {
      Date date = new Date(timestamp);
      boolean empty = allSessionDrafts.isEmpty();
      int count = 0;
      if (!empty) {
         count = 0;
         for (Draft draft : (ArrayList<Draft>)allSessionDrafts) {
            Date created = new Date(draft.creationTimestampMs);
            long time = created.getTime();
            long rawOffset = TimeConstants.RAW_OFFSET;
            long dayMillis = TimeConstants.DAY_MILLIS;
            // Day numbers come from integer division of the shifted times, so two times match
            // when, after adding RAW_OFFSET, they fall in the same DAY_MILLIS block. The counter
            // is raised only for a match, and the check throws once it wraps past
            // Integer.MAX_VALUE.
            if ((time + rawOffset) / dayMillis == (date.getTime() + rawOffset) / dayMillis && ++count < 0) {
               throw new ArithmeticException("Count overflow has happened.");
            }
         }
      }

      // The result is one more than the number of matches: with no drafts it is 1, and with two
      // drafts on that day and one on another it is 3.
      return count + 1;
   }

   /**
    * Gives each draft a new number in the order KeyComparator(14) sorts them. The draft at sorted
    * position i is numbered by nextDraftNumber over those of the first i drafts of
    * allSessionDrafts, in the order passed, that have no parent. Example: three parentless drafts
    * from one day, passed already in sorted order, get 1, 2 and 3.
    */
   public static ArrayList renumberDrafts(ArrayList allSessionDrafts) {
      Iterable sorted = ListUtils.sortedWith(allSessionDrafts, new KeyComparator(14));
      ArrayList renumbered = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(sorted, 10));
      int index = 0;
      for (Object item : sorted) {
         int nextIndex = index + 1;
         if (index < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
            throw null;
         }

         Draft draft = (Draft)item;
         Iterable previousDrafts = ListUtils.take(allSessionDrafts, index);
         ArrayList rootDrafts = new ArrayList<>();
         for (Object previous : previousDrafts) {
            if (((Draft)previous).parent == null) {
               rootDrafts.add(previous);
            }
         }

         renumbered.add(Draft.copy(draft, nextDraftNumber(draft.creationTimestampMs, rootDrafts), null, 0L, null, 62));
         index = nextIndex;
      }

      return renumbered;
   }

   /**
    * Returns a SessionStorage for the dir, or for the current draft's dir when the dir is null.
    * Dirs are compared by absolute path, so a repeat call for the same dir gets the cached
    * storage, while a call for any other dir builds a new one and replaces the single cached
    * entry.
    */
   @Override
   public final TransitionParams createStore(File newDraftDir) {
      Pair cached = this.cachedSource;
      if (newDraftDir == null) {
         newDraftDir = ((Draft)this.observeCurrentDraft().getValue()).dir;
      }

      if (cached != null && EffectUtils.areEqual(((File)cached.getFirst()).getAbsolutePath(), newDraftDir.getAbsolutePath())) {
         return (TransitionParams)cached.getSecond();
      }

      SessionStorage storage = new SessionStorage(this.sourceFactory, newDraftDir);
      this.cachedSource = new Pair(newDraftDir, storage);
      return storage;
   }

   /**
    * Makes a draft with no parent and puts it in front of the list; it neither makes that draft
    * current nor writes sessions.json.
    */
   public final Draft addNewDraft() {
      Draft draft = this.createDraft(null);
      String message = "addNewDraft = " + draft;
      EffectUtils.checkParameterNotNull(message, "message");
      Log.d("DraftManager", message);
      Logger2 logger = AppLogs.logger;
      MutableStateFlow drafts = this.draftsFlow;
      drafts.setValue(ListUtils.plus(draft, (Collection)drafts.getValue()));
      return draft;
   }

   /**
    * Numbers the new draft among the drafts of the same day, leaving out the one with the current
    * draft's creation time. Its dir is sessionsDir/<timestamp> but is not created here, and the
    * draft starts with an empty preview and a length of 0.
    */
   public final Draft createDraft(Draft parent) {
      long timestamp = System.currentTimeMillis();
      Iterable drafts = (List)this.draftsFlow.getValue();
      ArrayList otherDrafts = new ArrayList<>();
      for (Object item : drafts) {
         if (!((Draft)item).hasSameCreationTime((Draft)this.currentDraftFlow.getValue())) {
            otherDrafts.add(item);
         }
      }

      int number = nextDraftNumber(timestamp, otherDrafts);
      Preview preview = Preview.EMPTY;
      File dir = new File(this.sessionsDir, String.valueOf(timestamp));
      return new Draft(number, timestamp, preview, dir, 0L, parent);
   }

   /**
    * Removes the drafts that SameDraftPredicate matches for the given draft and refills an emptied
    * list with a fresh draft, so at least one draft remains. The rest are then renumbered. The
    * draft's dir is deleted only after the new list has been written.
    */
   public final void deleteDraft(Draft draft) {
      EffectUtils.checkParameterNotNull(draft, "draft");
      String m = "delete = " + draft;
      EffectUtils.checkParameterNotNull(m, "message");
      Log.d("DraftManager", m);
      Logger2 logger = AppLogs.logger;
      Draft currentDraft = (Draft)this.observeCurrentDraft().getValue();
      MutableStateFlow drafts = this.draftsFlow;
      ArrayList allDrafts = ListUtils.toMutableList((Collection)drafts.getValue());
      CollectionsKt.removeAll(allDrafts, new SameDraftPredicate(draft, 0));
      if (allDrafts.isEmpty()) {
         allDrafts.add(this.createDraft(null));
      }

      EditorUtils.replaceAll(allDrafts, renumberDrafts(allDrafts));
      Draft newCurrent = null;
      for (Object item : allDrafts) {
         if (((Draft)item).hasSameCreationTime(currentDraft)) {
            newCurrent = (Draft)item;
            break;
         }
      }

      // When the deleted draft was the current one, the last draft of the renumbered list becomes
      // current.
      if (newCurrent == null) {
         newCurrent = (Draft)ListUtils.last(allDrafts);
      }

      this.currentDraftFlow.setValue(newCurrent);
      drafts.setValue(allDrafts);
      this.saveSessions();
      FileUtils.deleteRecursively(draft.dir);
   }

   public final StateFlow observeCurrentDraft() {
      return FlowKt.asStateFlow(this.currentDraftFlow);
   }

   /**
    * Throws the current draft away and starts a fresh one in its place. The new draft is made
    * before the old one leaves the list, and createDraft already skips the current draft when
    * numbering. The old draft's dir is deleted after the list is saved.
    */
   public final void resetPreviousDraft() {
      Log.d("DraftManager", "resetPreviousDraft");
      Logger2 logger = AppLogs.logger;
      Draft currentDraft = (Draft)this.observeCurrentDraft().getValue();
      Draft newDraft = this.createDraft(null);
      MutableStateFlow drafts = this.draftsFlow;
      ArrayList allDrafts = ListUtils.toMutableList((Collection)drafts.getValue());
      CollectionsKt.removeAll(allDrafts, new SameDraftPredicate(currentDraft, 1));
      allDrafts.add(newDraft);
      EditorUtils.replaceAll(allDrafts, renumberDrafts(allDrafts));
      this.currentDraftFlow.setValue(newDraft);
      drafts.setValue(allDrafts);
      this.saveSessions();
      FileUtils.deleteRecursively(currentDraft.dir);
   }

   /**
    * Finds the current draft's position by creation time and writes it with the list; the index is
    * -1 when no listed draft has that creation time.
    */
   public final void saveSessions() {
      MutableStateFlow drafts = this.draftsFlow;
      try {
         Draft currentDraft = (Draft)this.currentDraftFlow.getValue();
         Iterator iterator = ((List)drafts.getValue()).iterator();
         int currentIndex = 0;
         while (true) {
            if (!iterator.hasNext()) {
               currentIndex = -1;
               break;
            }

            if (((Draft)iterator.next()).hasSameCreationTime(currentDraft)) {
               break;
            }

            currentIndex++;
         }

         List available = (List)drafts.getValue();
         JSONObject json = com.bumptech.glide.e_2.A(new DraftState(currentIndex, available));
         // The file is cut to zero length before writing, so a shorter text leaves no tail of the
         // old one.
         RandomAccessFile file = new RandomAccessFile(this.sessionsFile, "rw");
         Throwable failure = null;

         try {
            file.setLength(0L);
            String text = json.toString();
            EffectUtils.requireNonNullMsg(text, "json.toString()");
            Charset charset = StandardCharsets.UTF_8;
            EffectUtils.requireNonNullMsg(charset, "UTF_8");
            byte[] bytes = text.getBytes(charset);
            EffectUtils.requireNonNullMsg(bytes, "this as java.lang.String).getBytes(charset)");
            file.write(bytes);
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            // closeFinally closes the file in every case, adding any close error to a failure that
            // is already pending.
            kotlin.io.CloseableKt.closeFinally(file, failure);
         }
      } catch (IOException e) {
         // Only IOException is caught: a failed write is logged while the flows keep their new
         // values, and other exceptions reach the caller.
         Log.e("DraftManager", "Can not serialize session", e);
      }
   }

   /**
    * Replaces each listed draft that has the given draft's creation time, in place, so positions
    * stay the same; a draft that is not in the list is not added. The current draft is looked up
    * again so it points to the new object, falling back to the last draft when none matches.
    */
   public final void updateDraft(Draft draft) {
      String m = "update = " + draft;
      EffectUtils.checkParameterNotNull(m, "message");
      Log.d("DraftManager", m);
      Logger2 logger = AppLogs.logger;
      MutableStateFlow drafts = this.draftsFlow;
      Iterable allDrafts = (Iterable)drafts.getValue();
      ArrayList updatedDrafts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(allDrafts, 10));
      for (Draft item : (Iterable<Draft>)allDrafts) {
         if (item.hasSameCreationTime(draft)) {
            item = draft;
         }

         updatedDrafts.add(item);
      }

      MutableStateFlow currentFlow = this.currentDraftFlow;
      Draft currentDraft = (Draft)currentFlow.getValue();
      Draft newCurrent = null;
      for (Object item : updatedDrafts) {
         if (((Draft)item).hasSameCreationTime(currentDraft)) {
            newCurrent = (Draft)item;
            break;
         }
      }

      currentFlow.setValue(newCurrent == null ? (Draft)ListUtils.last(updatedDrafts) : newCurrent);
      drafts.setValue(updatedDrafts);
      this.saveSessions();
   }

   /**
    * Makes the draft the current one, adding it in front when the list does not hold it yet, and
    * saves the list. The session files the flow reads and writes are then the ones in its dir.
    */
   public final void switchDraft(Draft draft) {
      EffectUtils.checkParameterNotNull(draft, "draft");
      String m = "switch = " + draft;
      Log.d("DraftManager", m);
      MutableStateFlow drafts = this.draftsFlow;
      boolean listed = false;
      for (Object item : (List)drafts.getValue()) {
         if (((Draft)item).hasSameCreationTime(draft)) {
            listed = true;
            break;
         }
      }
      if (!listed) {
         drafts.setValue(ListUtils.plus(draft, (Collection)drafts.getValue()));
      }
      // When a draft with the same creation time was already listed, the list keeps its own object
      // while the current draft becomes the one passed in.
      this.currentDraftFlow.setValue(draft);
      this.saveSessions();
   }

   /**
    * Opens a saved draft for editing: a new draft whose parent is the saved one and whose dir holds
    * a copy of its files, so edits leave the saved draft as it is.
    */
   public final Draft restoreDraft(Draft draft) {
      EffectUtils.checkParameterNotNull(draft, "draft");
      // The copy is a new draft with its own timestamp and dir; it is not added to the list here.
      Draft copy = this.createDraft(draft);
      try {
         copyDirectory(draft.dir.toPath(), copy.dir.toPath());
      } catch (IOException e) {
         // A failed copy is logged, and the new draft is still returned with whatever was copied
         // into its dir before the error.
         Log.w("DraftManager", "Cannot copy draft " + draft, e);
      }
      return copy;
   }

   /**
    * Gives the draft the preview and the length of its session's clips (the editor's, else the
    * trimmer's): converter makes a GIF of the first clip into the draft's dir on the computation
    * dispatcher, and the listed draft then takes it (an empty preview when no GIF was written) with
    * the clips' played length, on the main thread. A session without clips leaves the draft as it is.
    */
   public final void updatePreview(Draft draft) {
      JSONObject sessionJson = CoreFileExtKt.readJsonObject(new File(draft.dir, "session/movies/session.txt"));
      // The "editor" key wins whenever it is present; if its value is not an object, section is
      // null and no preview is made, even when "trimmer" holds one.
      JSONObject section = sessionJson.has("editor") ? sessionJson.optJSONObject("editor") : sessionJson.optJSONObject("trimmer");
      SerializableVideoPlaylist playlist = section == null ? null : EffectUtils.parseSources(section);
      if (playlist == null || playlist.sources.isEmpty()) {
         return;
      }
      long durationMs = 0L;
      for (Object item : playlist.sources) {
         SerializableVideoSource source = (SerializableVideoSource)item;
         // Example: clips from 0 to 3000 ms and from 1000 to 2000 ms give a length of 4000 ms.
         durationMs += source.toPositionMs - source.fromPositionMs;
      }
      long length = durationMs;
      SerializableVideoSource first = (SerializableVideoSource)playlist.sources.get(0);
      File gif = new File(draft.dir, "preview.gif");
      Job job = BuildersKt.launch(this.scope, (CoroutineContext)this.computeDispatcher.getValue(), CoroutineStart.DEFAULT, new GifExportCoroutine(this, first.sourceUri.toString(), gif, true, null));
      // The handler runs however the job ends, so a failed or cancelled export still updates the
      // draft, with the empty preview when no GIF exists.
      job.invokeOnCompletion(cause -> {
         // updateDraft runs on the main looper. The draft is looked up again at that point, and if
         // it has left the list in the meantime, nothing changes.
         new Handler(Looper.getMainLooper()).post(() -> {
            Preview preview = gif.exists() ? new Preview(Uri.fromFile(gif), first.rotation) : Preview.EMPTY;
            for (Object item : (List)this.draftsFlow.getValue()) {
               if (((Draft)item).hasSameCreationTime(draft)) {
                  // Mask 43 keeps the number, creation time, dir and parent.
                  this.updateDraft(Draft.copy((Draft)item, 0, preview, length, null, 43));
                  break;
               }
            }
         });
         return Unit.INSTANCE;
      });
   }

   /**
    * Copies the tree under source into target, and target itself is created first because
    * Files.walk starts at source. Walk order puts each directory before its contents, so
    * createDirectories always runs before the copies into it; existing files are overwritten.
    */
   private static void copyDirectory(java.nio.file.Path source, java.nio.file.Path target) throws IOException {
      if (!java.nio.file.Files.exists(source)) {
         return;
      }
      try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(source)) {
         for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths::iterator) {
            java.nio.file.Path destination = target.resolve(source.relativize(path));
            if (java.nio.file.Files.isDirectory(path)) {
               java.nio.file.Files.createDirectories(destination);
            } else {
               java.nio.file.Files.copy(path, destination, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
         }
      }
   }

   /**
    * Throws e as it is; the cast to T is unchecked, so the compiler treats a checked exception as
    * an unchecked one here.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
      throw (T)e;
   }
}
