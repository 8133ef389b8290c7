/*
 * Observer that receives every lifecycle event together with its source owner through a single
 * method.
 */
package androidx.lifecycle;

public interface m0_2 extends LifecycleObserver {
   void b(o0_2 source, Lifecycle.Event event);
}
