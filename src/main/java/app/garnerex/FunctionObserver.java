/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: onChanged hands each value
 * straight to the function. Through FunctionDelegateHolder it also exposes that function, and
 * equals and hashCode go by the function rather than by the wrapper. So two wrappers of the same
 * function compare equal, whatever their ids. That lets LiveData, which looks observers up by
 * equals, match a fresh wrapper against one already registered, as in removeObserver.
 */
package app.garnerex;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import lang.NullChecks;
import support.FunctionDelegateHolder;

public final class FunctionObserver implements androidx.lifecycle.Observer, FunctionDelegateHolder {

        /**
         * Picks a branch in equals and hashCode, but every branch runs the same code, so the id
         * changes neither result.
         */
        public final int id;

        /**
         * The callback is both the observer's action and its identity.
         */
        public final Function1 function;

        /**
         * The id is stored as given, with no range check.
         */
        public FunctionObserver(int n, Function1 function) {
            this.id = n;
            this.function = function;
        }

        @Override
        public final boolean equals(Object o) {
            switch (id) {
                default: {
                    // Both interfaces are required: a plain Observer, or a holder that is not an
                    // Observer, is never equal to this one.
                    boolean flag = o instanceof androidx.lifecycle.Observer;
                    boolean flag1 = false;
                    if (!flag || !(o instanceof FunctionDelegateHolder)) {
                        // Returning false before the cast keeps unrelated objects from throwing
                        // ClassCastException.
                        return flag1;
                    }
                    // Only the two delegates are compared; neither side's id takes part.
                    flag1 = NullChecks.areEqual(this.getDelegate(), ((FunctionDelegateHolder) o).getDelegate());
                    return flag1;
                }
                case 5: {
                    boolean flag2 = o instanceof androidx.lifecycle.Observer;
                    boolean flag3 = false;
                    if (!flag2 || !(o instanceof FunctionDelegateHolder)) {
                        return flag3;
                    }
                    flag3 = NullChecks.areEqual(this.getDelegate(), ((FunctionDelegateHolder) o).getDelegate());
                    return flag3;
                }
                case 4: {
                    boolean flag4 = o instanceof androidx.lifecycle.Observer;
                    boolean flag5 = false;
                    if (!flag4 || !(o instanceof FunctionDelegateHolder)) {
                        return flag5;
                    }
                    flag5 = NullChecks.areEqual(this.getDelegate(), ((FunctionDelegateHolder) o).getDelegate());
                    return flag5;
                }
                case 3: {
                    boolean flag6 = o instanceof androidx.lifecycle.Observer;
                    boolean flag7 = false;
                    if (!flag6 || !(o instanceof FunctionDelegateHolder)) {
                        return flag7;
                    }
                    flag7 = NullChecks.areEqual(this.getDelegate(), ((FunctionDelegateHolder) o).getDelegate());
                    return flag7;
                }
                case 2: {
                    boolean flag8 = o instanceof androidx.lifecycle.Observer;
                    boolean flag9 = false;
                    if (!flag8 || !(o instanceof FunctionDelegateHolder)) {
                        return flag9;
                    }
                    flag9 = NullChecks.areEqual(this.getDelegate(), ((FunctionDelegateHolder) o).getDelegate());
                    return flag9;
                }
                case 1: {
                    boolean flag10 = o instanceof androidx.lifecycle.Observer;
                    boolean flag11 = false;
                    if (!flag10 || !(o instanceof FunctionDelegateHolder)) {
                        return flag11;
                    }
                    flag11 = NullChecks.areEqual(this.getDelegate(), ((FunctionDelegateHolder) o).getDelegate());
                    return flag11;
                }
                case 0: {
                    boolean flag12 = o instanceof androidx.lifecycle.Observer;
                    boolean flag13 = false;
                    if (!flag12 || !(o instanceof FunctionDelegateHolder)) {
                        return flag13;
                    }
                    flag13 = NullChecks.areEqual(this.getDelegate(), ((FunctionDelegateHolder) o).getDelegate());
                    return flag13;
                }
            }
        }

        @Override
        public final Function getDelegate() {
            // Returns the same function that onChanged calls, which is what other wrappers compare
            // against.
            return this.function;
        }

        @Override
        public final int hashCode() {
            switch (id) {
                default: {
                    // Hashes the delegate so that equal wrappers hash alike; a null function
                    // throws NullPointerException here.
                    return this.getDelegate().hashCode();
                }
                case 5: {
                    return this.getDelegate().hashCode();
                }
                case 4: {
                    return this.getDelegate().hashCode();
                }
                case 3: {
                    return this.getDelegate().hashCode();
                }
                case 2: {
                    return this.getDelegate().hashCode();
                }
                case 1: {
                    return this.getDelegate().hashCode();
                }
                case 0: {
                    return this.getDelegate().hashCode();
                }
            }
        }

        @Override
        public final void onChanged(Object object) {
            // The value is not checked: whatever LiveData delivers, null included, reaches the
            // function.
            this.function.invoke(object);
        }

}
