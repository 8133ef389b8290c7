/*
 * Holds the editor's mutable effect state and pushes changes to two callback sets. Visual and
 * speed timed effects live in EffectStacks, while music tracks and object effects live in plain
 * lists. Effect changes end in notifyEffectsChanged, which passes each effects callback the result
 * of duplicate() on the stacks. Music changes call notifyListeners with the live music list.
 * Adding or removing a speed effect runs updateMusicEffects, which applies the current speed stack
 * to each EditorMusicEffect. Trim values start at -1 and are filled once from the session by
 * updateTrimRange.
 */
package app.editor7;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelUuid;
import android.util.Log;

import app.editor4.AppLogs;
import app.effects4.EffectStacks;
import app.effects4.SpeedTimedEffect;
import app.effects4.TimedEffect;
import app.effects4.VisualTimedEffect;
import app.effects6.ObjectEffect;
import app.files.Logger2;
import app.ui.DispatchLambda;
import app.videoexport.CoreFileCache;
import audio.AudioSourceParser;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import music.track.MusicTrack;
import session.EditSession;
import session.EditorSessionSource;
import session.SerializableEditorEffects;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.UUID;

public final class EditorEffectsRepository implements DraftOptions {

	public final EditorSessionSource host;

	public final CoreFileCache fileStorage;

	/**
	 * Function1 callbacks that receive an EffectStacks value; they run in insertion order, and a
	 * callback added twice is kept once.
	 */
	public final LinkedHashSet effectsCallbacks;

	/**
	 * Function1 callbacks that receive the musicEffects list itself, not a copy.
	 */
	public final LinkedHashSet musicCallbacks;

	public final EffectStacks effectsState;

	public final ArrayList musicEffects;

	public final ArrayList otherEffects;

	/**
	 * -1 marks unset; updateTrimRange only overwrites the value while it still equals -1.
	 */
	public float trimStart;

	public float trimEnd;

	/**
	 * Recomputed on every updateTrimRange call from whether the session's auto-cut effects are
	 * non-empty.
	 */
	public boolean hasEffects;

	public EditorEffectsRepository(EditorSessionSource host, CoreFileCache fileStorage) {
		super();
		this.host = host;
		this.fileStorage = fileStorage;
		this.effectsCallbacks = new LinkedHashSet();
		this.musicCallbacks = new LinkedHashSet();
		this.effectsState = new EffectStacks(null, null, 7);
		this.musicEffects = new ArrayList();
		this.otherEffects = new ArrayList();
		this.trimStart = -1.0F;
		this.trimEnd = -1.0F;
	}

	/**
	 * Builds a new Stack holding the effects whose drawable type equals type. It keeps the
	 * source's iteration order and leaves the source unchanged.
	 */
	public static Stack filterByType(int type, Stack stack) {
		Stack result = new Stack();

		for (TimedEffect effect : (Stack<TimedEffect>) stack) {
			if (effect.drawable.getType() == type) {
				result.push(effect);
			}
		}

		return result;
	}

	public final void addEffect(TimedEffect effect) {
		String message = "Add typed effect = " + effect;
		Log.d("EditorEffectsRepository", message);
		Logger2 logger = AppLogs.defaultLogger;
		int type = effect.drawable.getType();
		EffectStacks effectsState = this.effectsState;
		if (type == 0) {
			effectsState.containsFirstVisualUuid();
		}

		// A speed effect changes playback timing, so the music tracks are re-derived right after
		// it is pushed.
		if (effect instanceof SpeedTimedEffect) {
			effectsState.speedStack.push((SpeedTimedEffect) effect);
			this.updateMusicEffects();
		} else if (effect instanceof VisualTimedEffect) {
			effectsState.visualStack.push((VisualTimedEffect) effect);
		}

		// Listeners are notified even when the effect is neither speed nor visual and nothing was
		// stored.
		this.notifyEffectsChanged();
	}

	/**
	 * Pushes every effect first, so the speed-based music update and the single notification both
	 * see the complete set.
	 */
	public final void addEffects(ArrayList effects) {
		for (TimedEffect effect : (ArrayList<TimedEffect>) effects) {
			EffectStacks stacks = this.effectsState;
			if (effect instanceof SpeedTimedEffect) {
				stacks.speedStack.push((SpeedTimedEffect) effect);
			} else if (effect instanceof VisualTimedEffect) {
				stacks.visualStack.push((VisualTimedEffect) effect);
			}
		}

		// The music update runs at most once per batch, and only if the batch holds at least one
		// speed effect.
		boolean hasSpeedEffect = false;
		Iterator iterator = effects.iterator();

		while (iterator.hasNext()) {
			if (iterator.next() instanceof SpeedTimedEffect) {
				hasSpeedEffect = true;
				break;
			}
		}

		if (hasSpeedEffect) {
			this.updateMusicEffects();
		}

		this.notifyEffectsChanged();
	}

	public final void addMusicEffect(MusicTrack effect) {
		String message = "addMusicEffect = " + effect;
		Log.d("EditorEffectsRepository", message);
		Logger2 logger = AppLogs.defaultLogger;
		ArrayList musicEffects = this.musicEffects;
		// Looks for an existing track whose uuid equals the new track's uuid, and stops at the
		// first match.
		Iterator iterator = nf.p_2.I1(musicEffects).iterator();
		IndexedValue indexedValue = null;

		while (iterator.hasNext()) {
			IndexedValue element = (IndexedValue) iterator.next();
			MusicTrack track = (MusicTrack) element.getValue();
			if (Objects.equals(track.getUuid(), effect.getUuid())) {
				indexedValue = element;
				break;
			}
		}

		// A matching uuid replaces that track in place and keeps its position; otherwise the track
		// is appended at the end.
		if (indexedValue != null) {
			musicEffects.set(indexedValue.getIndex(), effect);
		} else {
			musicEffects.add(effect);
		}

		notifyListeners(musicEffects, this.musicCallbacks);
	}

	/**
	 * Returns true as soon as a visual effect with drawable type 7 is found, and false for an
	 * empty stack.
	 */
	public final boolean hasEffectType7() {
		Iterator iterator = nf.p_2.C1(this.effectsState.visualStack).iterator();

		Object found;
		while (true) {
			if (iterator.hasNext()) {
				Object element = iterator.next();
				VisualTimedEffect it = (VisualTimedEffect) element;
				if (it.drawable.getType() != 7) {
					continue;
				}

				found = element;
				break;
			}

			found = null;
			break;
		}

		return (found != null);
	}

	/**
	 * Same scan for drawable type 10, but it iterates the visual stack directly.
	 */
	public final boolean hasEffectType10() {
		Iterator iterator = this.effectsState.visualStack.iterator();

		Object found;
		while (true) {
			if (iterator.hasNext()) {
				Object element = iterator.next();
				VisualTimedEffect it = (VisualTimedEffect) element;
				if (it.drawable.getType() != 10) {
					continue;
				}

				found = element;
				break;
			}

			found = null;
			break;
		}

		return (found != null);
	}

	public final boolean hasEffectType6() {
		Iterator iterator = nf.p_2.C1(this.effectsState.visualStack).iterator();

		Object found;
		while (true) {
			if (iterator.hasNext()) {
				Object element = iterator.next();
				VisualTimedEffect it = (VisualTimedEffect) element;
				if (it.drawable.getType() != 6) {
					continue;
				}

				found = element;
				break;
			}

			found = null;
			break;
		}

		return (found != null);
	}

	public final boolean hasEffectType4() {
		Iterator iterator = nf.p_2.C1(this.effectsState.visualStack).iterator();

		Object found;
		while (true) {
			if (iterator.hasNext()) {
				Object element = iterator.next();
				VisualTimedEffect it = (VisualTimedEffect) element;
				if (it.drawable.getType() != 4) {
					continue;
				}

				found = element;
				break;
			}

			found = null;
			break;
		}

		return (found != null);
	}

	public final boolean hasEffectType2() {
		Iterator iterator = nf.p_2.C1(this.effectsState.visualStack).iterator();

		Object found;
		while (true) {
			if (iterator.hasNext()) {
				Object element = iterator.next();
				VisualTimedEffect it = (VisualTimedEffect) element;
				if (it.drawable.getType() != 2) {
					continue;
				}

				found = element;
				break;
			}

			found = null;
			break;
		}

		return (found != null);
	}

	public final boolean hasEffectType1() {
		Iterator iterator = nf.p_2.C1(this.effectsState.visualStack).iterator();

		Object found;
		while (true) {
			if (iterator.hasNext()) {
				Object element = iterator.next();
				VisualTimedEffect it = (VisualTimedEffect) element;
				if (it.drawable.getType() != 1) {
					continue;
				}

				found = element;
				break;
			}

			found = null;
			break;
		}

		return (found != null);
	}

	public final boolean hasEffectType0() {
		Iterator iterator = nf.p_2.C1(this.effectsState.visualStack).iterator();

		Object found;
		while (true) {
			if (iterator.hasNext()) {
				Object element = iterator.next();
				VisualTimedEffect it = (VisualTimedEffect) element;
				if (it.drawable.getType() != 0) {
					continue;
				}

				found = element;
				break;
			}

			found = null;
			break;
		}

		return (found != null);
	}

	/**
	 * Reads only the speed stack; the contents of musicEffects do not affect the result.
	 */
	public final boolean getHasMusicEffects() {
		return !nf.p_2.C1(this.effectsState.speedStack).isEmpty();
	}

	public final void notifyEffectsChanged() {
		LinkedHashSet callbacks = this.effectsCallbacks;
		String message = "notifyEffectsChanged num callbacks = " + callbacks.size();
		Log.d("EditorEffectsRepository", message);
		// Every callback in this pass receives the same duplicate() result, not effectsState
		// itself.
		EffectStacks snapshot = this.effectsState.duplicate();

		for (Object callback : callbacks) {
			((Function1) callback).invoke(snapshot);
		}

	}

	/**
	 * Concatenates the visual effects of types 7, 2, 6 and 10, in that order, with push order kept
	 * within each type; other types are left out. For example, pushes [A type 2, B type 7, C type
	 * 2] give [B, A, C].
	 */
	public final Stack getOrderedEffects() {
		Stack ordered = new Stack();
		EffectStacks effectsState = this.effectsState;
		ordered.addAll(filterByType(7, effectsState.visualStack));
		Stack visualStack = effectsState.visualStack;
		ordered.addAll(filterByType(2, visualStack));
		ordered.addAll(filterByType(6, visualStack));
		ordered.addAll(filterByType(10, visualStack));
		return ordered;
	}

	/**
	 * Passes the same list instance to every listener, so a listener sees any later change to that
	 * list.
	 */
	public static void notifyListeners(ArrayList list, LinkedHashSet listeners) {
		Iterator iterator = listeners.iterator();

		while (iterator.hasNext()) {
			((Function1) iterator.next()).invoke(list);
		}

	}

	/**
	 * Fills each trim value from the session only while it is still -1, so a value that has been
	 * set survives later calls.
	 */
	public final void updateTrimRange() {
		// The host must be an EditSession, or this cast throws ClassCastException.
		SerializableEditorEffects effects = ((EditSession) this.host).getEditorEffects();
		if (this.trimStart == -1.0F) {
			this.trimStart = effects.videoVolume;
		}

		if (this.trimEnd == -1.0F) {
			this.trimEnd = effects.additionalSourceVolume;
		}

		this.hasEffects = !effects.autocut.getEffects().isEmpty();
	}

	/**
	 * The file is named after the uuid string and stored as WEBP through the file cache.
	 */
	public final Uri saveTextBitmap(ParcelUuid uuid, Bitmap bitmap) {
		String message = "Save text bitmap = " + uuid + ", overwrite = true";
		Log.d("EditorEffectsRepository", message);
		Logger2 logger = AppLogs.defaultLogger;
		String name = uuid.toString();
		Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
		return this.fileStorage.saveBitmap(name, bitmap, format, false);
	}

	/**
	 * Returns true only when a matching effect was found in the visual stack or, failing that, in
	 * the speed stack. On false, no listener is notified.
	 */
	public final boolean updateEffect(TimedEffect effect) {
		String message = "Update effect = " + effect;
		Log.d("EditorEffectsRepository", message);
		Logger2 logger = AppLogs.defaultLogger;
		EffectStacks effectsState = this.effectsState;
		Stack visualStack = effectsState.visualStack;
		boolean removed = false;
		// The matching old effect is removed from its stack before the updated one is added
		if (!nf.o_2.P0(visualStack, new EffectMatcher(effect, 0))) {
			EffectMatcher speedMatcher = new EffectMatcher(effect, 1);
			if (nf.o_2.P0(effectsState.speedStack, speedMatcher)) {
				removed = true;
			}
		} else {
			removed = true;
		}

		// addEffect pushes the new version onto the matching stack, updates music for speed
		// effects and notifies listeners.
		if (removed) {
			this.addEffect(effect);
		}

		return removed;
	}

	/**
	 * Returns true unless both trim values equal exactly 1.0. For example, start 1.0 and end 0.5
	 * give true, and so do the initial -1 values.
	 */
	public final boolean hasTrimChanges() {
		boolean startUnchanged = this.trimStart == 1.0F;

		if (!startUnchanged) {
			return true;
		} else {
			boolean endUnchanged = this.trimEnd == 1.0F;

			return !endUnchanged;
		}
	}

	/**
	 * Writes the buffer through the file cache under the given name and returns the cache's Uri.
	 */
	public final Uri saveGif(String name, ByteBuffer buffer) {
		String message = "Save gif = ".concat(name);
		Log.d("EditorEffectsRepository", message);
		Logger2 logger = AppLogs.defaultLogger;
		return this.fileStorage.saveGifBuffer(name, buffer);
	}

	/**
	 * Clears both stacks and both lists, then sends a single effects notification.
	 */
	public final void clearEffects() {
		EffectStacks effectsState = this.effectsState;
		effectsState.visualStack.clear();
		effectsState.speedStack.clear();
		// Music listeners receive the emptied list before the effects listeners are called.
		this.setMusicEffects(kotlin.collections.EmptyList.INSTANCE);
		this.musicEffects.clear();
		this.otherEffects.clear();
		this.notifyEffectsChanged();
	}

	/**
	 * Replaces the contents in place, so listeners keep holding the same list instance.
	 */
	public final void setMusicEffects(List value) {
		ArrayList musicEffects = this.musicEffects;
		musicEffects.clear();
		musicEffects.addAll(value);
		notifyListeners(musicEffects, this.musicCallbacks);
	}

	/**
	 * Music listeners are notified only when a track was actually removed.
	 */
	public final boolean removeMusicEffect(ParcelUuid uuid) {
		ArrayList musicEffects = this.musicEffects;
		boolean removed = nf.o_2.P0(musicEffects, new DispatchLambda(3, uuid));
		if (removed) {
			notifyListeners(musicEffects, this.musicCallbacks);
		}

		return removed;
	}

	/**
	 * Keeps only EditorMusicEffect entries and rebuilds each one against the current speed stack.
	 */
	public final void updateMusicEffects() {
		ArrayList musicEffects = this.musicEffects;
		ArrayList editorMusicEffects = new ArrayList();

		for (Object element : musicEffects) {
			if (element instanceof EditorMusicEffect) {
				editorMusicEffects.add(element);
			}
		}

		// Presizes the list from the filtered count; the helper returns the size for a collection.
		ArrayList updated = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(editorMusicEffects, 10));

		for (EditorMusicEffect it : (ArrayList<EditorMusicEffect>) editorMusicEffects) {
			updated.add(AudioSourceParser.applySpeedStack(it, this.effectsState.speedStack));
		}

		// Any MusicTrack that is not an EditorMusicEffect drops out of musicEffects here.
		this.setMusicEffects(updated);
	}

	/**
	 * Searches in order: the effect stacks, then music tracks, then object effects. Returns false
	 * only when the uuid is in none of them.
	 */
	public final boolean removeEffect(UUID uuid) {
		EffectStacks effectsState = this.effectsState;
		// The type is looked up before containsUuid runs, so it reflects the stacks as they were
		// before that call.
		boolean isSpeedEffect = effectsState.findEffect(uuid) instanceof SpeedTimedEffect;
		boolean removedFromStacks = effectsState.containsUuid(uuid);
		boolean result = true;

		if (!removedFromStacks) {
			ArrayList musicEffects = this.musicEffects;
			Iterator iterator = musicEffects.iterator();
			int musicIndex = 0;

			while (true) {
				if (!iterator.hasNext()) {
					musicIndex = -1;
					break;
				}

				MusicTrack track = (MusicTrack) iterator.next();
				if (Objects.equals(track.getUuid().getUuid(), uuid)) {
					break;
				}

				++musicIndex;
			}

			// A music match returns right away, with no music notification and no log line.
			if (musicIndex >= 0) {
				musicEffects.remove(musicIndex);
				return true;
			}

			ArrayList otherEffects = this.otherEffects;
			int otherIndex = -1;
			int index = 0;

			for (ObjectEffect objectEffect : (ArrayList<ObjectEffect>) otherEffects) {
				if (Objects.equals(objectEffect.getUuid().getUuid(), uuid)) {
					otherIndex = index;
					break;
				}

				++index;
			}

			// Removing an object effect notifies no listener.
			if (otherIndex >= 0) {
				otherEffects.remove(otherIndex);
			} else {
				result = false;
			}
		} else {
			// Music is re-derived only when the effect matched in the stacks was a speed effect.
			if (isSpeedEffect) {
				this.updateMusicEffects();
			}

			this.notifyEffectsChanged();
		}

		String message = "Remove effect = " + uuid + ", result = " + result;
		Log.d("EditorEffectsRepository", message);
		return result;
	}

}
