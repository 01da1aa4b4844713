/*
 * Draws a textured quad whose fragment shader is built from a template with marker strings from
 * OpenGLESConstants. In camera mode it samples an external camera texture. Otherwise it samples a
 * 2D texture through the source rectangle sX, sY, fW, fH. getFragmentShader picks the template
 * and, for the camera, fills the part marker with front or back camera code. The setters only
 * store fields; splitV, the pattern colour, the isColor flag and the sampler units reach mProgram
 * when updateParams next runs.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class ShapeOverlay extends OpenGLOverlay {

    /**
     * Maps each quad coordinate into the source rectangle: with sX=0.25 and fW=0.5, s=0 reads 0.25
     * and s=1 reads 0.75.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE =
            "precision mediump float;\n"
                    + " varying vec2 textureCoordinate;\n"
                    + " uniform sampler2D inputImageTexture;\n"
                    + OpenGLESConstants.HEADERS
                    + OpenGLESConstants.SHADER_HEAD_PLACER
                    + " uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n vec3 patternTexel; \n float channelR;\n"
                    + "void main() { \n"
                    + "\tfloat coordX= sX+ textureCoordinate.s*fW;\n"
                    + "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
                    + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
                    + " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
                    + OpenGLESConstants.SHADER_BODY_PLACER
                    + " gl_FragColor= vec4(texel, alpha); \n"
                    + "}\n";

    /**
     * Needs the OES extension for samplerExternalOES. Coordinates are not computed here from
     * sX/sY/fW/fH; getFragmentShader replaces SHADER_PART_PLACER with camera-specific code before
     * the text is used.
     */
    public static String SHADER_CAMERA_FRAG_TEMPLATE =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + " varying vec2 textureCoordinate;\n"
                    + " uniform samplerExternalOES inputImageTexture;\n"
                    + OpenGLESConstants.HEADERS
                    + " uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n vec3 patternTexel; \n float channelR;\n"
                    + OpenGLESConstants.SHADER_HEAD_PLACER
                    + "void main() { \n"
                    + OpenGLESConstants.SHADER_PART_PLACER
                    + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
                    + " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
                    + OpenGLESConstants.SHADER_BODY_PLACER
                    + " gl_FragColor= vec4(texel, alpha); \n"
                    + "}\n";

    /**
     * Texture unit that the main sampler reads from in edit mode.
     */
    private static final int FBO_TEXTURE_ID = 3;
    /**
     * Used both as a texture unit and as the suffix of the sampler uniform name.
     */
    private int shapeTextId; // 形状的纹理ID

    private float splitV;
    private float patternRed;
    private float patternGreen;
    private float patternBlue;
    /**
     * Float copy of the colour flag for the shader, always 1.0 or 0.0.
     */
    private float isColorF;
    /**
     * Set only by the camera constructor; it decides the template and whether unit 3 is bound.
     */
    private boolean isCamera;

    public ShapeOverlay(int textureId) {
        super("", 2, 0, 0);
        isCamera = true;
        shapeTextId = textureId;
        // Camera mode clears the translate, rotate and scale flags; the edit constructor leaves
        // them as the base class set them.
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
        // Only camera mode starts at 0.5; edit mode leaves splitV at 0 until setSplitV is called.
        splitV = 0.5f;
    }

    public ShapeOverlay(int w, int h, int textureId) {
        super(null, w, h, 0);
        // The full source rectangle, so coordX equals s and coordY equals t.
        this.sX = 0.0f;
        this.sY = 0.0f;
        this.fW = 1.0f;
        this.fH = 1.0f;
        shapeTextId = textureId;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        // The uniform name is built from the id: id 1 binds "inputImageTexture1" to unit 1. If the
        // program has no such uniform, the location is -1 and GL ignores the call.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture" + shapeTextId), shapeTextId);
        if(!isCamera) {
            // In camera mode this sampler is not set here.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), FBO_TEXTURE_ID);
        }
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "splitV"), splitV);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "patternColor"), patternRed, patternGreen, patternBlue);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isColor"), isColorF);
    }

    @Override
    protected String getFragmentShader() {
        String shader = SHADER_EDIT_FRAG_TEMPLATE;
        if (isCamera) {
            shader = SHADER_CAMERA_FRAG_TEMPLATE;
            // The front camera selects the front-camera coordinate code, any other id the back-camera
            // code; the choice is fixed when the shader is built.
            if (CfManager.getInstance().getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
            } else {
                shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
            }
        }
        return shader;
    }

    /**
     * Components go to the shader as given, so they are expected in the 0..1 range.
     */
    public void setColor(float red, float green, float blue) {
        patternRed = red;
        patternGreen = green;
        patternBlue = blue;
    }

    public void setIsColor(boolean isColor) {
        if (isColor) {
            isColorF = 1.0f;
        } else {
            isColorF = 0.0f;
        }
    }

    /**
     * Stored only; it is uploaded on the next updateParams.
     */
    public void setSplitV(float v) {
        splitV = v;
    }

}
