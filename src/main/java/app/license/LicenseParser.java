/*
 * Turns a license JSON string into a License. Top-level keys supply stats, enterprise, face count,
 * URL, platform list and date window. Then exactly one feature profile is chosen: a "veSdk"
 * object, a "veSdk" value of "*", a "veApi" object, or none, in that order of precedence. A
 * "peSdk" object is read last and overrides the photo-editor flags, and it can withdraw general
 * face AR. The parser keeps no state; its only shared value is the constant default effect list.
 */
package app.license;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import math.MathUtils;

public abstract class LicenseParser {
    /**
     * The 34 effect ids granted by the "*" wildcard; they are turned into a Set like any parsed
     * list.
     */
    public static final List defaultEffectIds = MathUtils.asList(new Long[]{101L, 102L, 103L, 104L, 105L, 106L, 107L, 108L, 109L, 110L, 111L, 112L, 113L, 114L, 115L, 116L, 117L, 120L, 121L, 122L, 123L, 124L, 125L, 126L, 127L, 201L, 202L, 301L, 302L, 303L, 304L, 305L, 306L, 307L});

    /**
     * Throws JSONException for malformed text, for a "platforms" value that is not an array, for
     * missing date fields inside "time_bomb", for a playbackApi or exportApi object without
     * "isEnabled", and for effect entries that cannot be read as long values.
     */
    public static License parse(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        boolean optBoolean = jSONObject.optBoolean("stats", false);
        boolean optBoolean2 = jSONObject.optBoolean("enterprise");
        // Only the presence of "features" is checked; its value is never read.
        boolean has = jSONObject.has("features");
        Object opt = jSONObject.opt("max_faces");
        // A value that org.json holds as anything other than Integer, for instance the string "3",
        // falls back to one face.
        Integer i = opt instanceof Integer ? (Integer) opt : null;
        int intValue = i != null ? i.intValue() : 1;
        Object opt2 = jSONObject.opt("ar_cloud_url");
        String str2 = opt2 instanceof String ? (String) opt2 : null;
        boolean has2 = jSONObject.has("platforms");
        boolean z = true;
        // An empty platforms array leaves z false, so the platform counts as unsupported.
        if (has2) {
            JSONArray jSONArray = jSONObject.getJSONArray("platforms");
            int length = jSONArray.length();
            z = false;
            for (int i2 = 0; i2 < length; i2++) {
                if (StringsKt.equals(jSONArray.optString(i2), "Android", true)) {
                    z = true;
                    break;
                }
            }
        }
        boolean z2 = z;
        JSONObject optJSONObject = jSONObject.optJSONObject("time_bomb");
        TimeBombInfo timeBombInfo = null;
        if (optJSONObject != null) {
            Calendar instance = Calendar.getInstance();
            // Clearing the calendar zeroes hour, minute, second and millisecond, so each date is
            // midnight of its day rather than the current time of day.
            instance.clear();
            // JSON months are 1-based and Calendar months are 0-based: "mon_begin": 1 becomes 0,
            // which is January.
            instance.set(optJSONObject.getInt("year_begin"), optJSONObject.getInt("mon_begin") - 1, optJSONObject.getInt("day_begin"));
            Date time = instance.getTime();
            // Reusing the calendar is safe because getTime already returned a separate Date for
            // the start; set replaces year, month and day, and the time fields stay cleared.
            instance.set(optJSONObject.getInt("year_end"), optJSONObject.getInt("mon_end") - 1, optJSONObject.getInt("day_end"));
            Date time2 = instance.getTime();
            EffectUtils.requireNonNullMsg(time, "startDate");
            EffectUtils.requireNonNullMsg(time2, "endDate");
            timeBombInfo = new TimeBombInfo(time, time2);
        }
        TimeBombInfo timeBombInfo2 = timeBombInfo;
        boolean has3 = jSONObject.has("zalvaza");
        // Stays empty unless a branch below reads "ppEffects" or picks the wildcard list.
        Iterable list = EmptyList.INSTANCE;
        JSONObject optObjectOrNull = EditorUtils.optObjectOrNull(jSONObject, "veSdk");
        boolean collectVEAnalytics;
        boolean supportsPhotoEditor;
        boolean supportsPip;
        boolean supportsFHD;
        boolean supportsBgSeparation;
        boolean supportsVeSdk;
        boolean supportsPlaybackApi;
        boolean supportsExportApi;
        boolean supportsClosedCaptions;
        boolean supportsAutoCut;
        boolean supportsMusicLibrary;
        boolean supportsNorraDor;
        // Under a veSdk object each optional flag defaults to false when its key is missing, and
        // keys are read exactly as spelled, so "supportClosedCaptions" differs from "supportsPip".
        // The VE SDK, playback and export flags are always on here, while supportsPhotoEditor can
        // still be turned on by peSdk below.
        if (optObjectOrNull != null) {
            collectVEAnalytics = optObjectOrNull.optBoolean("collectAnalytics", false);
            JSONArray effectsArray = optObjectOrNull.optJSONArray("ppEffects");
            if (effectsArray != null) {
                ArrayList effectIds = new ArrayList();
                list = effectIds;
                int length = effectsArray.length();
                for (int i3 = 0; i3 < length; i3++) {
                    // Inserting at index i3 equals appending, because the list's size is i3 at
                    // that point, so ids keep their JSON order.
                    effectIds.add(i3, Long.valueOf(effectsArray.getLong(i3)));
                }
            }
            supportsPip = optObjectOrNull.optBoolean("supportsPiP", false);
            supportsFHD = optObjectOrNull.optBoolean("supportsFHD", false);
            supportsBgSeparation = optObjectOrNull.optBoolean("supportsBgSeparation", false);
            supportsClosedCaptions = optObjectOrNull.optBoolean("supportClosedCaptions", false);
            supportsAutoCut = optObjectOrNull.optBoolean("supportAutoCut", false);
            supportsMusicLibrary = optObjectOrNull.optBoolean("supportMusicLibrary", false);
            supportsNorraDor = optObjectOrNull.optBoolean("supportsNorraDor", false);
            supportsPhotoEditor = false;
            supportsVeSdk = true;
            supportsPlaybackApi = true;
            supportsExportApi = true;
        } else if (EffectUtils.areEqual(jSONObject.optString("veSdk"), "*")) {
            // wildcard grants the default effect set and most editor features
            list = defaultEffectIds;
            collectVEAnalytics = true;
            supportsPhotoEditor = true;
            supportsPip = true;
            supportsFHD = true;
            supportsBgSeparation = true;
            supportsVeSdk = true;
            supportsPlaybackApi = true;
            supportsExportApi = true;
            // Closed captions, auto cut and music library are the features the wildcard leaves
            // off.
            supportsClosedCaptions = false;
            supportsAutoCut = false;
            supportsMusicLibrary = false;
            supportsNorraDor = true;
        } else {
            // Reached only when "veSdk" is neither an object nor "*", since optString returns a
            // string for any other value.
            JSONObject optObjectOrNull2 = EditorUtils.optObjectOrNull(jSONObject, "veApi");
            if (optObjectOrNull2 != null) {
                JSONObject playbackApi = EditorUtils.optObjectOrNull(optObjectOrNull2, "playbackApi");
                // Playback is on only when a playbackApi object exists and its "isEnabled" is
                // true; an object without "isEnabled" makes parsing throw.
                supportsPlaybackApi = playbackApi != null ? playbackApi.getBoolean("isEnabled") : false;
                JSONObject exportApi = EditorUtils.optObjectOrNull(optObjectOrNull2, "exportApi");
                supportsExportApi = exportApi != null ? exportApi.getBoolean("isEnabled") : false;
                supportsFHD = optObjectOrNull2.optBoolean("supportsFHD", false);
                JSONArray effectsArray = optObjectOrNull2.optJSONArray("ppEffects");
                if (effectsArray != null) {
                    ArrayList effectIds = new ArrayList();
                    list = effectIds;
                    int length = effectsArray.length();
                    for (int i3 = 0; i3 < length; i3++) {
                        effectIds.add(i3, Long.valueOf(effectsArray.getLong(i3)));
                    }
                }
                // The API-only profile turns off every editor feature except playback, export, FHD
                // and the effect list.
                collectVEAnalytics = false;
                supportsPhotoEditor = false;
                supportsBgSeparation = false;
                supportsVeSdk = false;
                supportsAutoCut = false;
                supportsMusicLibrary = false;
                supportsNorraDor = false;
                supportsPip = false;
                supportsClosedCaptions = false;
            } else {
                // No profile at all: every feature flag is off and the effect set stays empty.
                collectVEAnalytics = false;
                supportsPhotoEditor = false;
                supportsPip = false;
                supportsFHD = false;
                supportsBgSeparation = false;
                supportsVeSdk = false;
                supportsPlaybackApi = false;
                supportsExportApi = false;
                supportsClosedCaptions = false;
                supportsAutoCut = false;
                supportsMusicLibrary = false;
                supportsNorraDor = false;
            }
        }
        // A peSdk object enables the photo editor whichever feature profile was chosen above.
        JSONObject optObjectOrNull3 = EditorUtils.optObjectOrNull(jSONObject, "peSdk");
        boolean faceARonlyForPhotoEditor;
        if (optObjectOrNull3 != null) {
            Boolean optBooleanOrNull = EditorUtils.optBooleanOrNull(optObjectOrNull3, "faceARAvailableOnlyForPhotoEditor");
            // A missing or unreadable "faceARAvailableOnlyForPhotoEditor" counts as false.
            faceARonlyForPhotoEditor = optBooleanOrNull != null ? optBooleanOrNull.booleanValue() : false;
            supportsPhotoEditor = true;
            // face AR limited to the photo editor drops the general feature flag
            if (faceARonlyForPhotoEditor) {
                has = false;
            }
        } else {
            faceARonlyForPhotoEditor = false;
        }
        // Enterprise overrides both the features check and the photo-editor restriction. For
        // example, enterprise true together with faceARAvailableOnlyForPhotoEditor true still
        // yields supportsFaceAR true.
        boolean z6 = optBoolean2 ? true : has;
        // Being a Set, it keeps each id once: ppEffects [5, 5, 7] becomes {5, 7}.
        Set set = ListUtils.toSet(list);
        // zalvaza passes by presence alone: "zalvaza": false still enables it.
        return new License(optBoolean, collectVEAnalytics, timeBombInfo2, z6, intValue, set, str2, supportsPip, z2, supportsFHD, supportsBgSeparation, supportsVeSdk, supportsPlaybackApi, supportsExportApi, supportsClosedCaptions, supportsAutoCut, supportsMusicLibrary, has3, supportsPhotoEditor, faceARonlyForPhotoEditor, supportsNorraDor);
    }
}
