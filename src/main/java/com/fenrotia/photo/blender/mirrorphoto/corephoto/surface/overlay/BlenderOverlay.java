/*
 * Renders either a live camera frame or a blend of two still images; the constructor picks the
 * mode. The no-argument constructor gives camera mode and the sized one gives still mode. In still
 * mode setImagePaths must come before load. load decodes both files onto texture units 0 and 7 and
 * computes, for each image, a centred crop matching the display's aspect ratio. updateParams then
 * sends split, blur and both crops, or in camera mode the two delta values. getFragmentShader
 * picks the shader by mode and, for the camera, by facing.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class BlenderOverlay extends OpenGLOverlay {


    /**
     * Both mappings swap axes: the camera's s and t drive the display's coordY and coordX, offset
     * by diffH and diffV. The front form also reverses coordX relative to the back form.
     */
    private static final String SHADER_PART_FOR_FRONT_CAMERA = "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n" +
            "float   coordX= 1.0 - sY - (textureCoordinate.t+diffV)*fH;\n";
    private static final String SHADER_PART_FOR_BACK_CAMERA = "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n" +
            "float coordX= sY+ (textureCoordinate.t+diffV)*fH;\n";
    private static final String TAG = "BlenderOverlay";
    /**
     * Still-mode template. Each image is sampled through its own crop rectangle, with offsets in x
     * and y and scales in z and w. srcTexel comes from inputImageTexture and desTexel from
     * inputImageTexture7. Output alpha is forced to 1.0, and blurPixel returns texel unchanged.
     */
    private static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n " +
            "varying vec2 textureCoordinate;\n " +
            "uniform sampler2D inputImageTexture;\n " +
            "uniform float splitV;\n " +
            "uniform float blurV;\n " +
            "uniform vec4 sampleCoord1;\n " +
            "uniform vec4 sampleCoord2;\n" +
            OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER +
            " vec3 blurPixel(){" +
            "return texel;" +
            "}\n" +
            "void main() { \n" +
            "float s=textureCoordinate.x;\n" +
            "float t=textureCoordinate.y;\n" +
            "float s1=sampleCoord1.x + s*sampleCoord1.z;\n" +
            "float t1=sampleCoord1.y + t*sampleCoord1.w;\n" +
            "float s2=sampleCoord2.x + s*sampleCoord2.z;\n" +
            "float t2=sampleCoord2.y + t*sampleCoord2.w;\n" +
            "vec3 srcTexel=texture2D(inputImageTexture, vec2(s1,t1)).rgb; \n" +
            "vec3 desTexel=texture2D(inputImageTexture7, vec2(s2,t2)).rgb; \n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor= vec4(texel, 1.0); \n}\n";
    /**
     * Camera template. It samples an external OES texture, the kind camera preview frames arrive
     * in, at high precision. deltaV and deltaH come from the setters through updateParams.
     */
    private static String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n precision highp float;\n precision highp int;\n " +
            "varying vec2 textureCoordinate;\n " +
            "uniform samplerExternalOES inputImageTexture;\n " +
            "const highp float C=0.00390625; //1/256 \n " +
            "uniform highp float deltaV;\n " +
            "uniform highp float deltaH;\n " +
            "float kernel[5];\n " +
            "float channelR;\n" +
            OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER +
            OpenGLESConstants.SHADER_PART_METHOD_BLUR +
            "void main() { \n" +
            OpenGLESConstants.SHADER_PART_PLACER +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor= vec4(texel, alpha); \n}\n";
    /**
     * Crops are stored as {x offset, y offset, width scale, height scale}. {0,0,1,1} samples the
     * whole texture until load replaces it.
     */
    private float[] sampleCoord1 = {0, 0, 1, 1};
    private float[] sampleCoord2 = {0, 0, 1, 1};
    private boolean isCamera;
    /**
     * All start at zero. Still mode sends splitV and blurV, and camera mode sends only deltaH and
     * deltaV.
     */
    private float splitV, blurV, deltaH, deltaV;
    private String image1Path;
    private String image2Path;

    public BlenderOverlay() {
        // Camera mode: load reads no files for this instance.
        super("", 2, 0, 0);
        this.isCamera = true;
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    public BlenderOverlay(int displayWidth, int displayHeight) {
        // Still mode. The display size bounds both image decodes and sets the aspect ratio
        // computeFillRatio crops to.
        super(null, displayWidth, displayHeight, 0);
        isCamera = false;
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    /**
     * Finds the largest centred window of the image that has the display's aspect ratio, returned
     * normalized as {sX, sY, fW, fH}. Example: display 1080x1920 and image 1000x1000 give
     * canvasRatio 1.78, which is at least imageRatio 1.0. So realHeight is 1000 and realWidth is
     * 1000*1080/1920 = 562.5. That yields fW 0.5625, fH 1, sX 0.21875 and sY 0.
     */
    private float[] computeFillRatio(float imageWidth, float imageHeight) {
        float realWidth, realHeight;
        // A portrait or square display compares height-to-width ratios and a landscape one
        // compares width-to-height. Either way, the side that limits the fit keeps its full
        // length.
        if (displayHeight >= displayWidth) {
            float canvasRatio = displayHeight / displayWidth;
            float imageRatio = imageHeight / imageWidth;
            if (canvasRatio >= imageRatio) {
                realHeight = imageHeight;
                realWidth = imageHeight * displayWidth / displayHeight;
            } else {
                realWidth = imageWidth;
                realHeight = imageWidth * displayHeight / displayWidth;
            }
        } else {
            float canvasRatio = displayWidth / displayHeight;
            float imageRatio = imageWidth / imageHeight;
            if (canvasRatio >= imageRatio) {
                realWidth = imageWidth;
                realHeight = imageWidth * displayHeight / displayWidth;
            } else {
                realHeight = imageHeight;
                realWidth = imageHeight * displayWidth / displayHeight;
            }
        }
        float fW = realWidth / imageWidth;
        float fH = realHeight / imageHeight;

        // Centres the window by splitting the unused margin evenly on both sides.
        float sX = (1 - fW) / 2;
        float sY = (1 - fH) / 2;
        Utils.printLog(TAG, "sX:" + sX + " sY:" + sY + " fW:" + fW + " fH:" + fH);
        return new float[]{sX, sY, fW, fH};
    }

    /**
     * Left empty: this overlay's crops come from computeFillRatio in load instead.
     */
    @Override
    protected void computeRatio() {
    }


    @Override
    protected String getFragmentShader() {
        String shader;
        if (isCamera) {
            shader = SHADER_CAMERA_FRAG_TEMPLATE;
            // The front camera takes the front mapping; any other id takes the back mapping. The choice
            // is read when the shader is built, so switching camera needs a new program.
            int cameraId = CfManager.getInstance().getCameraId();
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Both placeholders are filled: the first with the shared constants' mapping, the
                // second with this class's diffH/diffV mapping.
                shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA).replace(OpenGLESConstants.SHADER_PART_PLACER2,
                        SHADER_PART_FOR_FRONT_CAMERA);
            } else {
                shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA).replace(OpenGLESConstants.SHADER_PART_PLACER2,
                        SHADER_PART_FOR_BACK_CAMERA);
            }
        } else {
            shader = SHADER_EDIT_FRAG_TEMPLATE;
        }
        return shader;
    }

    @Override
    public void load() {
        // Camera mode does nothing here. A file that fails to decode is skipped, and its crop
        // keeps its previous value.
        if (!isCamera) {
            Bitmap b = AppUtils.readFileBitmap(image1Path, (int) displayWidth, (int) displayHeight);
            if (b != null) {
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0, b);
                sampleCoord1 = computeFillRatio(b.getWidth(), b.getHeight());
                // Recycled once it has been handed to loadTexture and measured.
                b.recycle();
            }
            b = AppUtils.readFileBitmap(image2Path, (int) displayWidth, (int) displayHeight);
            if (b != null) {
                sampleCoord2 = computeFillRatio(b.getWidth(), b.getHeight());
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE7, b);
                b.recycle();
            }
            // Runs after both images, whether or not either decoded.
            initPos();
        }
    }

    /**
     * Each setter only stores its value; the shader sees it at the next updateParams.
     */
    public void setBlurV(float blurV) {
        this.blurV = blurV;
    }

    public void setDeltaH(float pDeltaH) {
        deltaH = pDeltaH;
    }

    public void setDeltaV(float pDeltaV) {
        deltaV = pDeltaV;
    }

    /**
     * Both paths are read by load, so they must be set before it runs.
     */
    public void setImagePaths(String path1, String path2) {
        image1Path = path1;
        image2Path = path2;
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        // The uniforms sent match the template each mode compiles. Locations are looked up each
        // call, and names missing from the program give -1, which GL ignores.
        if (isCamera) {
            int pDeltaV = GLES20.glGetUniformLocation(mProgram, "deltaV");
            GLES20.glUniform1f(pDeltaV, deltaV);
            int pDeltaH = GLES20.glGetUniformLocation(mProgram, "deltaH");
            GLES20.glUniform1f(pDeltaH, deltaH);
        } else {
            int pSplitV = GLES20.glGetUniformLocation(mProgram, "splitV");
            GLES20.glUniform1f(pSplitV, splitV);

            int pBlur = GLES20.glGetUniformLocation(mProgram, "blurV");
            GLES20.glUniform1f(pBlur, blurV);

            int pCoord1 = GLES20.glGetUniformLocation(mProgram, "sampleCoord1");
            GLES20.glUniform4f(pCoord1, sampleCoord1[0], sampleCoord1[1], sampleCoord1[2], sampleCoord1[3]);

            int pCoord2 = GLES20.glGetUniformLocation(mProgram, "sampleCoord2");
            GLES20.glUniform4f(pCoord2, sampleCoord2[0], sampleCoord2[1], sampleCoord2[2], sampleCoord2[3]);
        }
    }
}
