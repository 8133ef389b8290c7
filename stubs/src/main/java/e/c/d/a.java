/*
 * Stand-in for the neural-net runtime that the graph builders of com.fenriro.tech.demo.nn are written
 * against (an outside engine): it keeps the graph its callers build (operands, their places in the
 * shared buffer, the layers in order with their settings). Nothing is computed.
 */
package e.c.d;

/** The runtime's log. */
public final class a {
    private a() {
    }

    public static void d(String message) {
        android.util.Log.d("nn", message);
    }
}
