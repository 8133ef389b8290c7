#version 300 es
precision mediump float;
// Second text pass, full size: colours the first pass's text and strokes (s_tex: r text, g inner
// stroke, b outer stroke, drawn at 90% size in the middle) over the background, with two shadows of
// the whole outlined text, the text's colour running from text_color_up to text_color_down below
// text_gradient_indent, and an offset copy of the inner stroke over the text.
in vec2 vTexCoord;
uniform sampler2D s_tex;
uniform vec4 stroke1_color;
uniform vec4 stroke2_color;
uniform vec4 background_color;
uniform vec4 text_color_up;
uniform vec4 text_color_down;
uniform vec4 shadow1_color;
uniform vec4 shadow1_params; // distance (pixels), angle (radians), blur (pixels)
uniform vec4 shadow2_color;
uniform vec4 shadow2_params;
uniform vec4 stroke1_over_text_color;
uniform vec2 pixel_step;
uniform float text_gradient_indent;
uniform float stroke1_over_text_angle_rad;
uniform float stroke1_over_text_dist;
out vec4 fragColor;

// The first pass's output at this full-size point, offset by pixels; nothing outside its 90% area.
vec4 layers(vec2 offset) {
    vec2 uv = (vTexCoord - 0.05 + offset * pixel_step) / 0.9;
    if (uv.x < 0.0 || uv.y < 0.0 || uv.x > 1.0 || uv.y > 1.0) return vec4(0.0);
    return texture(s_tex, uv);
}

// Coverage of the outlined text cast as a shadow: moved by distance at angle, softened by blur.
float shadow(vec4 params) {
    vec2 offset = -params.x * vec2(cos(params.y), sin(params.y));
    float blur = min(params.z, 8.0);
    if (blur < 1.0) return layers(offset).b;
    float sum = 0.0;
    float count = 0.0;
    float n = floor(blur);
    for (float y = -n; y <= n; y += 1.0) {
        for (float x = -n; x <= n; x += 1.0) {
            sum += layers(offset + vec2(x, y)).b;
            count += 1.0;
        }
    }
    return sum / count;
}

// Premultiplied "over": top drawn over bottom with coverage a.
vec4 over(vec4 bottom, vec4 color, float a) {
    vec4 top = vec4(color.rgb * color.a, color.a) * a;
    return top + bottom * (1.0 - top.a);
}

void main() {
    vec4 here = layers(vec2(0.0));
    vec4 result = vec4(background_color.rgb * background_color.a, background_color.a);
    result = over(result, shadow2_color, shadow(shadow2_params));
    result = over(result, shadow1_color, shadow(shadow1_params));
    result = over(result, stroke2_color, here.b);
    result = over(result, stroke1_color, here.g);
    float indent = text_gradient_indent * pixel_step.y;
    float down = clamp((1.0 - vTexCoord.y - indent) / max(1.0 - indent, 0.001), 0.0, 1.0);
    result = over(result, mix(text_color_up, text_color_down, down), here.r);
    vec2 overOffset = -stroke1_over_text_dist * vec2(cos(stroke1_over_text_angle_rad), sin(stroke1_over_text_angle_rad));
    result = over(result, stroke1_over_text_color, here.r * layers(overOffset).g);
    fragColor = result;
}
