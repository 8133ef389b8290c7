/*
 * Turns an ExportFinished event into a nested analytics property map, and any other event into an
 * empty map. It walks the event's list of exported videos several times: once to label the aspect
 * ratio, then to collect resolutions, count effects, count distinct sources by kind and add up
 * durations. The config is used only to fetch the aspect settings matched against each video.
 * CameraEffectsEventMapper calls this first and adds its own property to the result.
 */
package editor.analytics;

import aspects.CacheConfig;

import app.videoexport.VideoInfo;
import app.videoexport.VideoInfoRange;

import app.effects4.SpeedTimedEffect;

import com.fenriro.sdk.core.effects.SpeedEffectDrawable;
import com.fenriro.sdk.ve.data.EditorAspectSettings;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sequences.MapFactory;

import kotlin.text.StringsKt;

import stats.ViewFinder;

import music.track.MusicTrack;

import kotlin.Pair;

import collections.CollectionUtils;
import collections.ListSearch;
import collections.ListUtils;

import app.editor4.EffectUtils;

import reporting.AnalyticsEvent;
import reporting.EventConverter;

public abstract class BaseEventMapper implements EventConverter {

    /**
     * Supplies buildAspectSettings(), which convert calls again for every exported video.
     */
    public final CacheConfig editor;

    public BaseEventMapper(CacheConfig editor) {
        this.editor = editor;
    }

    @Override
    public Map convert(AnalyticsEvent event) {
        EffectUtils.checkParameterNotNull(event, "event");
        if (event instanceof editor.analytics.ExportFinished) {
            editor.analytics.ExportFinished item = (editor.analytics.ExportFinished) event;
            // Eight top-level keys, filled in order below; ppt_effects and sources hold nested
            // maps.
            Pair[] pairArr = new Pair[8];
            pairArr[0] = new Pair("export_success", Boolean.valueOf(item.exportSuccess));

            // Gets one label per video whose ratio matched a known aspect setting; videos with no
            // match, or with a setting not listed below, add nothing.
            ArrayList likelyAspectRatios = new ArrayList();
            List videoInfo = item.info;

            Iterator iterator5 = videoInfo.iterator();
            while (iterator5.hasNext()) {
                double videoAspect = ((VideoInfo) iterator5.next()).aspectRatio;
                String str = null;
                // first aspect setting whose ratio matches the video's ratio
                Iterable likelyAspectRatio = this.editor.buildAspectSettings().allAspects;

                Iterator iterator8 = likelyAspectRatio.iterator();
                AspectSettings likelyAspect;
                Object obj;

                // Linear search that stops at the first setting within 0.00001 of the video's
                // ratio and leaves obj null when none is close enough; e.g. 1.7777778 and
                // 1.77777776 match, while 1.7777 and 1.7778 do not.
                while(true) {
                    boolean hasNext = iterator8.hasNext();
                    if (!hasNext) {
                        obj = null;
                        break;
                    }
                    obj = iterator8.next();

                    AspectSettings newString = (AspectSettings)obj;
                    double aspectRatio = newString.getAspectRatio().getAspect();
                    if (Math.abs(aspectRatio - videoAspect) < 0.00001d){
                        break;
                    }
                }
                likelyAspect = (AspectSettings)obj;

                // A null match fails every instanceof test, so str stays null and the video is
                // skipped.
                if (likelyAspect instanceof EditorAspectSettings.Original) {
                    str = "original";
                }
                else if (likelyAspect instanceof EditorAspectSettings._16_9) {
                    str = "16x9";
                }
                else if (likelyAspect instanceof EditorAspectSettings._9_16) {
                    str = "9x16";
                }
                else if (likelyAspect instanceof EditorAspectSettings._4_3) {
                    str = "4x3";
                }
                else if (likelyAspect instanceof EditorAspectSettings._4_5) {
                    str = "4x5";
                }

                if (str != null) {
                    likelyAspectRatios.add(str);
                }
            }

            // Only the first labelled video's ratio is reported; it is null when no video matched.
            pairArr[1] = new Pair("aspect_ratio", ListUtils.firstOrNull(likelyAspectRatios));
            ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(videoInfo, 10));
            Iterator iterator6 = videoInfo.iterator();
            while (iterator6.hasNext()) {
                arrayList2.add(((VideoInfo) iterator6.next()).size.toString());
            }
            // As a set, identical resolutions from several videos collapse to one entry.
            pairArr[2] = new Pair("video_resolutions", ListUtils.toSet(arrayList2));

            Pair[] pairArr2 = new Pair[7];
            // Each effect kind is counted by ViewFinder.countOfType with its own numeric code,
            // except speed, which is counted inline below.
            pairArr2[0] = new Pair("visual", ViewFinder.countOfType(1, videoInfo));
            ArrayList list = new ArrayList();
            final Iterator it = videoInfo.iterator();
            while (it.hasNext()) {
                final Iterable it2 = ((VideoInfo) it.next()).effects.speedStack;
                ArrayList arrayList3 = new ArrayList();
                for (final Object next2 : it2) {
                    // Keeps speed effects whose drawable type is 3, gathered across all videos.
                    if (((SpeedEffectDrawable) ((SpeedTimedEffect) next2).drawable).getType() == 3) {
                        arrayList3.add(next2);
                    }
                }
                ListSearch.addAll(arrayList3, list);
            }
            HashSet hashSet = new HashSet();
            ArrayList arrayList4 = new ArrayList();
            for (final Object next3  : list) {
                // HashSet.add returns false for a UUID already seen, so a speed effect that
                // appears in several videos counts once; e.g. UUIDs a, b, a give a count of 2.
                if (hashSet.add(((SpeedEffectDrawable) ((SpeedTimedEffect) next3).drawable).getUuid())) {
                    arrayList4.add(next3);
                }
            }
            pairArr2[1] = new Pair("speed", arrayList4.size());
            pairArr2[2] = new Pair("mask", ViewFinder.countOfType(4, videoInfo));
            pairArr2[3] = new Pair("color", ViewFinder.countOfType(0, videoInfo));
            pairArr2[4] = new Pair("text", ViewFinder.countOfType(7, videoInfo));
            pairArr2[5] = new Pair("sticker", ViewFinder.countOfType(2, videoInfo));
            pairArr2[6] = new Pair("blur", ViewFinder.countOfType(6, videoInfo));
            pairArr[3] = new Pair("ppt_effects", MapFactory.mapOf(pairArr2));

            Pair[] pairArr3 = new Pair[5];
            // Each source count follows one pattern: gather the sources of one kind from every
            // video, keep the first per title, and report how many remain. Camera, gallery and pip
            // use sourcesOfType with codes 1, 2 and 5.
            ArrayList obj2 = new ArrayList();
            for (final Object it4 : videoInfo) {
                ListSearch.addAll(((VideoInfo) it4).sourcesOfType(1), obj2);
            }
            HashSet hashSet2 = new HashSet();
            ArrayList obj23 = new ArrayList();
            for (final Object next22 : obj2) {
                if (hashSet2.add(((VideoInfoRange) next22).title)) {
                    obj23.add(next22);
                }
            }
            pairArr3[0] = new Pair("camera", obj23.size());
            ArrayList obj3 = new ArrayList();
            for (final Object it42 : videoInfo) {
                ListSearch.addAll(((VideoInfo) it42).sourcesOfType(2), obj3);
            }
            HashSet hashSet3 = new HashSet();
            ArrayList obj232 = new ArrayList();
            for (final Object next222 : obj3) {
                if (hashSet3.add(((VideoInfoRange) next222).title)) {
                    obj232.add(next222);
                }
            }
            pairArr3[1] = new Pair("gallery", obj232.size());
            ArrayList obj4 = new ArrayList();
            for (final Object it44 : videoInfo) {
                ListSearch.addAll(((VideoInfo) it44).sourcesOfType(5), obj4);
            }
            HashSet hashSet4 = new HashSet();
            ArrayList obj233 = new ArrayList();
            for (final Object next2222 : obj4) {
                if (hashSet4.add(((VideoInfoRange) next2222).title)) {
                    obj233.add(next2222);
                }
            }
            pairArr3[2] = new Pair("pip", obj233.size());
            ArrayList obj5 = new ArrayList();
            for (final Object it422 : videoInfo) {
                final Iterable it5 = ((VideoInfo) it422).sources;
                ArrayList collection = new ArrayList();
                for (final Object next5 : it5) {
                    // Slideshow sources are picked by their type string, matching SLIDESHOW or
                    // CAMERA_SLIDESHOW in any letter case.
                    if (StringsKt.equals("SLIDESHOW", ((VideoInfoRange) next5).type, true) || StringsKt.equals("CAMERA_SLIDESHOW", ((VideoInfoRange) next5).type, true)) {
                        collection.add(next5);
                    }
                }
                ListSearch.addAll(collection, obj5);
            }
            HashSet hashSet5 = new HashSet();
            ArrayList obj2332 = new ArrayList();
            for (final Object next22222 : obj5) {
                if (hashSet5.add(((VideoInfoRange) next22222).title)) {
                    obj2332.add(next22222);
                }
            }
            pairArr3[3] = new Pair("slideshow", obj2332.size());
            ArrayList obj6 = new ArrayList();
            for (final Object obj7 : videoInfo) {
                ListSearch.addAll(((VideoInfo)obj7).musicEffects, obj6);
            }

            HashSet hashSet6 = new HashSet();
            ArrayList arrayList12 = new ArrayList();
            for (final Object next6 : obj6) {
                // Music tracks are told apart by source URI, so one song used in two videos counts
                // once.
                if (hashSet6.add(((MusicTrack) next6).getSourceUri())) {
                    arrayList12.add(next6);
                }
            }
            pairArr3[4] = new Pair("audio", arrayList12.size());
            pairArr[4] = new Pair("sources", MapFactory.mapOf(pairArr3));

            Iterator iterator = videoInfo.iterator();
            // Sum of every video's export task time; e.g. 1200 ms and 800 ms give 2000 before
            // conversion.
            long j = 0;
            while (iterator.hasNext()) {
                j += ((VideoInfo) iterator.next()).exportTaskDurationMs;
            }
            pairArr[5] = new Pair("export_duration", com.bumptech.glide.c_2.A(j));

            VideoInfo videoInfo2 = (VideoInfo) ListUtils.firstOrNull(videoInfo);
            // Uses only the first video's duration, not a total, and 0 when the list is empty.
            pairArr[6] = new Pair("video_duration", com.bumptech.glide.c_2.A(videoInfo2 != null ? videoInfo2.exportedVideoDurationMs : 0L));

            pairArr[7] = new Pair("video_count", Integer.valueOf(videoInfo.size()));
            return MapFactory.plus(MapFactory.mapOf(pairArr), MapsKt.emptyMap());
        }
        // Events other than ExportFinished carry no base properties.
        return MapsKt.emptyMap();
    }
}
