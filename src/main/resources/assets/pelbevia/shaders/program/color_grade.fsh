#version 150

// PelbeVia colour grade: every setting of PelbeViaConfig, in the order of the studio's sliders, then the filter.
// At the defaults the picture is left as it is.

uniform sampler2D DiffuseSampler;

uniform float u_Gamma;
uniform float u_Brightness;
uniform float u_Contrast;
uniform float u_Saturation;
uniform float u_Vibrance;
uniform float u_Hue;
uniform float u_Exposure;
uniform float u_Temperature;
uniform float u_Tint;
uniform vec3 u_RGBBalance;
uniform float u_Shadows;
uniform float u_Highlights;
uniform float u_Bloom;
uniform float u_FilterMode;

in vec2 texCoord;

out vec4 fragColor;

const vec3 LUMA = vec3(0.2126, 0.7152, 0.0722);

void main() {
    vec3 color = texture(DiffuseSampler, texCoord).rgb;

    color *= exp2(u_Exposure);
    color += u_Brightness;
    color = (color - 0.5) * u_Contrast + 0.5;
    float luma = dot(color, LUMA);
    color = mix(vec3(luma), color, u_Saturation);
    float chroma = max(color.r, max(color.g, color.b)) - min(color.r, min(color.g, color.b));
    color = mix(vec3(luma), color, 1.0 + u_Vibrance * (1.0 - clamp(chroma, 0.0, 1.0)));

    // Hue shift: rotate the colour about the grey axis
    float angle = radians(u_Hue);
    vec3 axis = vec3(0.57735);
    color = color * cos(angle) + cross(axis, color) * sin(angle) + axis * dot(axis, color) * (1.0 - cos(angle));

    color *= vec3(1.0 + 0.2 * u_Temperature, 1.0, 1.0 - 0.2 * u_Temperature);
    color *= vec3(1.0, 1.0 - 0.2 * u_Tint, 1.0);
    color *= u_RGBBalance;

    luma = dot(color, LUMA);
    color += 0.5 * u_Shadows * (1.0 - smoothstep(0.0, 0.5, luma));
    color += 0.5 * u_Highlights * smoothstep(0.5, 1.0, luma);

    // Bloom: the bright parts of the picture around this pixel, added back as a glow
    vec2 offset = 3.0 / vec2(textureSize(DiffuseSampler, 0));
    vec3 glow = vec3(0.0);
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            glow += max(texture(DiffuseSampler, texCoord + vec2(x, y) * offset).rgb - 0.6, 0.0);
        }
    }
    color += u_Bloom * glow / 10.0;

    color = pow(max(color, 0.0), vec3(1.0 / max(u_Gamma, 0.01)));

    luma = dot(color, LUMA);
    int mode = int(u_FilterMode + 0.5);
    vec3 sepia = vec3(dot(color, vec3(0.393, 0.769, 0.189)), dot(color, vec3(0.349, 0.686, 0.168)), dot(color, vec3(0.272, 0.534, 0.131)));
    if (mode == 1) { // Black & White
        color = vec3(luma);
    } else if (mode == 2) { // Sepia
        color = sepia;
    } else if (mode == 3) { // Vintage: faded, half sepia, darker at the edges
        color = (mix(color, sepia, 0.5) * 0.85 + 0.08) * (1.0 - 0.6 * dot(texCoord - 0.5, texCoord - 0.5));
    } else if (mode == 4) { // Night Vision
        color = vec3(0.1, 1.0, 0.2) * min(luma * 2.0, 1.0);
    } else if (mode == 5) { // Cinematic: teal shadows, orange highlights, letterbox bars
        color = mix(color * vec3(0.9, 1.0, 1.1), color * vec3(1.1, 1.0, 0.85), smoothstep(0.2, 0.8, luma));
        color *= step(abs(texCoord.y - 0.5), 0.42);
    } else if (mode == 6) { // Cool Tone
        color *= vec3(0.9, 1.0, 1.15);
    } else if (mode == 7) { // Warm Tone
        color *= vec3(1.15, 1.0, 0.85);
    }

    fragColor = vec4(clamp(color, 0.0, 1.0), 1.0);
}
