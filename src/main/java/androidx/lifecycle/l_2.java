/*
 * Observer contract with one method per lifecycle callback, each given the owner whose lifecycle
 * changed.
 */
package androidx.lifecycle;

public interface l_2 extends LifecycleObserver {
   void a(o0_2 owner);

   void onDestroy(o0_2 owner);

   void onPause(o0_2 owner);

   void onResume(o0_2 owner);

   void onStart(o0_2 owner);

   void onStop(o0_2 owner);
}
