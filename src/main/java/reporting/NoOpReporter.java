/*
 * One shared instance with a private constructor. report ignores both the name and the body.
 */
package reporting;

import org.json.JSONObject;

/** A ResourceCache that drops every event. */
public final class NoOpReporter implements ResourceCache {
    public static final NoOpReporter INSTANCE = new NoOpReporter();

    private NoOpReporter() {
    }

    @Override
    public void report(String eventName, JSONObject body) {
    }
}
