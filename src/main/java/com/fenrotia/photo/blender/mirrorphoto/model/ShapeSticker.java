/*
 * Plain holder whose three fields stay null until their setters run; nothing here checks or copies
 * what is set.
 */
package com.fenrotia.photo.blender.mirrorphoto.model;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

import java.util.ArrayList;

/**
 * One downloaded sticker category: its name, its preview image URL and its stickers.
 */
public class ShapeSticker {
	private String categoryName;
	private String categoryImage;
	private ArrayList<IOperation> stickers;

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryImage() {
		return categoryImage;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this category's
	 * stickers.
	 */
	public ArrayList<IOperation> getStickers() {
		return stickers;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryImage(String categoryImage) {
		this.categoryImage = categoryImage;
	}

	public void setStickers(ArrayList<IOperation> stickers) {
		this.stickers = stickers;
	}
}
