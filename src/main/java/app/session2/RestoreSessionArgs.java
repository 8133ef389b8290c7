/*
 * Bundles a Stack named session, a force-restore flag and the screen to enter from. equals,
 * hashCode and toString all use these three fields, so two instances with equal fields compare and
 * hash alike.
 */
package app.session2;

import app.camera2.AppScreen;

import java.util.Stack;

import app.editor4.EffectUtils;

public final class RestoreSessionArgs {
   public final Stack session;
   public final boolean forceRestore;
   public final AppScreen entryPoint;

   public RestoreSessionArgs(Stack session, boolean forceRestore, AppScreen entryPoint) {
      EffectUtils.checkParameterNotNull(entryPoint, "entryPoint");
      this.session = session;
      this.forceRestore = forceRestore;
      this.entryPoint = entryPoint;
   }

   @Override
   public final String toString() {
      return "RestoreSessionArgs(session=" + this.session + ", forceRestore=" + this.forceRestore + ", entryPoint=" + this.entryPoint + ")";
   }

   @Override
   public final int hashCode() {
      // session may be null here. Only entryPoint is checked in the constructor, while equals
      // compares session null-safely.
      int result = this.session != null ? this.session.hashCode() : 0;
      // Example: with a null session and forceRestore true, the result so far is 0 * 31 + 1 = 1,
      // and the next line gives 1 * 31 plus the hash of entryPoint.
      result = result * 31 + (this.forceRestore ? 1 : 0);
      result = result * 31 + this.entryPoint.hashCode();
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RestoreSessionArgs)) {
         return false;
      } else {
         RestoreSessionArgs args = (RestoreSessionArgs)other;
         if (!EffectUtils.areEqual(this.session, args.session)) {
            return false;
         } else if (this.forceRestore != args.forceRestore) {
            return false;
         } else {
            // entryPoint is compared by reference, unlike session, which goes through areEqual.
            return this.entryPoint == args.entryPoint;
         }
      }
   }
}
