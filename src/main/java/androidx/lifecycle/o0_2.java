/*
 * Owner contract exposing its lifecycle registry through B().
 */
package androidx.lifecycle;

public interface o0_2 {
   LifecycleRegistry B();
}
