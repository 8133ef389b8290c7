/*
 * Holds four 2D points, a, b, c and d, as eight floats in a plain array and in a direct
 * FloatBuffer in native byte order, which getRenderParams returns. The constructors and set write
 * the array first, then copy it into the buffer and rewind it so readers start at position 0.
 * getRenderParams returns the same buffer on every call, so a later set changes what earlier
 * callers hold. createCopy builds a new instance, with its own array and buffer, from the current
 * array values.
 */
package com.fenriro.sdk.core.effects;

import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import player.Copyable;

public class RectParams implements RenderParamsProvider, Copyable {
    private final float[] mVertexes;
    private final FloatBuffer mFloatBuffer;

    public RectParams() {
        this(0, 0, 0, 0, 0, 0, 0, 0);
    }

    public RectParams(PointF a, PointF b, PointF c, PointF d) {
        this(a.x, a.y, b.x, b.y, c.x, c.y, d.x, d.y);
    }

    public RectParams(int ax, int ay, int bx, int by, int cx, int cy, int dx, int dy) {
        this((float) ax, (float) ay, (float) bx, (float) by, (float) cx, (float) cy, (float) dx, (float) dy);
    }

    public RectParams(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy) {
        mVertexes = new float[8];
        mVertexes[0] = ax;
        mVertexes[1] = ay;
        mVertexes[2] = bx;
        mVertexes[3] = by;
        mVertexes[4] = cx;
        mVertexes[5] = cy;
        mVertexes[6] = dx;
        mVertexes[7] = dy;

        // 8 floats × 4 bytes = 32 bytes. The buffer is direct and in native order so GL calls can
        // read it without conversion.
        mFloatBuffer = ByteBuffer
                .allocateDirect(mVertexes.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewinding after put resets the position from 8 to 0; otherwise a reader would start at
        // the end.
        mFloatBuffer.put(mVertexes).rewind();
    }

    @Override
    public RectParams createCopy() {
        return new RectParams(
                mVertexes[0],
                mVertexes[1],
                mVertexes[2],
                mVertexes[3],
                mVertexes[4],
                mVertexes[5],
                mVertexes[6],
                mVertexes[7]);
    }

    public void set(int ax, int ay, int bx, int by, int cx, int cy, int dx, int dy) {
        set((float) ax, (float) ay, (float) bx, (float) by, (float) cx, (float) cy, (float) dx, (float) dy);
    }

    public void set(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy) {
        mVertexes[0] = ax;
        mVertexes[1] = ay;
        mVertexes[2] = bx;
        mVertexes[3] = by;
        mVertexes[4] = cx;
        mVertexes[5] = cy;
        mVertexes[6] = dx;
        mVertexes[7] = dy;

        // The buffer refill runs under the same lock as getRenderParams.
        synchronized (this) {
            mFloatBuffer.put(mVertexes).rewind();
        }
    }

    @Override
    public synchronized FloatBuffer getRenderParams() {
        return mFloatBuffer;
    }
}
