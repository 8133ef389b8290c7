/*
 * Stand-in for a type of the AR effect engine's scene API (an outside native library): the scene
 * proxies of com.fenriro.sdk.scene name it in their signatures only, and no code of this app calls
 * those proxies, so it has no members.
 */
package com.fenriro.sdk.scene;

public interface Component {
}
