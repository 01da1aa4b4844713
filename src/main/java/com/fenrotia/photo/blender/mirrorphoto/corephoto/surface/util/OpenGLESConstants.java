package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util;

/**
 * Shader templates and parts. Overlays splice operation headers at SHADER_HEAD_PLACER (global scope)
 * and operation code at SHADER_BODY_PLACER (inside main, after texel and alpha are sampled); camera
 * overlays first put the coordinate code for their camera at SHADER_PART_PLACER. Placers are GLSL
 * comments, so one that is left in does no harm.
 */
public class OpenGLESConstants {
    /**
     * Splicing replaces these exact strings, trailing newline included.
     */
    public static final String SHADER_HEAD_PLACER = "/*__HEAD__*/\n";
    public static final String SHADER_BODY_PLACER = "/*__BODY__*/\n";
    /**
     * Replaced in the camera template before sampling, so coordX and coordY exist when texel is
     * read.
     */
    public static final String SHADER_PART_PLACER = "/*__PART__*/\n";
    /**
     * Sits inside blurPixel's inner loop, so its code runs once per tap and can use diffH and
     * diffV.
     */
    public static final String SHADER_PART_PLACER2 = "/*__PART2__*/\n";

    /**
     * Declarations every fragment template shares: the crop (sX, sY, fW, fH), the samplers of units
     * 1 to 7 and the working texel and alpha.
     */
    public static final String HEADERS = " uniform float sX;\n uniform float sY;\n uniform float fW;\n uniform float fH;\n"
            + " uniform sampler2D inputImageTexture1;\n uniform sampler2D inputImageTexture2;\n"
            + " uniform sampler2D inputImageTexture3;\n uniform sampler2D inputImageTexture4;\n"
            + " uniform sampler2D inputImageTexture5;\n uniform sampler2D inputImageTexture6;\n"
            + " uniform sampler2D inputImageTexture7;\n vec3 texel;\n float alpha;\n";

    /**
     * Camera frames arrive in the sensor's landscape layout: the back camera is turned 90 degrees,
     * the front one 270 degrees and mirrored.
     */
    public static final String SHADER_PART_FOR_BACK_CAMERA = "float coordY= 1.0 - sX - textureCoordinate.s*fW;\n"
            + "float coordX= sY + textureCoordinate.t*fH;\n";
    /**
     * As the back camera part, with coordX also flipped, which mirrors the frame. With sX = sY = 0
     * and fW = fH = 1, coordinate (0, 0) samples (0, 1) on the back camera and (1, 1) on the front
     * one.
     */
    public static final String SHADER_PART_FOR_FRONT_CAMERA = "float coordY= 1.0 - sX - textureCoordinate.s*fW;\n"
            + "float coordX= 1.0 - sY - textureCoordinate.t*fH;\n";

    /** brt scales, sat mixes with the luma, con mixes with mid grey; (1, 1, 1) leaves c unchanged. */
    public static final String SHADER_PART_METHOD_CSB = "vec3 doContrastSaturationBrightness(vec3 c, float brt, float sat, float con){\n"
            + " vec3 b = c * brt;\n"
            + " vec3 l = vec3(dot(b, vec3(0.2125, 0.7154, 0.0721)));\n"
            + " return mix(vec3(0.5), mix(l, b, sat), con);\n}\n";
    /** Darkens towards the corners by v; 0 leaves c unchanged. */
    public static final String SHADER_PART_METHOD_VIGNETTE = "vec3 doVignette(vec3 c, float v){\n"
            + " float d = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + " return c * (1.0 - v * smoothstep(0.25, 0.75, d));\n}\n";
    /**
     * The clamp keeps each channel in 0..1 after the shift.
     */
    public static final String SHADER_PART_METHOD_COLOR_BALANCE = "vec3 doColorBalance(vec3 c, float r, float g, float b){\n"
            + " return clamp(c + vec3(r, g, b), 0.0, 1.0);\n}\n";
    /**
     * 5x5 binomial blur of the camera frame; the camera template declares C (1/256), kernel,
     * deltaH and deltaV, and the overlay puts its coordinate code, offset by diffH/diffV, at
     * SHADER_PART_PLACER2.
     */
    public static final String SHADER_PART_METHOD_BLUR = "vec3 blurPixel(){\n"
            + " kernel[0] = 1.0; kernel[1] = 4.0; kernel[2] = 6.0; kernel[3] = 4.0; kernel[4] = 1.0;\n"
            + " vec3 sum = vec3(0.0);\n"
            + " for (int i = 0; i < 5; i++) {\n"
            + "  for (int j = 0; j < 5; j++) {\n"
            + "   float diffH = float(i - 2) * deltaH;\n"
            + "   float diffV = float(j - 2) * deltaV;\n"
            + SHADER_PART_PLACER2
            + "   sum += texture2D(inputImageTexture, vec2(coordX, coordY)).rgb * kernel[i] * kernel[j] * C;\n"
            + "  }\n }\n"
            + " return sum;\n}\n";

    /** Full-screen quad: textureCoordinate runs from (0, 0) at the top left to (1, 1) at the bottom right. */
    public static final String SHADER_EDIT_VERT = "uniform mat4 uMVPMatrix;\n"
            + "attribute vec4 vPosition;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + " gl_Position = uMVPMatrix * vPosition;\n"
            + " textureCoordinate = vec2((vPosition.x + 1.0) * 0.5, (1.0 - vPosition.y) * 0.5);\n"
            + "}\n";

    /**
     * sX, sY, fW and fH choose the sampled sub-rectangle, e.g. sX = 0.25 and fW = 0.5 map s from
     * 0..1 to 0.25..0.75. Body code may change texel and alpha before they are written.
     */
    public static final String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n"
            + HEADERS + SHADER_HEAD_PLACER
            + "void main() {\n"
            + " float coordX= sX+ textureCoordinate.s*fW;\n"
            + " float coordY= sY+ textureCoordinate.t*fH;\n"
            + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
            + SHADER_BODY_PLACER
            + " gl_FragColor= vec4(texel, alpha);\n}\n";

    /** As the edit template, with s flipped: FBOOverlay turns the quad half a turn. */
    public static final String SHADER_FBO_FRAG_TEMPLATE = "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n"
            + HEADERS + SHADER_HEAD_PLACER
            + "void main() {\n"
            + " float coordX= sX+ (1.0-textureCoordinate.s)*fW;\n"
            + " float coordY= sY+ textureCoordinate.t*fH;\n"
            + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
            + SHADER_BODY_PLACER
            + " gl_FragColor= vec4(texel, alpha);\n}\n";

    /**
     * coordX and coordY are not declared here, so SHADER_PART_PLACER must be replaced by a camera
     * part or the shader fails to compile.
     */
    public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform samplerExternalOES inputImageTexture;\n"
            + HEADERS + SHADER_HEAD_PLACER
            + "void main() {\n"
            + SHADER_PART_PLACER
            + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
            + SHADER_BODY_PLACER
            + " gl_FragColor= vec4(texel, alpha);\n}\n";
}
