/*
 * Draws a photo collage on a GL surface as a grid of rectangular cells, one cell per overlay. The
 * current layout gives each index a rectangle as fractions of the surface size, and drawFrame sets
 * a viewport to it, then draws a background fill, the photo and a rounded-corner mask. Overlay i
 * always pairs with layout part i, so list order and part order must agree, and swapping overlays
 * reloads them at their new cell sizes. Adding and loading overlays are posted through queueEvent
 * to run on the render thread. A touch maps to a cell index kept in curIndex, which drawFrame
 * outlines.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.controller.MultiTouchController;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.GeneralFC;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.MaskOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartOverlay;

import java.io.File;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorGLSV extends EditorBaseGLSV {

	/**
	 * Fill drawn behind each cell's photo, recolored to that overlay's background color on every
	 * frame.
	 */
	protected BackgroundOverlay photoBgOverlay;
	protected ILayout curLayout;
	/**
	 * Drawn over each cell to round its corners; updateBackground gives it the same color or
	 * pattern as the surface background.
	 */
	protected MaskOverlay maskOverlay;

	protected float borderWidth, borderRadius;
	/**
	 * Cell chosen by the last touch, or -1 when none; drawFrame outlines it unless a capture is
	 * pending.
	 */
	protected int curIndex;

	public CollageEditorGLSV(Context context) {
		this(context, null);
	}

	public CollageEditorGLSV(Context context, GLSVListener listener) {
		super(context, listener);
		// Starts with a GeneralFC layout built from {1} until setLayout replaces it.
		curLayout = new GeneralFC(new int[] { 1 });

		borderWidth = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_BG_BORDER_WIDTH);
		borderRadius = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_RADIUS, AppConstants.DEFAULT_COLLAGE_BORDER_RADIUS);

		patterns = HelperUtils.loadPatterns(0);

		// No cell is selected until a touch lands on one.
		curIndex = -1;
	}

	/**
	 * A null entry still adds an overlay, with a null path, and getNumOfEmptyOverlays counts it as
	 * empty.
	 */
	public void addOverlays(final File[] files) {
		queueEvent(new Runnable() {
			public void run() {
				if (files == null) {
					return;
				}

				int len = files.length;
				for (int i = 0; i < len; i++) {
					File file = files[i];
					String path = null;
					if (file != null) {
						path = file.getAbsolutePath();
					}
					// Texture units are taken in sequence from the base that onSurfaceCreated
					// sets, one per file.
					int textureId = startTextureId + i;
					RectF rf = curLayout.getViewPort(i);
					// RectF right and bottom are read as the cell's width and height fractions:
					// surWidth 1080 and right 0.5 give a 540-pixel-wide bitmap.
					int bitmapWidth = (int) (surWidth * rf.right);
					int bitmapHeight = (int) (surHeight * rf.bottom);
					PartOverlay overlay = new PartOverlay(path, //
							bitmapWidth, bitmapHeight, textureId);
					overlays.add(overlay);
					// curOverlay ends up pointing at the list's first overlay.
					curOverlay = (OpenGLOverlay) overlays.get(0);
				}
			}
		});
	}

	protected void drawFrame() {
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);

		// Redraw background color
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		surfaceBgOverlay.draw();

		int size = overlays.size();
		for (int i = 0; i < size; i++) {
			PartOverlay overlay = (PartOverlay) overlays.get(i);
			RectF rf = curLayout.getViewPort(i);

			// As in addOverlays, left and top place the cell, and right and bottom are its size.
			float partWidth = rf.right * surWidth;
			float partHeight = rf.bottom * surHeight;

			// Zero-size cells are skipped, which keeps the division in the mask ratio below from
			// seeing zero.
			if (partWidth <= 0 || partHeight <= 0) {
				continue;
			}

			GLES20.glViewport((int) (rf.left * surWidth), (int) (rf.top * surHeight), //
					(int) partWidth, (int) partHeight);

			photoBgOverlay.setColor(overlay.getBgColor());
			photoBgOverlay.draw();
			overlay.draw();

			// The mask gets the cell's aspect ratio with the longer side at 1: a 600x300 cell
			// gives setWH(0.5, 1).
			if (partWidth > partHeight) {
				maskOverlay.setWH(partHeight / partWidth, 1);
			} else {
				maskOverlay.setWH(1, partWidth / partHeight);
			}
			// The radius is scaled by surWidth/partWidth so corners look the same size in every
			// cell: radius 0.05 on a 1000-pixel surface and a 500-pixel cell becomes 0.1.
			maskOverlay.setRadius(borderRadius * surWidth / partWidth);
			maskOverlay.draw();
		}

		// The selection outline is left out while a capture is pending, so saved images do not
		// show it.
		if (!requestToCapture && curIndex >= 0) {
			RectF rf = curLayout.getViewPort(curIndex);

			float partWidth = rf.right * surWidth;
			float partHeight = rf.bottom * surHeight;

			if (partWidth <= 0 || partHeight <= 0) {
				return;
			}

			// The viewport grows by 10 pixels on each side so the border fits outside the cell: a
			// 500x400 cell gets a 520x420 viewport.
			GLES20.glViewport((int) (rf.left * surWidth) - 10, (int) (rf.top * surHeight) - 10, //
					(int) partWidth + 20, (int) partHeight + 20);

			// The border is set to the cell's size with no offset, scale or rotation.
			borderOverlay.setDisplayHeight(surHeight);
			borderOverlay.setDisplayWidth(surWidth);
			borderOverlay.setImageWidth(partWidth);
			borderOverlay.setImageHeight(partHeight);
			borderOverlay.setCenterX(0);
			borderOverlay.setCenterY(0);
			borderOverlay.setScaleX(1);
			borderOverlay.setScaleY(1);
			borderOverlay.setAngle(0);
			borderOverlay.setWidthRatio(1);
			borderOverlay.setHeightRatio(1);
			borderOverlay.setBorderThickness(9);
			borderOverlay.draw();
		}
	}

	/**
	 * Paths go in order only to overlays whose path is null; extra paths are ignored, and any
	 * empty overlays beyond the supplied paths stay empty.
	 */
	public void fillImageForEmptyOverlays(final String[] paths) {
		queueEvent(new Runnable() {
			public void run() {
				int i = 0;
				for (Overlay overlay : overlays) {
					if (overlay.getImagePath() == null && i < paths.length) {
						overlay.setImagePath(paths[i]);
						overlay.load();
						i++;
					}
				}
			}
		});
	}

	public float getBorderRadius() {
		return borderRadius;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Text is tested first, then stickers, then grid cells. curIndex is cleared first, so a touch
	 * on text or a sticker drops the cell selection.
	 */
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		curIndex = -1;

		Overlay draggableObject = textManager == null ? null : textManager.getDraggableObjectAtPoint(touchPoint);
		if (draggableObject == null && stickerManager != null) {
			draggableObject = stickerManager.getDraggableObjectAtPoint(touchPoint);
		}
		if (draggableObject == null) {
			// The touch is normalized to 0..1 so the layout can hit-test in the same fractions it
			// uses for viewports.
			float x = touchPoint.getX() / surWidth;
			float y = touchPoint.getY() / surHeight;

			curIndex = curLayout.getIndex(x, y);

			if (curIndex >= 0) {
				draggableObject = overlays.get(curIndex);
			}
		}

		// The listener is called and a render requested only when the selection changes.
		if (draggableObject != selectedOverlay) {
			selectedOverlay = draggableObject;
			if (selectedOverlay instanceof PartOverlay) {
				((PartOverlay) selectedOverlay).setCurIndex(curIndex);
			}
			listener.onOverlaySelect(selectedOverlay);
			requestRender();
		}

		return draggableObject;
	}

	public int getNumOfEmptyOverlays() {
		int count = 0;
		for (Overlay overlay : overlays) {
			if (overlay.getImagePath() == null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Also true when there are no overlays, since 0 equals 0.
	 */
	public boolean isScreenEmpty() {
		return getNumOfEmptyOverlays() == overlays.size();
	}

	/**
	 * Each overlay is resized to its current cell before it loads; the listener hears
	 * onImagesLoaded once all loads finish on the render thread.
	 */
	public void loadOverlays() {
		queueEvent(new Runnable() {
			public void run() {
				int i = 0;
				for (Overlay overlay : overlays) {
					RectF rf = curLayout.getViewPort(i);
					int bitmapWidth = (int) (surWidth * rf.right);
					int bitmapHeight = (int) (surHeight * rf.bottom);
					overlay.updateWH(bitmapWidth, bitmapHeight);
					overlay.load();
					i++;
				}
				listener.onImagesLoaded();
			}
		});
	}

	/**
	 * Unit 1 goes to text. With more than 8 units, stickers get 2 and photos start at 3; otherwise
	 * photos start at 2 and stickerTextureId is not set here.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int[] values = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, values, 0);
		maxTextureUnits = values[0];

		textTextureId = 1;
		if (maxTextureUnits > 8) {
			stickerTextureId = 2;
			startTextureId = 3;
		} else {
			startTextureId = 2;
		}

		maskOverlay = new MaskOverlay();
		photoBgOverlay = new BackgroundOverlay();

		super.onSurfaceCreated(gl, config);
	}

	/**
	 * Every overlay is cast to PartOverlay.
	 */
	public void resetPos() {
		if (overlays != null) {
			for (Overlay overlay : overlays) {
				((PartOverlay) overlay).resetPos();
			}
		}
	}

	/**
	 * Selection is handled in getDraggableObjectAtPoint, so this does nothing.
	 */
	@Override
	public void selectObject(Overlay overlay, MultiTouchController.PointInfo touchPoint) {
		// do nothing
	}

	/**
	 * Read by the next drawFrame; no render is requested here.
	 */
	public void setBorderRadius(float value) {
		borderRadius = value;
	}

	/**
	 * Only the layout's parts are recomputed; overlay bitmap sizes follow when updateOverlays or
	 * loadOverlays runs.
	 */
	public void setBorderWidth(float value) {
		borderWidth = value;
		curLayout.setBorderWidth(borderWidth);
		curLayout.updateParts();
	}

	public void setCurIndex(int index) {
		this.curIndex = index;
	}

	/**
	 * The operation must be an AbstractGrid or the cast throws; the current border width is
	 * carried over to it.
	 */
	public void setLayout(IOperation newOp) {
		curLayout = (AbstractGrid) newOp;
		curLayout.setBorderWidth(borderWidth);
		curLayout.updateParts();
	}

	@Override
	public void swapOverlays(int oldIndex, int newIndex) {
		// Reloaded because each overlay was sized for its old cell.
		Collections.swap(overlays, oldIndex, newIndex);
		loadOverlays();
	}

	public void updateBackground(final int color) {
		// The top byte selects the kind: 0 uses the int as a plain color, and 1 uses the low 24
		// bits as a pattern key, so 0x01000003 picks pattern 3. Any other top byte changes
		// nothing.
		int type = ((color >> 24) & 0xff);

		if (type == 0) {
			surfaceBgOverlay.setColor(color);
			maskOverlay.setColor(color);
			requestRender();
		} else if (type == 1) {
			queueEvent(new Runnable() {
				public void run() {
					try {
						surfaceBgOverlay.setOperations(new IOperation[] { (IOperation) patterns.get(color & 0xffffff) });
						maskOverlay.setOperations(new IOperation[] { (IOperation) patterns.get(color & 0xffffff) });
						requestRender();
					} catch (Exception e) {
					}
				}
			});
		}
	}

	public void updateCurrentOverlay(final File file) {
		// The index is checked and kept when the call is made, so a touch that changes curIndex
		// before the queued task runs does not change which slot gets the file.
		final int index = curIndex;
		if (index >= 0 && index < overlays.size()) {
			queueEvent(new Runnable() {
				public void run() {
					Overlay overlay = overlays.get(index);
					if (overlay != null) {
						overlay.setImagePath(file.getAbsolutePath());
						overlay.load();
					}
				}
			});
		}
	}

	/**
	 * Runs on the calling thread, and only when the overlay count equals the layout's part count.
	 */
	public void updateOverlays() {
		if (overlays == null || overlays.size() != curLayout.getPartCount()) {
			return;
		}
		for (int i = 0; i < curLayout.getPartCount(); i++) {
			RectF rf = curLayout.getViewPort(i);
			Overlay overlay = overlays.get(i);
			int bitmapWidth = (int) (surWidth * rf.right);
			int bitmapHeight = (int) (surHeight * rf.bottom);
			overlay.updateWH(bitmapWidth, bitmapHeight);
		}
	}

}
