/*
 * Loads GLSL fragment shaders from the app assets, pairs each one with a single fixed pass-through
 * vertex shader, and caches the result by name. It also owns three textures, two frame buffers and
 * a frame surface handler, all created in the constructor. Callers get shaders through loadShader
 * and release every GL object at once through close, which also empties the cache.
 */
package app.text2;

import android.content.res.AssetManager;

import app.gl2.GLFrameBuffer;

import com.fenriro.sdk.core.render.gl.GLFrameSurfaceHandler;
import com.fenriro.sdk.core.render.gl.GLShader;
import com.fenriro.sdk.core.render.gl.GLTexture;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ShaderLoader implements Closeable {
    public final AssetManager assetManager;
    public final HashMap shaderCache = new HashMap();
    public final GLFrameBuffer positionBuffer;
    public final GLFrameBuffer texCoordBuffer;
    public GLTexture sourceTexture;
    public GLTexture targetTexture;
    public GLTexture tempTexture;
    public final GLFrameSurfaceHandler frameSurfaceHandler;
    public int pendingFrames = 0;
    public int frameIndex = 0;

    /**
     * Reads the whole stream as UTF-8 text and ends every line with '\n', so "a\r\nb" becomes
     * "a\nb\n" and an empty stream gives "". available() only sizes the builder, and closing the
     * reader closes the stream.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        int available = inputStream.available();
        StringBuilder sb = new StringBuilder(available + 1);
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    @Override
    public final void close() {
        this.sourceTexture.close();
        this.targetTexture.close();
        this.tempTexture.close();
        this.positionBuffer.close();
        this.texCoordBuffer.close();
        this.frameSurfaceHandler.close();
        // Shaders are closed after the other objects, and the cache is then cleared, so a later
        // loadShader builds a new shader.
        for (Map.Entry entry : (Set<Map.Entry>) this.shaderCache.entrySet()) {
            ((GLShader) entry.getValue()).close();
        }
        this.shaderCache.clear();
    }

    public final GLShader loadShader(String name) {
        // A cached name returns the same GLShader instance, so each asset is read only once per
        // name.
        if (this.shaderCache.containsKey(name)) {
            return (GLShader) this.shaderCache.get(name);
        }
        String fragmentSource;
        try {
            fragmentSource = readStream(this.assetManager.open("shaders/".concat(name)));
        } catch (IOException e) {
            // Asset read failures, such as a missing file, come out as an unchecked
            // RuntimeException carrying the IOException message.
            throw new RuntimeException(e.getMessage());
        }
        // The vertex stage copies attribute 0 to gl_Position and attribute 1 to vTexCoord, so
        // fragment shaders read texture coordinates through an input named vTexCoord.
        GLShader shader = new GLShader("#version 300 es\nprecision mediump float;\nlayout (location = 0) in vec3 aPosition;\nlayout (location = 1) in vec2 aTextureCoord;\nout vec2 vTexCoord;\nvoid main() {\n  gl_Position = vec4(aPosition, 1.0);\n  vTexCoord = aTextureCoord;\n}\n", fragmentSource);
        this.shaderCache.put(name, shader);
        return shader;
    }

    public ShaderLoader(AssetManager assetManager) {
        this.assetManager = assetManager;
        this.sourceTexture = new GLTexture();
        this.targetTexture = new GLTexture();
        this.tempTexture = new GLTexture();
        this.positionBuffer = new GLFrameBuffer();
        this.texCoordBuffer = new GLFrameBuffer();
        this.frameSurfaceHandler = new GLFrameSurfaceHandler();
    }
}
