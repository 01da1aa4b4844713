/*
 * Draws a collage whose parts have curved shapes, using the GL stencil buffer to clip each photo
 * to its part. setCollage draws the ICurve's part shapes into an ALPHA_8 bitmap in which part k
 * has byte value k+1. It uploads that bitmap as the stencil overlay's texture and copies its
 * pixels to bitmapBuffer. drawFrame turns the texture into stencil values and draws each overlay
 * only where the stencil holds its number, while touches read the part number straight from
 * bitmapBuffer. collageBitmap, collageCanvas, bitmapBuffer and partCount are only set by
 * setCollage's queued task, so touches, border updates and part drawing depend on it having run.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.controller.MultiTouchController;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartSOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorSGLSV extends EditorBaseGLSV {
	protected static final String TAG = "CollageSGLSV";
	protected BackgroundOverlay photoBgOverlay;
	protected StencilOverlay stencilOverlay;
	/**
	 * One byte per pixel holding part numbers; it is the source of both the stencil texture and
	 * bitmapBuffer.
	 */
	private Bitmap collageBitmap;
	private Canvas collageCanvas;
	private ICurve curCurve;
	/**
	 * Selected part index, or -1; drawBorderMark draws its border into the bitmap.
	 */
	protected int curIndex;
	protected int stencilTextureId;
	
	protected float borderWidth;
	/**
	 * Zero until setCollage runs, so drawFrame draws no parts before then.
	 */
	private int partCount;
	/**
	 * Row-major copy of collageBitmap: the byte for pixel (x, y) is at x + y * width.
	 */
	private ByteBuffer bitmapBuffer;
	
	public CollageEditorSGLSV(Context context, GLSVListener listener) {
		super(context, listener);
		borderWidth = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_BG_BORDER_WIDTH);
		patterns = HelperUtils.loadPatterns(0);
		
		curIndex = -1;
	}
	
	/**
	 * Redraws the part shapes and, if a part is selected, its border onto the shared canvas, then
	 * re-uploads the bitmap. bitmapBuffer is not recopied here.
	 */
	private void drawBorderMark(){
		queueEvent(new Runnable() {
			public void run() {
				int width = (int) surWidth;
				int height = (int) surHeight;
				Utils.printLog(TAG, "drawBorderMark-> width:"+width+" height:"+height);
				curCurve.drawPaths(collageCanvas);
				if (curIndex != -1) {
					curCurve.drawBorder(collageCanvas, curIndex);
				}
				stencilOverlay.updateWH(width, height);
				stencilOverlay.updateBitmap(collageBitmap);
				stencilOverlay.load();
				requestRender();
			}
		});
	}
	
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
					int textureId = startTextureId + i;
					
					// Each overlay is sized to the whole surface, since its shape comes from the
					// stencil rather than a viewport.
					PartSOverlay overlay = new PartSOverlay(path, //
							(int) surWidth, (int) surHeight , textureId);
					
					overlays.add(overlay);
				}
			}
		});
	}

	/**
	 * Redraws only when a part was actually selected.
	 */
	public void clearBorderMark(){
		if(curIndex!=-1){
			curIndex = -1;
			drawBorderMark();
		}		
	}
	
	@Override
	protected void drawFrame() {
	
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);

		// Redraw background color
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
		surfaceBgOverlay.draw();
		
		// Pass 1 writes only the stencil: each draw stamps value i. The stencil overlay keeps only
		// the pixels whose bitmap value is at least i/256, so each pixel ends with its own part.
		GLES20.glEnable(GLES20.GL_STENCIL_TEST);
		GLES20.glClearStencil(0x0);
		GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
		GLES20.glColorMask(false, false, false, false);
		GLES20.glDepthMask(false);
		// A pixel with byte 3 passes draws 1 to 3 and fails draw 4, so its stencil ends at 3 and
		// it shows overlay 2.
		for (int i = 1; i <= partCount; i++) {
			GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, 0xFFFFFFFF);
			GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
			stencilOverlay.setIValue(1.0f*i/256.0f);
			stencilOverlay.draw();
		}
		
		// Pixels whose byte is at least 10 get stencil 10, which the red pass below fills; this is
		// skipped while capturing.
		if(curIndex != -1&&!requestToCapture){
			GLES20.glStencilFunc(GLES20.GL_ALWAYS, 10, 0xFFFFFFFF);
			GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
			stencilOverlay.setIValue(10.0f/256.0f);
			stencilOverlay.draw();
		}

		// Color writes come back on, and each part i draws only where the stencil equals i.
		GLES20.glColorMask(true, true, true, true);
		GLES20.glDepthMask(true);
		for (int i = 1; i <= partCount; i++) {
			GLES20.glStencilFunc(GLES20.GL_EQUAL, i, 0xFFFFFFFF);
			GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
			// Grey goes down first, so parts with no matching overlay stay grey.
			photoBgOverlay.setColor(0xff888888);
			photoBgOverlay.draw();
			if((i-1)<overlays.size()){
			    PartSOverlay overlay = (PartSOverlay) overlays.get(i-1);
			    photoBgOverlay.setColor(overlay.getBgColor());
			    photoBgOverlay.draw();
			    // An overlay with no image shows only its background color.
			    if(overlay.getImagePath()!=null){
			    	overlay.draw();
			    }
			}
		}
		
		if(curIndex != -1&&!requestToCapture){
			GLES20.glStencilFunc(GLES20.GL_EQUAL, 10, 0xFFFFFFFF);
			GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
			photoBgOverlay.setColor(0xFFFF0000);
			photoBgOverlay.draw();
		}
		
		// Stencil testing is switched off before the frame ends.
		GLES20.glDisable(GLES20.GL_STENCIL_TEST);

	}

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
	
	public float getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Text is tested first, then stickers; a hit on either clears any part selection.
	 */
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {		
		Overlay draggableObject = textManager == null ? null : textManager.getDraggableObjectAtPoint(touchPoint);
		
		if (draggableObject == null && stickerManager != null) {
			draggableObject = stickerManager.getDraggableObjectAtPoint(touchPoint);
		}
		if(draggableObject != null){
			if (curIndex != -1) {
				curIndex = -1;
				drawBorderMark();
			}
		}else{
			// Touch pixel to buffer index: touch (100, 2) on a 1080-wide surface reads byte 2260.
			int xPos = (int)touchPoint.getX();
			int yPos = (int)touchPoint.getY();
			// one alpha byte per pixel in the collage bitmap
            int value = bitmapBuffer.get(xPos + yPos * (int)surWidth)&0xff;
    		// Byte v means part v-1, so 0 (outside every part) gives -1 and selects nothing.
    		int index = value - 1; 
			if(index >= 0 && index<overlays.size()){
				draggableObject = overlays.get(index);
				// The border bitmap is redrawn only when the selected part changes.
				if(curIndex != index){
					curIndex = index;
					drawBorderMark();
				}
			}else{
				if (curIndex != -1) {
					curIndex = -1;
					drawBorderMark();
				}
			}
			
		}

		if (draggableObject != selectedOverlay) {
			selectedOverlay = draggableObject;
			if (selectedOverlay instanceof PartSOverlay) {
				((PartSOverlay) selectedOverlay).setCurIndex(curIndex);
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

	public boolean isScreenEmpty() {
		return getNumOfEmptyOverlays() == overlays.size();
	}

	
	/**
	 * Unit 1 is text and 2 the stencil texture. With more than 8 units, stickers get 4 and photos
	 * start at 5; otherwise photos start at 4. Unit 3 is not assigned here.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int[] values = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, values, 0);
		maxTextureUnits = values[0];
		
		textTextureId = 1;
		stencilTextureId = 2;
	
		if (maxTextureUnits > 8) {
			stickerTextureId = 4;
			startTextureId = 5;
		} else {
			startTextureId = 4;
		}
		
		stencilOverlay = new StencilOverlay(stencilTextureId);
		photoBgOverlay = new BackgroundOverlay();
		super.onSurfaceCreated(gl, config);
	}

	
	public void setCollage(final ICurve collage) {
		// curCurve is set at once, but the bitmap and buffer are built later on the render thread.
		this.curCurve = collage;
		queueEvent(new Runnable() {
			public void run() {
				int width = (int) surWidth;
				int height = (int) surHeight;
				// ALPHA_8 stores one byte per pixel, so a width * height byte buffer holds the
				// whole copy.
				collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
				collageBitmap.setHasAlpha(true);
				collageCanvas = new Canvas(collageBitmap);

				collage.setBorderWidth(borderWidth);
				collage.initPaths(width, height);
				collage.drawPaths(collageCanvas);
				if (curIndex != -1) {
					collage.drawBorder(collageCanvas, curIndex);
				}
				stencilOverlay.updateWH(width, height);
				stencilOverlay.updateBitmap(collageBitmap);
				stencilOverlay.load();

				bitmapBuffer = ByteBuffer.allocate(width * height);
				collageBitmap.copyPixelsToBuffer(bitmapBuffer);
				// Set last, after the stencil texture and hit-test buffer are ready.
				partCount = collage.getPartCount();
			}
		});
	}

	

	/**
	 * No reload is needed, since every PartSOverlay has the full surface size.
	 */
	@Override
	public void swapOverlays(int oldIndex, int newIndex) {
		Collections.swap(overlays, oldIndex, newIndex);		
	}

	
	public void updateBorderWidth(final float value) {
		// Stored at once; the curve gets the value inside the queued task.
		borderWidth = value;
		queueEvent(new Runnable() {
			public void run() {
				int width = (int) surWidth;
				int height = (int) surHeight;
				// The stencil bitmap, with the selected part's border, and the hit-test buffer are
				// redrawn.
				curCurve.setBorderWidth(value);
				curCurve.drawPaths(collageCanvas);
				if (curIndex != -1) {
					curCurve.drawBorder(collageCanvas, curIndex);
				}
				stencilOverlay.updateWH(width, height);
				stencilOverlay.updateBitmap(collageBitmap);
				stencilOverlay.load();
				// copyPixelsToBuffer writes from the buffer's position, which the previous copy
				// left at the end; without rewind there would be no room.
				bitmapBuffer.rewind();
				collageBitmap.copyPixelsToBuffer(bitmapBuffer);
				requestRender();
			}
		});
	}

	/**
	 * curIndex is read when the task runs, so a touch handled before then decides which part gets
	 * the file.
	 */
	public void updateCurrentOverlay(final File file) {
		queueEvent(new Runnable() {
			public void run() {
				if (curIndex >= 0 && curIndex < overlays.size()) {
					Overlay overlay = overlays.get(curIndex);
					if (overlay != null) {
						overlay.setImagePath(file.getAbsolutePath());
						overlay.load();
					}
				}
			}
		});
	}

}
