package app.license;

/**
 * Where the editors' analytics reporters hand their events: the licence session, which sends them
 * through the licence library when the licence allows it (LicenseSession.sendEvent).
 */
public interface AnalyticsTransport {
}
