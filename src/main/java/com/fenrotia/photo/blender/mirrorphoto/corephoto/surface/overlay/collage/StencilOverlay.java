/*
 * Draws a texture region but keeps only pixels whose alpha reaches the threshold iValue, less a
 * small tolerance. The image to draw is handed in with updateBitmap and only uploaded on the next
 * load. That upload first deletes the previous mask texture, so repeated loads reuse one GL name
 * slot. setIValue stores the threshold and updateParams sends it to the shader.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class StencilOverlay extends OpenGLOverlay {

    private static final String TAG = "StencilOverlay";
    public static String SHADER_EDIT_FRAG_TEMPLATE =
            "precision mediump float;\n"
                    + " varying vec2 textureCoordinate;\n"
                    + " uniform sampler2D inputImageTexture;\n"
                    + " uniform float iValue;\n"
                    + OpenGLESConstants.HEADERS
                    + OpenGLESConstants.SHADER_HEAD_PLACER
                    + "void main() { \n"
                    + "\tfloat coordX= sX+ textureCoordinate.s*fW;\n"
                    + "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
                    + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
                    + " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
                    + OpenGLESConstants.SHADER_BODY_PLACER
                    + " if(iValue-alpha<0.00195){gl_FragColor= vec4(texel, alpha);}else{discard;} \n"
                    + "}\n";

    private Bitmap bitmap;
    /**
     * GL name of the uploaded image; it starts at 0, which glDeleteTextures ignores.
     */
    private int maskTexture;
    /**
     * Threshold in the alpha range 0..1.
     */
    private float iValue;

    public StencilOverlay(int textureId) {
        super("", 0, 0, textureId);
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    @Override
    public void load() {
        // Nothing uploads until updateBitmap is called; the bitmap is not recycled, so the caller
        // keeps ownership. The mask of the previous load is deleted first.
        if(bitmap!=null) {
            // Deleted before the new upload so each load leaves only one texture allocated.
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            maskTexture = OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
        }
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "iValue"), iValue);
    }

    @Override
    public void updateWH(int width, int height) {
        // Only stores sizes; no texture or ratio work happens here.
        displayWidth = width;
        displayHeight = height;
        imageHeight = width;
        imageWidth = height;
    }

    public void setIValue(float v) {
        iValue =  v;
    }

    public void updateBitmap(Bitmap bitmap) {
        // Stored only; the upload happens on the next load.
        this.bitmap = bitmap;
    }
}
