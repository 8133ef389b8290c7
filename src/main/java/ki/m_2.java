package ki;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Static helpers of Kotlin's sequences under a short name; each hands on to the library function. */
public abstract class m_2 {

    public static Sequence N0(Sequence sequence, Function1 transform) {
        return SequencesKt.map(sequence, transform);
    }

    public static List R0(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
