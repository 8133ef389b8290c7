package support;

import kotlin.Function;

/**
 * An object that wraps a Kotlin function (Kotlin's FunctionAdapter under the name FunctionObserver uses):
 * two wrappers are equal when their delegates are.
 */
public interface FunctionDelegateHolder {
    Function getDelegate();
}
