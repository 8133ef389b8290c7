package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** kotlinx.coroutines' main dispatcher under a short name: a is Dispatchers.Main. */
public abstract class q_2 {

    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
