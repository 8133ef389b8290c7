/*
 * Tests an object by casting the result of p1_2.H.a on it to Boolean.
 */
package app.garnerex;

import androidx.lifecycle.p1_2;
import java.util.function.Predicate;

public final class BooleanPredicate implements Predicate {
    @Override
    public final boolean test(Object obj){
        return (Boolean)p1_2.H.a(obj);
    }
}
