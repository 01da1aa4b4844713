/*
 * Applies colour adjustments to a whole image with a fixed fragment shader: brightness, contrast
 * and saturation first, then colour balance, then vignette. The constructor turns off translate,
 * rotate and scale so the overlay stays in place. Callers store values with setParams, and those
 * values reach the GPU only when updateParams runs. updateParams lets the base class set its
 * uniforms first, then uploads each value by uniform name.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class AdjustOverlay extends OpenGLOverlay {
	/**
	 * The head and body placeholders stay in the template so GLSL can be spliced in. coordX and
	 * coordY map the quad's coordinates into the window given by sX, sY, fW and fH, and alpha is
	 * read from the same point as texel.
	 */
	public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n " +
			"varying vec2 textureCoordinate;\n " +
			"uniform sampler2D inputImageTexture;\n" +
			OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER +
			" uniform float brightness; \n uniform float contrast;\n" +
			" uniform float saturation;\n " +
			"uniform float vignette;\n " +
			"uniform float redShift;\n " +
			"uniform float greenShift;\n " +
			"uniform float blueShift;\n" +
			OpenGLESConstants.SHADER_PART_METHOD_CSB +
			OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE +
			OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE +
			"void main() { \n" +
			"\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
			"\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
			" texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
			" alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
			OpenGLESConstants.SHADER_BODY_PLACER +
			" texel = doContrastSaturationBrightness(texel, brightness,saturation,contrast);\n texel = doColorBalance(texel, redShift, " +
			"greenShift, blueShift);\n texel = doVignette(texel, vignette); \n gl_FragColor= vec4(texel, alpha); \n}\n";
	/**
	 * The three factors start at 1, and vignette and the colour shifts start at 0, until setParams
	 * replaces them.
	 */
	private float brightness = 1f, contrast = 1f, saturation = 1f, vignette = 0, redShift = 0, greenShift = 0, blueShift = 0;

	public AdjustOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
		super(imagePath, displayWidth, displayHeight, textureId);
		enableTranslate = false;
		enableRotate = false;
		enableScale = false;
	}

	@Override
	protected String getFragmentShader() {
		return SHADER_EDIT_FRAG_TEMPLATE;
	}

	/**
	 * Only stores the values; the shader sees them at the next updateParams.
	 */
	public void setParams(float brightness, float contrast, float saturation, float vignette, float redShift, float greenShift, float blueShift) {
		this.brightness = brightness;
		this.contrast = contrast;
		this.saturation = saturation;
		this.vignette = vignette;
		this.redShift = redShift;
		this.greenShift = greenShift;
		this.blueShift = blueShift;
	}

	@Override
	protected void updateParams() {
		super.updateParams();
		// Locations are looked up on every call. A name the compiled program lacks returns -1, and
		// GL ignores uniform writes to location -1.
		int pBright = GLES20.glGetUniformLocation(mProgram, "brightness");
		GLES20.glUniform1f(pBright, brightness);

		int pContrast = GLES20.glGetUniformLocation(mProgram, "contrast");
		GLES20.glUniform1f(pContrast, contrast);

		int pSaturation = GLES20.glGetUniformLocation(mProgram, "saturation");
		GLES20.glUniform1f(pSaturation, saturation);

		int pVignette = GLES20.glGetUniformLocation(mProgram, "vignette");
		GLES20.glUniform1f(pVignette, vignette);

		int pRedShift = GLES20.glGetUniformLocation(mProgram, "redShift");
		GLES20.glUniform1f(pRedShift, redShift);

		int pGreenShift = GLES20.glGetUniformLocation(mProgram, "greenShift");
		GLES20.glUniform1f(pGreenShift, greenShift);

		int pBlueShift = GLES20.glGetUniformLocation(mProgram, "blueShift");
		GLES20.glUniform1f(pBlueShift, blueShift);
	}
}
