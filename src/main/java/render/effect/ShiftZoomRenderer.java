/*
 * GL ES 3 renderer whose vertex shader passes positions and texture coordinates straight through.
 * The fragment shader, picked by kind, slides or zooms the image over the duration, with duration
 * and direction written into the source as literals.
 */
package render.effect;

import android.util.Size;

import com.fenriro.sdk.core.effects.BaseRenderer;

import app.editor4.p0_2;

public final class ShiftZoomRenderer extends BaseRenderer {
   public ShiftZoomRenderer(boolean forward, int duration, Size size, int kind) {
      // Shift: uv shrinks by 1/1.05 to leave a margin and then moves by x/2, where x runs from
      // -0.05 to 0 forward or from 0.05 to 0 backward as iTime goes from 0 to duration. For
      // example, duration 4, forward, iTime 2 gives x -0.025 and a shift of -0.0125. Zoom: the
      // divisor runs from 1.0 to 1.1 forward and from 1.1 to 1.0 backward.
      super("#version 300 es\n    in vec4 position;\n    in vec2 texCoord;\n    out vec2 texCoordVarying;\n\n    void main()\n    {\n        gl_Position = position;\n        texCoordVarying = texCoord;\n    }\n", kind != 1 ? "#version 300 es\n    precision highp float;\n\n    uniform float iTime;\n    uniform sampler2D iChannel0;\n\n    in vec2 texCoordVarying;\n    out vec4 frag_color;\n\n    void main()\n    {\n    \n        float timeShift = " + duration + ".0;\n        float directionMove = " + (forward ? 1 : -1) + ".0;\n        float shiftMax = 5.0 / 100.0;\n        float pos = iTime / timeShift * shiftMax;\n        float x = directionMove > 0.0 ? pos - shiftMax : shiftMax - pos;\n        vec2 shift = vec2(x / 2.0, 0.0);\n        vec2 uv = (texCoordVarying - 0.5) / (1.0 + shiftMax) + 0.5;\n        frag_color = texture(iChannel0, uv + shift);\n    }\n" : "#version 300 es\n    precision highp float;\n\n    uniform float iTime;\n    uniform sampler2D iChannel0;\n\n    in vec2 texCoordVarying;\n    out vec4 frag_color;\n\n    void main()\n    {\n    \n        float timeMove = " + duration + ".0;\n        float directionMove = " + (forward ? 1 : -1) + ".0;\n        float zoomMax = 10.0 / 100.0;\n        float zoomStart = directionMove > 0.0 ? 1.0 : 1.0 + zoomMax;   \n        float zoom = iTime / timeMove * zoomMax;\n        vec2 uv = (texCoordVarying - 0.5) / (zoomStart + directionMove * zoom) + 0.5;\n        frag_color = texture(iChannel0, uv);\n    }\n", size);
      p0_2.x(size, "preferredSize");
   }
}
