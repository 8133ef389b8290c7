/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.fenriro.sdk.ve.data;

public final class EditorDataHolder {
}
