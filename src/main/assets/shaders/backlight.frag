#version 300 es
precision mediump float;
// First text pass: from the one-channel text mask (s_tex) it makes the strokes around the letters.
// r = the text, g = the inner stroke (stroke1_radius pixels around the text),
// b = the outer stroke (stroke2_radius pixels around the inner stroke). pixel_step = 1 / texture size.
in vec2 vTexCoord;
uniform sampler2D s_tex;
uniform float stroke1_radius;
uniform float stroke2_radius;
uniform vec2 pixel_step;
out vec4 fragColor;

// Coverage of the mask within radius pixels of this point (the largest mask value in the disc).
float dilate(float radius) {
    float r = min(radius, 16.0);
    float value = texture(s_tex, vTexCoord).r;
    float n = ceil(r);
    for (float y = -n; y <= n; y += 1.0) {
        for (float x = -n; x <= n; x += 1.0) {
            float d = length(vec2(x, y));
            if (d <= r) {
                float edge = clamp(r - d + 1.0, 0.0, 1.0);
                value = max(value, edge * texture(s_tex, vTexCoord + vec2(x, y) * pixel_step).r);
            }
        }
    }
    return value;
}

void main() {
    float text = texture(s_tex, vTexCoord).r;
    float stroke1 = stroke1_radius > 0.0 ? dilate(stroke1_radius) : text;
    float stroke2 = stroke2_radius > 0.0 ? dilate(stroke1_radius + stroke2_radius) : stroke1;
    fragColor = vec4(text, stroke1, stroke2, stroke2);
}
