/*
 * Describes a shape mask as an operation. It builds the mask's image path from a folder prefix,
 * the path and the id. It also supplies a GLSL snippet that samples the mask on its own texture
 * unit and uses the mask to choose each pixel's colour. The isCamera flag set in the constructor
 * decides which of two snippets is returned.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.shape;

import android.graphics.Bitmap;

public class Shape implements IShape {
	private static final String TAG = "Shape";

	private String path, fullPath;

	private int id, textureId;
	private boolean isCamera;

	public Shape(String path, String fullPath, int id, int textureId, boolean isCamera) {
		this.id = id;
		this.fullPath = fullPath;
		this.path = path;
		this.textureId = textureId;
		this.isCamera = isCamera;
	}

	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getShaderContent() {
		// Sampler name is built from textureId, so textureId must match the texture unit the shapes'
		// mask is bound to.
		String tex = "inputImageTexture" + textureId;
		// Both snippets assume the shader they are inserted into declares channelR, texel, coordX
		// and coordY. In camera mode a red channel above 0.5 shows the source image, and elsewhere
		// texel keeps what earlier shader code left.
		if (isCamera) {
			return "channelR=texture2D(" + tex + ", textureCoordinate).r;" + "if(channelR>0.5){texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}\n";
		} else {
			// First patternTexel is mixed with texel by splitV: 0 keeps texel and 1 keeps the
			// pattern. Then a red channel below 0.5 shows the source, and the rest shows the mixed
			// pattern.
			return "channelR=texture2D(" + tex + ", textureCoordinate).r;\n" +
					"patternTexel=splitV*patternTexel+texel*(1.0-splitV);\n" +
					"if(channelR<0.5){texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}else{texel=patternTexel;}\n";
		}
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public int getStartTextureId() {
		// Reported as the unit the mask is expected on, matching the sampler suffix that
		// getShaderContent builds.
		return textureId;
	}

	@Override
	public String[] getTexturePaths() {
		// Both prefixes are the same string, so the texture path and getThumbPath name the same
		// file, e.g. path "a/" with id 3 gives thumbs/shapes/a/3.jpg.
		return new String[] {TEXTURE_PATH + path + id + ".jpg"};
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getThumbPath() {
		return THUMB_PATH + path + id + ".jpg";
	}

}
