/*
 * Compares list items for DiffUtil, with one class serving many lists: the variant fixed at
 * construction picks the item type and the rule in every method, and items are cast to that type,
 * so items of another type throw ClassCastException. areItemsTheSame, areContentsTheSame and
 * getChangePayload handle simple types inline and hand CheckableData, ListUIData and Album
 * variants to helper methods that switch on the same variant. Only variants with a case in
 * getChangePayload can produce a payload; every other variant yields null, and a changed item is
 * then rebound without one.
 */
package app.garnerex;

import com.fenriro.sdk.core.effects.CheckableArEffect;
import com.fenriro.sdk.core.effects.Effect;

import app.audio2.TrackState;
import app.autocut3.AutoCutTrackState;
import app.camera.ui.PipAction;
import app.capture.CheckableGalleryResource;
import app.captions3.CaptionsEditingState;
import app.captions3.CaptionsLanguageItem;
import app.draft.CheckableData;
import app.draft.Draft;
import app.editor7.InterestData;
import app.effects.parcel.EditorAction;
import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffect;
import app.effects.parcel.PhotoEditorActionEffectType;
import app.effects.ui.ActionItem;
import app.gallery.Album;
import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;
import app.math.MathUtils;
import androidx.recyclerview.widget.DiffUtil;
import audio.browser.CategoryItem;
import audio.browser.IntSpan;
import audio.browser.TrackItem;
import app.editor4.EffectUtils;

public final class ItemDiffCallback2 extends DiffUtil.ItemCallback {
  /**
   * Set once in the constructor; a value without its own case falls to each method's default
   * branch, which in both main comparisons treats items as CheckableData.
   */
  public final int variant;

  public ItemDiffCallback2(int i) {
    super();
    this.variant = i;
  }

  /**
   * Content rule for CheckableData variants: 3, 26 and 27 compare whole wrappers with areEqual, 20
   * and 28 compare derived keys, and 19, 22, 24 and the default compare only the wrapped data, so
   * a change in the checked flag alone leaves contents equal here.
   */
  public final boolean compareTrackItems(CheckableData checkableData, CheckableData checkableData2) {
    switch (this.variant) {
      case 3:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 19:
        return EffectUtils.areEqual(checkableData.data, checkableData2.data);
      case 20:
        // Captions match on their time range alone: a range from 1000 to 2500 against another from
        // 1000 to 2500 is equal content whatever else the captions hold, while 1000 to 2600 is a
        // change.
        return ((CaptionsEditingState) checkableData.data).captionsData.endTime == ((CaptionsEditingState) checkableData2.data).captionsData.endTime && ((CaptionsEditingState) checkableData.data).captionsData.startTime == ((CaptionsEditingState) checkableData2.data).captionsData.startTime;
      case 22:
        return EffectUtils.areEqual(checkableData.data, checkableData2.data);
      case 24:
        return EffectUtils.areEqual(checkableData.data, checkableData2.data);
      case 26:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 27:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 28:
        // Compared through intValue, so boxed values of different Number types match when equal,
        // e.g. Integer 5 and Long 5.
        return ((Number) checkableData.data).intValue() == ((Number) checkableData2.data).intValue();
      default:
        return EffectUtils.areEqual(checkableData.data, checkableData2.data);
    }
  }

  /**
   * Content rule for ListUIData variants 10 to 13: 10 and 12 match on effectId, 11 on nameResId,
   * and 13, through the default branch, on effectType.
   */
  public final boolean compareEffectItems(ListUIData listUIData, ListUIData listUIData2) {
    Object obj = listUIData.data;
    Object obj2 = listUIData2.data;
    switch (this.variant) {
      case 10:
        return EffectUtils.areEqual(((PhotoEditorActionEffect) obj).effectId, ((PhotoEditorActionEffect) obj2).effectId);
      case 11:
        return ((EditorAction) obj).nameResId == ((EditorAction) obj2).nameResId;
      case 12:
        return EffectUtils.areEqual(((PhotoEditorActionEffect) obj).effectId, ((PhotoEditorActionEffect) obj2).effectId);
      default:
        return ((PhotoEditorActionEffectType) obj).effectType == ((PhotoEditorActionEffectType) obj2).effectType;
    }
  }

  /**
   * Albums have equal content only when they are the same instance, unlike compareSameObjects,
   * which uses areEqual. Two distinct but equal Album objects are therefore the same item with
   * changed content, and since variants 8 and 14 have no payload case, that item is rebound in
   * full.
   */
  public final boolean compareEntries(Album album, Album album2) {
    switch (this.variant) {
      case 8:
        return album == album2;
      default:
        return album == album2;
    }
  }

  public final Object changePayloadFor(CheckableData checkableData, CheckableData checkableData2) {
    // z records whether the checked flag flipped; it is the only input that decides each payload
    // below.
    boolean z = checkableData.checked != checkableData2.checked;
    switch (this.variant) {
      case 19:
        if (z) {
          return true;
        }
        return null;
      case 20:
        if (z) {
          // Variant 20 always returns a two-element list, never null: a checked flip gives [true,
          // false], anything else gives [false, false].
          return MathUtils.asList(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
        }
        boolean playing = ((CaptionsEditingState) checkableData.data).isPlaying;
        return MathUtils.asList(new Boolean[]{Boolean.FALSE, Boolean.FALSE});
      case 22:
        if (z) {
          return true;
        }
        return null;
      case 24:
        if (z) {
          return true;
        }
        return null;
      case 28:
        if (z) {
          return true;
        }
        return null;
      default:
        // getChangePayload routes variant 29 here: Boolean true when the flag flipped, otherwise
        // null.
        if (z) {
          return true;
        }
        return null;
    }
  }

  @Override
  public final Object getChangePayload(Object old, Object data) {
    Object changePayloadFor;
    switch (this.variant) {
      case 1:
        return ((TrackState) old).isPlaying != ((TrackState) data).isPlaying ? true : null;
      case 5:
        return ((ActionItem) old).isEnabled() != ((ActionItem) data).isEnabled() ? true : null;
      case 7:
        // Variant 7 passes the new resource itself as the payload when its validation result
        // changed.
        return ((GalleryResource) old).getValidationResult() != ((GalleryResource) data).getValidationResult() ? (GalleryResource) data : null;
      case 10:
        return ((ListUIData) old).checked != ((ListUIData) data).checked ? true : null;
      case 18:
        // Two flags computed separately: playing changed, then downloading state changed. If only
        // playback toggled the payload is [true, false]; a list is returned even when neither
        // changed.
        return MathUtils.asList(new Boolean[]{((AutoCutTrackState) old).isPlaying != ((AutoCutTrackState) data).isPlaying, !EffectUtils.areEqual(((AutoCutTrackState) old).downloadingState, ((AutoCutTrackState) data).downloadingState)});
      case 19:
        changePayloadFor = changePayloadFor((CheckableData) old, (CheckableData) data);
        return changePayloadFor;
      case 20:
        changePayloadFor = changePayloadFor((CheckableData) old, (CheckableData) data);
        return changePayloadFor;
      case 21:
        return ((CaptionsLanguageItem) old).isSelected != ((CaptionsLanguageItem) data).isSelected ? true : null;
      case 22:
        changePayloadFor = changePayloadFor((CheckableData) old, (CheckableData) data);
        return changePayloadFor;
      case 24:
        changePayloadFor = changePayloadFor((CheckableData) old, (CheckableData) data);
        return changePayloadFor;
      case 28:
        changePayloadFor = changePayloadFor((CheckableData) old, (CheckableData) data);
        return changePayloadFor;
      case 29:
        changePayloadFor = changePayloadFor((CheckableData) old, (CheckableData) data);
        return changePayloadFor;
      default:
        return null;
    }
  }

  /**
   * Variant 15 counts resources as the same only when both the album and the validation result
   * match. Variant 7 matches on the album alone.
   */
  @Override
  public final boolean areItemsTheSame(Object old, Object data) {
    // Most variants identify items by full equality; 9 and 23 compare int values, and the wrapper
    // variants delegate to compareGenericItems, compareSimpleItems or compareSameObjects.
    switch (this.variant) {
      case 0:
        return EffectUtils.areEqual((IntSpan) old, (IntSpan) data);
      case 1:
        return EffectUtils.areEqual((TrackState) old, (TrackState) data);
      case 2:
        return EffectUtils.areEqual((PipAction) old, (PipAction) data);
      case 3:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      case 4:
        return EffectUtils.areEqual((CheckableGalleryResource) old, (CheckableGalleryResource) data);
      case 5:
        return EffectUtils.areEqual((ActionItem) old, (ActionItem) data);
      case 6:
        return EffectUtils.areEqual((CheckableArEffect) old, (CheckableArEffect) data);
      case 7:
        return EffectUtils.areEqual(((GalleryResource) old).getAlbum(), ((GalleryResource) data).getAlbum());
      case 8:
        return compareSameObjects((Album) old, (Album) data);
      case 9:
        return ((Number) old).intValue() == ((Number) data).intValue();
      case 10:
        return compareSimpleItems((ListUIData) old, (ListUIData) data);
      case 11:
        return compareSimpleItems((ListUIData) old, (ListUIData) data);
      case 12:
        return compareSimpleItems((ListUIData) old, (ListUIData) data);
      case 13:
        return compareSimpleItems((ListUIData) old, (ListUIData) data);
      case 14:
        return compareSameObjects((Album) old, (Album) data);
      case 15:
        return EffectUtils.areEqual(((ImageGalleryResource) old).album, ((ImageGalleryResource) data).album) && ((ImageGalleryResource) old).validationResult == ((ImageGalleryResource) data).validationResult;
      case 16:
        return EffectUtils.areEqual((Effect) old, (Effect) data);
      case 17:
        return EffectUtils.areEqual((InterestData) old, (InterestData) data);
      case 18:
        return EffectUtils.areEqual((AutoCutTrackState) old, (AutoCutTrackState) data);
      case 19:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      case 20:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      case 21:
        return EffectUtils.areEqual((CaptionsLanguageItem) old, (CaptionsLanguageItem) data);
      case 22:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      case 23:
        return ((Number) old).intValue() == ((Number) data).intValue();
      case 24:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      case 25:
        return EffectUtils.areEqual((Draft) old, (Draft) data);
      case 26:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      case 27:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      case 28:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
      default:
        return compareGenericItems((CheckableData) old, (CheckableData) data);
    }
  }

  @Override
  public final boolean areContentsTheSame(Object old, Object data) {
    // For many variants contents are judged on a narrower key than full equality: a source id,
    // URI, order, name and id, path and title, track id, language or creation timestamp, so
    // changes to other fields do not mark the item as changed.
    switch (this.variant) {
      case 0:
        // Track items match on the track id and category items on the category id. A track paired
        // with a category, or any other item type, is never equal.
        return (!(old instanceof TrackItem) || !(data instanceof TrackItem)) ? (!(old instanceof CategoryItem) || !(data instanceof CategoryItem)) ? false : ((CategoryItem) old).category.id == ((CategoryItem) data).category.id : EffectUtils.areEqual(((TrackItem) old).track.id, ((TrackItem) data).track.id);
      case 1:
        return EffectUtils.areEqual(((TrackState) old).source.id, ((TrackState) data).source.id);
      case 2:
        return EffectUtils.areEqual((PipAction) old, (PipAction) data);
      case 3:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      case 4:
        return EffectUtils.areEqual(((CheckableGalleryResource) old).data.getSourceUri(), ((CheckableGalleryResource) data).data.getSourceUri());
      case 5:
        return ((ActionItem) old).getOrder() == ((ActionItem) data).getOrder();
      case 6:
        // Variant 6 needs both the effect name and the numeric id to match; the same id with a
        // renamed effect counts as changed.
        return EffectUtils.areEqual(((CheckableArEffect) old).getArEffect().getName(), ((CheckableArEffect) data).getArEffect().getName()) && ((CheckableArEffect) old).getArEffect().getId() == ((CheckableArEffect) data).getArEffect().getId();
      case 7:
        // Variant 7 content also includes the validation result, the same field its payload
        // reports.
        return EffectUtils.areEqual(((GalleryResource) old).getSourceUri(), ((GalleryResource) data).getSourceUri()) && ((GalleryResource) old).getValidationResult() == ((GalleryResource) data).getValidationResult();
      case 8:
        return compareEntries((Album) old, (Album) data);
      case 9:
        return ((Number) old).intValue() == ((Number) data).intValue();
      case 10:
        return compareEffectItems((ListUIData) old, (ListUIData) data);
      case 11:
        return compareEffectItems((ListUIData) old, (ListUIData) data);
      case 12:
        return compareEffectItems((ListUIData) old, (ListUIData) data);
      case 13:
        return compareEffectItems((ListUIData) old, (ListUIData) data);
      case 14:
        return compareEntries((Album) old, (Album) data);
      case 15:
        return EffectUtils.areEqual(((ImageGalleryResource) old).sourceUri, ((ImageGalleryResource) data).sourceUri);
      case 16:
        return EffectUtils.areEqual(((Effect) old).getPath(), ((Effect) data).getPath()) && EffectUtils.areEqual(((Effect) old).getTitle(), ((Effect) data).getTitle());
      case 17:
        return EffectUtils.areEqual((InterestData) old, (InterestData) data);
      case 18:
        return EffectUtils.areEqual(((AutoCutTrackState) old).autoCutTrack.trackId, ((AutoCutTrackState) data).autoCutTrack.trackId);
      case 19:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      case 20:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      case 21:
        return ((CaptionsLanguageItem) old).captionsLanguage == ((CaptionsLanguageItem) data).captionsLanguage;
      case 22:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      case 23:
        return ((Number) old).intValue() == ((Number) data).intValue();
      case 24:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      case 25:
        // Drafts count as unchanged when their creation timestamps are equal, whatever else each
        // Draft holds.
        return ((Draft) old).creationTimestampMs == ((Draft) data).creationTimestampMs;
      case 26:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      case 27:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      case 28:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
      default:
        return compareTrackItems((CheckableData) old, (CheckableData) data);
    }
  }

  /**
   * Identity rule for CheckableData variants. Variant 19 checks the wrapped data and the checked
   * flag as two separate tests; every other branch compares the whole wrappers with areEqual.
   */
  public final boolean compareGenericItems(CheckableData checkableData, CheckableData checkableData2) {
    switch (this.variant) {
      case 3:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 19:
        return EffectUtils.areEqual(checkableData.data, checkableData2.data) && checkableData.checked == checkableData2.checked;
      case 20:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 22:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 24:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 26:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 27:
        return EffectUtils.areEqual(checkableData, checkableData2);
      case 28:
        return EffectUtils.areEqual(checkableData, checkableData2);
      default:
        return EffectUtils.areEqual(checkableData, checkableData2);
    }
  }

  /**
   * Every branch gives the same result, full areEqual on the ListUIData wrappers, so variants 10
   * to 13 share one identity rule.
   */
  public final boolean compareSimpleItems(ListUIData listUIData, ListUIData listUIData2) {
    switch (this.variant) {
      case 10:
        return EffectUtils.areEqual(listUIData, listUIData2);
      case 11:
        return EffectUtils.areEqual(listUIData, listUIData2);
      case 12:
        return EffectUtils.areEqual(listUIData, listUIData2);
      default:
        return EffectUtils.areEqual(listUIData, listUIData2);
    }
  }

  /**
   * Identity by areEqual for variants 8 and 14, paired with compareEntries, which needs the very
   * same instance for equal content.
   */
  public final boolean compareSameObjects(Album album, Album album2) {
    switch (this.variant) {
      case 8:
        return EffectUtils.areEqual(album, album2);
      default:
        return EffectUtils.areEqual(album, album2);
    }
  }
}
