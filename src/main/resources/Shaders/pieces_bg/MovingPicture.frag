uniform sampler2D m_Texture;
uniform float m_progress;
uniform vec2 m_PanFrom;
uniform vec2 m_PanTo;
uniform float m_WaveAmplitude;
uniform float m_WaveCount;
varying vec2 texCoord;

void main() {
    vec2 uv = texCoord * 0.85 + mix(m_PanFrom, m_PanTo, clamp(m_progress, 0.0, 1.0));
    // Ripples move down the picture, WaveCount full periods over the animation.
    uv.x += sin(uv.y * 40.0 + m_progress * 6.2831853 * m_WaveCount) * m_WaveAmplitude;
    gl_FragColor = texture2D(m_Texture, clamp(uv, 0.0, 1.0));
}
