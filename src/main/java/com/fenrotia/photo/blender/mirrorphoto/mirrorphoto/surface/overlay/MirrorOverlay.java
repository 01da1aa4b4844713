package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.overlay;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

/**
 * The photo under a mirror: a quad over the whole surface, so textureCoordinate spans 0..1 and the
 * mirror operation folds it into one cell and samples the crop sX, sY, fW, fH that MirrorGLSV sets.
 */
public class MirrorOverlay extends OpenGLOverlay {
	/** The mirror body declares s and t and sets texel; the plain crop is only the start value. */
	public static final String SHADER_MIRROR_FRAG_TEMPLATE = "precision mediump float;\n" +
			" varying vec2 textureCoordinate;\n" +
			" uniform sampler2D inputImageTexture;\n" +
			OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER +
			"void main() {\n" +
			" texel = texture2D(inputImageTexture, vec2(sX+textureCoordinate.s*fW, sY+textureCoordinate.t*fH)).rgb;\n" +
			" alpha = 1.0;\n" +
			OpenGLESConstants.SHADER_BODY_PLACER +
			" gl_FragColor = vec4(texel, alpha);\n}\n";

	/**
	 * The path, display size and texture unit go unchanged to OpenGLOverlay.
	 */
	public MirrorOverlay(String path, int displayWidth, int displayHeight, int textureUnit) {
		super(path, displayWidth, displayHeight, textureUnit);
		// The quad always fills the surface; panning goes through sX and sY instead.
		enableTranslate = false;
		// Rotating or shrinking the quad would uncover the surface beside it, so both stay off as
		// well.
		enableRotate = false;
		enableScale = false;
	}

	@Override
	protected String getFragmentShader() {
		// Returned with its header and body placeholders still unreplaced.
		return SHADER_MIRROR_FRAG_TEMPLATE;
	}
}
