package player;

public enum PerformanceClass {
    /**
     * Device is extremely low capable
     */
    PERF_C0_NOT_SUPPORTED(Resolution.VGA360, 1),

    /**
     * device is part of the low performance class
     **/
    PERF_C1_LOWEST(Resolution.VGA360, 1),

    /**
     * device is part of the low performance class
     **/
    PERF_C2_LOW(Resolution.VGA360, 2),

    /**
     * device is part of the medium performance class
     **/
    PERF_C3_MEDIUM(Resolution.HD, 3),

    /**
     * device is part of the high performance class
     **/
    PERF_C4_HIGH(Resolution.FHD, 3),

    /**
     * device is part of the highest performance class
     **/

    PERF_C5_HIGHEST(Resolution.FHD, 4);

    /**
     * PlayerFactory sizes the effect player from this. C3 gives HD, and C4 and C5 give FHD.
     */
    public final Resolution effectSize;
    /**
     * Not strictly ordered: C0 and C1 share 1, and C3 and C4 share 3 but differ in size.
     */
    public final int level;

    PerformanceClass(Resolution effectSize, int cameraSuccessPlayStatisticIntervalSec) {
        this.effectSize = effectSize;
        this.level = cameraSuccessPlayStatisticIntervalSec;
    }
}
