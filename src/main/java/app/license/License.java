/*
 * An immutable value that holds every entitlement read from a license: two analytics switches, an
 * optional date window, face AR settings, a set of post-processing effect ids, an optional URL
 * string and a run of feature booleans. LicenseParser builds it in one constructor call, and
 * LicenseSession keeps the result and reads it, for example to choose which init event to send.
 * equals, hashCode and toString each cover all 21 fields in declaration order, so a new field must
 * be added to all three and to the constructor.
 */
package app.license;

import app.enumnames.EnumNameHelper;

import java.util.Set;

import app.editor4.EffectUtils;

public final class License {
    /**
     * From the top-level "stats" key, false when absent; gates whether the photo-editor init event
     * is sent.
     */
    public final boolean collectStats;
    /**
     * Gates whether the general editor init event is sent; true only from a veSdk object's
     * "collectAnalytics" or from the "*" wildcard.
     */
    public final boolean collectVEAnalytics;
    /**
     * Null when the license has no "time_bomb" object.
     */
    public final TimeBombInfo timeBombInfo;
    /**
     * True when "enterprise" is true, or when a "features" key exists and the photo editor does
     * not restrict face AR to itself.
     */
    public final boolean supportsFaceAR;
    /**
     * Defaults to 1 when "max_faces" is missing or not held as an Integer.
     */
    public final int maxFaces;
    /**
     * Set of Long effect ids; hashCode calls its hashCode with no null check, so it must never be
     * null.
     */
    public final Set postProcessingEffects;
    /**
     * Taken from "ar_cloud_url"; null when that key is missing or not a string.
     */
    public final String alveVoUrl;
    public final boolean supportsPip;
    /**
     * True when the license lists no platforms, or when its platform list contains "Android" in
     * any letter case.
     */
    public final boolean isPlatformSupported;
    public final boolean supportsFHD;
    public final boolean supportsBgSeparation;
    public final boolean supportsVeSdk;
    public final boolean supportsPlaybackApi;
    public final boolean supportsExportApi;
    public final boolean supportsClosedCaptions;
    public final boolean supportsAutoCut;
    public final boolean supportsMusicLibrary;
    /**
     * Set by the mere presence of the zalvaza key, whatever its value.
     */
    public final boolean supportsZalvaza;
    public final boolean supportsPhotoEditor;
    /**
     * When true, the parser also clears supportsFaceAR unless the license is enterprise.
     */
    public final boolean faceARonlyForPhotoEditor;
    public final boolean supportsNorraDor;

    /**
     * Arguments follow field order. The parser passes its zalvaza flag as the 14th boolean,
     * right before supportsPhotoEditor.
     */
    public License(boolean z, boolean z2, TimeBombInfo timeBombInfo, boolean z3, int i, Set set, String str, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, boolean z11, boolean z12, boolean z13, boolean z14, boolean z15, boolean z16, boolean z17) {
        this.collectStats = z;
        this.collectVEAnalytics = z2;
        this.timeBombInfo = timeBombInfo;
        this.supportsFaceAR = z3;
        this.maxFaces = i;
        this.postProcessingEffects = set;
        this.alveVoUrl = str;
        this.supportsPip = z4;
        this.isPlatformSupported = z5;
        this.supportsFHD = z6;
        this.supportsBgSeparation = z7;
        this.supportsVeSdk = z8;
        this.supportsPlaybackApi = z9;
        this.supportsExportApi = z10;
        this.supportsClosedCaptions = z11;
        this.supportsAutoCut = z12;
        this.supportsMusicLibrary = z13;
        this.supportsZalvaza = z14;
        this.supportsPhotoEditor = z15;
        this.faceARonlyForPhotoEditor = z16;
        this.supportsNorraDor = z17;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof License)) {
            return false;
        }
        License license = (License) obj;
        // Primitive fields are compared with ==, and the three object fields go through
        // EffectUtils.areEqual.
        return this.collectStats == license.collectStats && this.collectVEAnalytics == license.collectVEAnalytics && EffectUtils.areEqual(this.timeBombInfo, license.timeBombInfo) && this.supportsFaceAR == license.supportsFaceAR && this.maxFaces == license.maxFaces && EffectUtils.areEqual(this.postProcessingEffects, license.postProcessingEffects) && EffectUtils.areEqual(this.alveVoUrl, license.alveVoUrl) && this.supportsPip == license.supportsPip && this.isPlatformSupported == license.isPlatformSupported && this.supportsFHD == license.supportsFHD && this.supportsBgSeparation == license.supportsBgSeparation && this.supportsVeSdk == license.supportsVeSdk && this.supportsPlaybackApi == license.supportsPlaybackApi && this.supportsExportApi == license.supportsExportApi && this.supportsClosedCaptions == license.supportsClosedCaptions && this.supportsAutoCut == license.supportsAutoCut && this.supportsMusicLibrary == license.supportsMusicLibrary && this.supportsZalvaza == license.supportsZalvaza && this.supportsPhotoEditor == license.supportsPhotoEditor && this.faceARonlyForPhotoEditor == license.faceARonlyForPhotoEditor && this.supportsNorraDor == license.supportsNorraDor;
    }

    @Override
    public final int hashCode() {
        // Folds each field into the running value by adding it and then multiplying by 31, with
        // booleans counted as 1 or 0 and a null reference as 0. For example, collectStats true and
        // collectVEAnalytics false give 31, then (31 + 0) * 31 = 961. Overflow wraps silently as
        // int arithmetic.
        int hashCode = (this.collectStats ? 1 : 0) * 31;
        int hashCode2 = (hashCode + (this.collectVEAnalytics ? 1 : 0)) * 31;
        TimeBombInfo timeBombInfo = this.timeBombInfo;
        int hashCode3 = (hashCode2 + (timeBombInfo == null ? 0 : timeBombInfo.hashCode())) * 31;
        // maxFaces is added as its raw int value between two multiplications by 31.
        int hashCode4 = ((hashCode3 + (this.supportsFaceAR ? 1 : 0)) * 31 + this.maxFaces) * 31;
        int hashCode5 = (this.postProcessingEffects.hashCode() + hashCode4) * 31;
        String str = this.alveVoUrl;
        int hashCode6 = (hashCode5 + (str == null ? 0 : str.hashCode())) * 31;
        int hashCode7 = (hashCode6 + (this.supportsPip ? 1 : 0)) * 31;
        int hashCode8 = (hashCode7 + (this.isPlatformSupported ? 1 : 0)) * 31;
        int hashCode9 = (hashCode8 + (this.supportsFHD ? 1 : 0)) * 31;
        int hashCode10 = (hashCode9 + (this.supportsBgSeparation ? 1 : 0)) * 31;
        int hashCode11 = (hashCode10 + (this.supportsVeSdk ? 1 : 0)) * 31;
        int hashCode12 = (hashCode11 + (this.supportsPlaybackApi ? 1 : 0)) * 31;
        int hashCode13 = (hashCode12 + (this.supportsExportApi ? 1 : 0)) * 31;
        int hashCode14 = (hashCode13 + (this.supportsClosedCaptions ? 1 : 0)) * 31;
        int hashCode15 = (hashCode14 + (this.supportsAutoCut ? 1 : 0)) * 31;
        int hashCode16 = (hashCode15 + (this.supportsMusicLibrary ? 1 : 0)) * 31;
        int hashCode17 = (hashCode16 + (this.supportsZalvaza ? 1 : 0)) * 31;
        int hashCode18 = (hashCode17 + (this.supportsPhotoEditor ? 1 : 0)) * 31;
        int hashCode19 = (hashCode18 + (this.faceARonlyForPhotoEditor ? 1 : 0)) * 31;
        return hashCode19 + (this.supportsNorraDor ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Builds "License(collectStats=..., ...". The builder, the last flag and the closing
        // parenthesis are then passed to EnumNameHelper.appendAndBuild to produce the string.
        return EnumNameHelper.appendAndBuild(new StringBuilder("License(collectStats=").append(this.collectStats)
                .append(", collectVEAnalytics=").append(this.collectVEAnalytics)
                .append(", timeBombInfo=").append(this.timeBombInfo)
                .append(", supportsFaceAR=").append(this.supportsFaceAR)
                .append(", maxFaces=").append(this.maxFaces)
                .append(", postProcessingEffects=").append(this.postProcessingEffects)
                .append(", alveVoUrl=").append(this.alveVoUrl)
                .append(", supportsPip=").append(this.supportsPip)
                .append(", isPlatformSupported=").append(this.isPlatformSupported)
                .append(", supportsFHD=").append(this.supportsFHD)
                .append(", supportsBgSeparation=").append(this.supportsBgSeparation)
                .append(", supportsVeSdk=").append(this.supportsVeSdk)
                .append(", supportsPlaybackApi=").append(this.supportsPlaybackApi)
                .append(", supportsExportApi=").append(this.supportsExportApi)
                .append(", supportsClosedCaptions=").append(this.supportsClosedCaptions)
                .append(", supportsAutoCut=").append(this.supportsAutoCut)
                .append(", supportsMusicLibrary=").append(this.supportsMusicLibrary)
                .append(", supportsZalvaza=").append(this.supportsZalvaza)
                .append(", supportsPhotoEditor=").append(this.supportsPhotoEditor)
                .append(", faceARonlyForPhotoEditor=").append(this.faceARonlyForPhotoEditor)
                .append(", supportsNorraDor="), this.supportsNorraDor, ")");
    }
}
