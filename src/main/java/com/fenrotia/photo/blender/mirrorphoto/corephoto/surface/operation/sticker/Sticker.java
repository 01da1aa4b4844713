/*
 * Holds one sticker image as an operation, taking its image path, full path and category data in
 * the constructor. Of the stored values, only the full path and the image path are handed back.
 * The image path serves as both the single texture path and the thumbnail path. No shader code is
 * supplied, and the start texture unit is 0.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.sticker;

import android.graphics.Bitmap;

public class Sticker implements ISticker {
	private static final String TAG = "Sticker";

	private String path, fullPath, categoryName, categoryImageUrl;
	private int index;

	public Sticker(String categoryName, String categoryImageUrl, String imagePath, String fullPath, int index) {
		this.categoryImageUrl = categoryImageUrl;
		this.categoryName = categoryName;
		path = imagePath;
		this.index = index;
		this.fullPath = fullPath;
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
		return fullPath;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public int getStartTextureId() {
		return 0;
	}

	@Override
	public String[] getTexturePaths() {
		return new String[] {path};
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getThumbPath() {
		return path;
	}
}
