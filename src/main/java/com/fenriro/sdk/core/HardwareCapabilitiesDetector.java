/*
 * Maps the running device to a PerformanceClass through a chain of lookups that stops at the first
 * hit. The chain checks model, board, device or hardware names, then SoC vendor and number inside
 * Build.HARDWARE, then GPU family and number inside the GL renderer string, and last a fallback on
 * the natively reported ABI and the core count. Every match is a case-insensitive substring test,
 * so a key also matches any longer name that contains it. The native library is loaded in a static
 * initializer before getAbi can run. The tables are HashMaps, so when several keys match one
 * string, iteration order decides which one wins.
 */
package com.fenriro.sdk.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import player.PerformanceClass;

public abstract class HardwareCapabilitiesDetector {

    /**
     * Each key is tested as a substring of HARDWARE, BOARD, DEVICE and MODEL.
     */
    public final static HashMap<String, PerformanceClass> modelTiers;

    static {
        modelTiers = new HashMap<>();
        modelTiers.put("SM-A105F", PerformanceClass.PERF_C3_MEDIUM);

        modelTiers.put("SM-J260F", PerformanceClass.PERF_C1_LOWEST);
        modelTiers.put("Redmi 6A", PerformanceClass.PERF_C1_LOWEST);

        modelTiers.put("exynos7580", PerformanceClass.PERF_C0_NOT_SUPPORTED);
        modelTiers.put("a5xelte", PerformanceClass.PERF_C0_NOT_SUPPORTED);
        modelTiers.put("SM-A510F", PerformanceClass.PERF_C0_NOT_SUPPORTED);
    }

    /**
     * A pair matches when both of its halves appear in Build.HARDWARE. For example, "exynos9810"
     * contains "exynos" and "9810" and yields PERF_C4_HIGH.
     */
    public final static HashMap<Pair<String, String>, PerformanceClass> socTiers;

    static {
        socTiers = new HashMap<>();

        socTiers.put(new Pair<>("exynos", "8895"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("exynos", "9810"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("exynos", "9820"), PerformanceClass.PERF_C4_HIGH);

        socTiers.put(new Pair<>("exynos", "1280"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("exynos", "1330"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("exynos", "1380"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("exynos", "1480"), PerformanceClass.PERF_C4_HIGH);

        socTiers.put(new Pair<>("exynos", "2100"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("exynos", "2200"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("exynos", "2400"), PerformanceClass.PERF_C4_HIGH);

        socTiers.put(new Pair<>("exynos", "990"), PerformanceClass.PERF_C5_HIGHEST);

        socTiers.put(new Pair<>("kirin", "970"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("kirin", "980"), PerformanceClass.PERF_C4_HIGH);
        socTiers.put(new Pair<>("kirin", "990"), PerformanceClass.PERF_C5_HIGHEST);
    }

    public final static HashMap<Pair<String, String>, PerformanceClass> gpuTiers;

    static {
        gpuTiers = new HashMap<>();
        // Every number gets its own key: Adreno 512 to 639 map to high and 640 to 750 inclusive to
        // highest. For example, "Adreno (TM) 640" contains "adreno" and "640".
        for (int i = 512; i < 640; ++i)
            gpuTiers.put(new Pair<>("adreno", Integer.toString(i)), PerformanceClass.PERF_C4_HIGH);

        for (int i = 640; i <= 750; ++i)
            gpuTiers.put(new Pair<>("adreno", Integer.toString(i)), PerformanceClass.PERF_C5_HIGHEST);

        gpuTiers.put(new Pair<>("mali", "g78"), PerformanceClass.PERF_C5_HIGHEST);
        gpuTiers.put(new Pair<>("mali", "g710"), PerformanceClass.PERF_C5_HIGHEST);
        gpuTiers.put(new Pair<>("mali", "g715"), PerformanceClass.PERF_C5_HIGHEST);
        gpuTiers.put(new Pair<>("mali", "g720"), PerformanceClass.PERF_C5_HIGHEST);
    }

    static {
        System.loadLibrary("native-core-sdk");
    }

    private static native DeviceAbi getAbi();

    /**
     * Returns false for a null or empty s, and returns true for a non-empty s with no substrings.
     * Both sides are lowercased with the English locale so that the device language cannot change
     * the result.
     */
    public static boolean containsAllIgnoreCase(String s, String... substr) {
        if (TextUtils.isEmpty(s)) return false;
        final String sLowered = s.toLowerCase(Locale.ENGLISH);
        for (String sub : substr) {
            if (!sLowered.contains(sub.toLowerCase(Locale.ENGLISH))) return false;
        }
        return true;
    }

    /**
     * Returns the tier of the first pair, in map iteration order, whose two halves both occur in
     * field, or null when field is null or nothing matches.
     */
    public static PerformanceClass findTierByPair(String field, HashMap<Pair<String, String>, PerformanceClass> tiers) {
        if (field != null) {
            for (Map.Entry<Pair<String, String>, PerformanceClass> tier : tiers.entrySet()) {
                if (containsAllIgnoreCase(field, tier.getKey().first, tier.getKey().second)) {
                    return tier.getValue();
                }
            }
        }
        return null;
    }

    public static PerformanceClass detectTier(String renderer) {
        final DeviceAbi abi = getAbi();
        final int cores = Runtime.getRuntime().availableProcessors();
        final StringBuilder sb = new StringBuilder("Hardware info:");
        sb.append("\n\tBOARD = ").append(Build.BOARD);
        sb.append("\n\tHARDWARE = ").append(Build.HARDWARE);
        sb.append("\n\tDEVICE = ").append(Build.DEVICE);
        sb.append("\n\tMODEL = ").append(Build.MODEL);
        sb.append("\n\tMANUFACTURER = ").append(Build.MANUFACTURER);
        sb.append("\n\tBRAND = ").append(Build.BRAND);
        sb.append("\n\tABI = ").append(abi);
        sb.append("\n\tCores = ").append(cores);
        // renderer must not be null, because String.concat throws on a null argument.
        sb.append("\n\tRenderer = ".concat(renderer));

        Log.d("HardwareCapabilities", sb.toString());

        // model tiers
        PerformanceClass tier = null;

        for (Map.Entry<String, PerformanceClass> entry : modelTiers.entrySet()) {
            // A key hits if it occurs in any of the four Build fields, and the first hit ends the
            // loop.
            if (containsAllIgnoreCase(Build.HARDWARE, entry.getKey())
                    || containsAllIgnoreCase(Build.BOARD, entry.getKey())
                    || containsAllIgnoreCase(Build.DEVICE, entry.getKey())
                    || containsAllIgnoreCase(Build.MODEL, entry.getKey())) {
                tier = entry.getValue();
                break;
            }
        }

        if (tier != null) return tier;

        // Soc tiers
        tier = findTierByPair(Build.HARDWARE, socTiers);
        if (tier != null) return tier;

        // GPU tiers
        tier = findTierByPair(renderer, gpuTiers);
        if (tier != null) return tier;

        // ABI fallback, by position of the ABI in DeviceAbi
        switch (abi.ordinal()) {
            // With 8 or more cores this ordinal gives medium, otherwise low; for example, 6 cores
            // give PERF_C2_LOW.
            case 1:
                return cores >= 8 ? PerformanceClass.PERF_C3_MEDIUM : PerformanceClass.PERF_C2_LOW;
            case 2:
            case 3:
                return PerformanceClass.PERF_C1_LOWEST;
            // Fewer than 4 cores means unsupported and 8 or more means low, so only 4 to 7 cores
            // go on to read /proc/cpuinfo.
            case 0:
                if (cores < 4) return PerformanceClass.PERF_C0_NOT_SUPPORTED;
                if (cores >= 8) return PerformanceClass.PERF_C2_LOW;

                boolean detected8ARMv8 = false;
                try (Scanner sc = new Scanner(new File("/proc/cpuinfo"))) {
                    while (sc.hasNextLine()) {
                        final String line = sc.nextLine().toLowerCase(Locale.ENGLISH);
                        // A line counts as 64-bit ARM when it mentions cpu, architecture and an 8,
                        // as in "CPU architecture: 8", or when it mentions processor together with
                        // aarch64.
                        if ((line.contains("cpu") && line.contains("architecture") && line.contains("8"))
                                || (line.contains("processor") && line.contains("aarch64"))) {
                            detected8ARMv8 = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or scanning the file is logged and treated as not
                    // ARMv8.
                    Log.e("HardwareCapabilities", "Cannot detect cpu architecture!", e);
                    detected8ARMv8 = false;
                }

                // Four to seven cores with an ARMv8 line give the lowest supported tier; without
                // one, the device is unsupported.
                return detected8ARMv8 ? PerformanceClass.PERF_C1_LOWEST : PerformanceClass.PERF_C0_NOT_SUPPORTED;
            default:
                // Any ordinal other than 0 to 3 is unsupported.
                return PerformanceClass.PERF_C0_NOT_SUPPORTED;
        }
    }

    /** Same as detectTier (the player's hardware detector calls it under this name). */
    public static PerformanceClass c(String renderer) {
        return detectTier(renderer);
    }
}
