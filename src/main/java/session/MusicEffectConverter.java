/*
 * Converts saved music tracks back into editor music effects, producing one result per saved item
 * in the same order. For each item it searches the editor's equalizer list for the first entry
 * whose provided equalizer has a filter graph equal to the saved filter. It attaches that
 * equalizer, or null when nothing matches. Every other value is copied straight from the saved
 * item into the new EditorMusicEffect.
 */
package session;

import android.net.Uri;
import android.os.ParcelUuid;

import com.fenriro.sdk.core.effects.EffectProvider;
import com.fenriro.sdk.core.effects.EqualizerEffect;
import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.domain.effects.MusicEffectType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.editor7.EditorEffects;
import effects.EffectItem;
import app.editor4.EffectUtils;

public abstract class MusicEffectConverter {
  /**
   * An empty input list gives an empty result. Matching is a linear scan of the equalizer list for
   * each track, so n tracks and m equalizers cost up to n times m comparisons.
   */
  public static final ArrayList toEditorMusicEffects(List<SerializableMusicEffect> musicEffects, EditorEffects editorEffects) {
    EffectUtils.checkParameterNotNull(musicEffects, "<this>");
    EffectUtils.checkParameterNotNull(editorEffects, "editorEffects");
    ArrayList result = new ArrayList();
    Iterator iterator = musicEffects.iterator();

    while(iterator.hasNext()) {
      Object next = iterator.next();
      SerializableMusicEffect musicEffect = (SerializableMusicEffect)next;
      Iterator providers = ((Iterable)editorEffects.equalizerEffects).iterator();

      // first equalizer whose filter graph matches the saved filter
      Object found;
      // Works as a find-first loop: continue moves on to the next candidate, a match breaks with
      // that candidate, and running out of candidates breaks with null.
      while(true) {
        if (providers.hasNext()) {
          Object candidate = providers.next();
          Object filterGraph = ((EqualizerEffect)((EffectItem)candidate).provide()).getFilterGraph();
          Object effectFilter = musicEffect.getEqualizerEffectFilter();
          if (!EffectUtils.areEqual(filterGraph, effectFilter)) {
            continue;
          }

          found = candidate;
          break;
        }

        found = null;
        break;
      }

      EffectProvider provider = (EffectItem)found;
      // provide() is called again here on the matched item, after it was already called once
      // during the search.
      EqualizerEffect equalizerEffect = provider == null ? null : (EqualizerEffect)provider.provide();
      ParcelUuid uuid = musicEffect.getUuid();
      Uri sourceUri = musicEffect.getSourceUri();
      String sourceTitle = musicEffect.getSourceTitle();
      String sourceArtist = musicEffect.getSourceArtist();
      int timelineIndex = musicEffect.getTimelineIndex();
      long sourceDurationMs = musicEffect.getSourceDurationMs();
      long startOnSourceMs = musicEffect.getStartOnSourceMs();
      long effectDuration = musicEffect.getEffectDurationMs();
      long startOnTimelineMs = musicEffect.getStartOnTimelineMs();
      float volume = musicEffect.getVolume();
      Uri playUri = musicEffect.getPlayUri();
      MusicEffectType type = musicEffect.getType();
      long normalSpeedEffectDurationMs = musicEffect.getNormalSpeedEffectDurationMs();
      Uri initialUri = musicEffect.getInitialUri();
      FadeEffect fadeEffect = musicEffect.getFadeEffect();

      String coverUrl = musicEffect.getCoverUrl();
      String sourceTrackUrl = musicEffect.getSourceTrackUrl();
      String subtitle = musicEffect.getSubtitle();
      EditorMusicEffect editorMusicEffect = new EditorMusicEffect(uuid, sourceUri, effectDuration, startOnSourceMs, startOnTimelineMs, false, volume, timelineIndex, playUri, normalSpeedEffectDurationMs, equalizerEffect, fadeEffect, sourceTitle, sourceDurationMs, null, type, sourceArtist, initialUri, coverUrl, sourceTrackUrl, subtitle, 32, null);
      result.add(editorMusicEffect);
    }

    return result;
  }
}
