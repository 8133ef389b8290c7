package reporting;

import org.json.JSONObject;

/**
 * Where the mask analytics events go: an event name and its JSON body. The SDK registers
 * NoOpReporter, which drops them.
 */
public interface ResourceCache {
    void report(String eventName, JSONObject body);
}
