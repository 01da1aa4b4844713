/*
 * Drives the grid-collage camera screen on top of CameraBaseHelper. It keeps the grid layouts and
 * the chosen grid, turns menu, slider, color and pattern choices into preference writes and calls
 * on a CollageCameraGLSV, and hands the current effect and grid to the surface view through
 * updateOperations. Preferences are the shared state: grid position, border width, border radius
 * and background are written here and read back when the helper is built, when the surface is
 * created and when a slider opens. A background value is either a 24-bit RGB color with alpha
 * cleared or 0x01000000 plus a pattern index. Every surface callback casts mSurfaceView to
 * CollageCameraGLSV, so createSurfaceView must have run first.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraSettingsActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageCameraGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.OriginalOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CameraCollageHelper extends CameraBaseHelper{

	// operation types
	private static final int OP_TYPE_GRID = 101;
	// operations
	private List grids;
	// current active operations:
	private IOperation curGrid;// curEffect defined in its parent.
	// menu config type
	private static final int TYPE_BG_BORDER_WIDTH = 201;
	private static final int TYPE_BG_BORDER_RADIUS = 202;
	/**
	 * Background patterns from HelperUtils.loadPatterns(0); what gets stored as a background is a
	 * pattern's position in this list plus 0x01000000.
	 */
	private List patterns;
	
	/**
	 * Loads every grid and restores the saved grid position, which defaults to 27. A position past
	 * the end falls back to the first grid: 27 with only 20 grids gives grid 0.
	 */
	public CameraCollageHelper(CameraBaseActivity activity) {
		super(activity);
		enableHalfEffect = false;
		// operation initialize.
		grids = loadCollageOperations(true);
		int id = CfManager.getInstance().getPrefValue(
				"PREF_COLLAGE_CAMERA_GRID_ID", 27);
		if (id >= grids.size()) {
			id = 0;
		}
		curGrid = (IOperation) grids.get(id);
		patterns = HelperUtils.loadPatterns(0);
		// menu name
		cameraMenuNames = activity.getResources().getStringArray(
				R.array.collageCameraMenuList);
	}

	/**
	 * Joins the lists from TemplateGenerator.loadGrids(1) through loadGrids(5), in that order, so
	 * a saved grid position indexes into this combined list.
	 */
	private List loadCollageOperations(boolean b) {
		List ops = new ArrayList();
		for (int i = 1; i <= 5; i++) {
			List grids = TemplateGenerator.loadGrids(i);
			ops.addAll(grids);
		}
		return ops;
	}

	@Override
	protected void capturePicture() {
		// The progress view is changed on the UI thread because Android views may only be touched
		// there; the capture request goes straight to the surface view.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				activity.findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
			}
		});
		mSurfaceView.requestToCapture();
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new CollageCameraGLSV(activity, this);
	}

	@Override
	protected void goCameraSettings() {
		Intent intent = new Intent(activity,CameraSettingsActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void goGallery(File file) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		// The image file is passed under the "INTENT_FILE" extra.
		intent.putExtra("INTENT_FILE", file);
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResume(Camera camera) {
		super.onActivityResume(camera);
		((CollageCameraGLSV) mSurfaceView).resetIndex();
	}

	@Override
	public void onBtnClick(int viewId) {
		if (viewId == R.id.camera_r1_btn) {
			// The grid panel is built only when the current modal's hide animation ends, so two
			// panels are never animating at once. The frame button below follows the same pattern.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Marks the active grid in the list about to be shown.
					curOpIndex = grids.indexOf(curGrid);
					curOps = grids;
					showOperationGrid(OP_TYPE_GRID);
				}
			});
		} else if (viewId == R.id.camera_frame_btn) {
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showConfigMenu(OP_TYPE_MENU);
				}
			});
		} else {
			super.onBtnClick(viewId);
		}
	}

	@Override
	protected void onColorChanged(int color) {
		// Clears the alpha byte, so 0xFF336699 is stored as 0x336699. This keeps every plain color
		// below 0x01000000, where pattern values start.
		int bgColor =color + 0x00000000;
		bgColor &= 0x00ffffff;
		CfManager.getInstance().setPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", bgColor);
		((CollageCameraGLSV) mSurfaceView).updateBackground(bgColor);
	}

	@Override
	protected void onConfigClick(int position) {
		if (curOpType == OP_TYPE_MENU) {
			switch (position) {
			case 0:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The slider shows width / 0.2, so the default width of 0.02 opens the
						// slider at 0.1; onProgressChanged applies the reverse factor.
						float borderWidth = CfManager.getInstance()
								.getPrefValue(
										"PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH",
										0.02f);
						showOperationSb(TYPE_BG_BORDER_WIDTH,
								R.array.collageBorderWidth,
								new float[] { borderWidth
										/ 0.2f });
					}
				});
				break;
			case 1:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The radius is read from the surface view, not from the preference, and
						// is scaled the same way as the width.
						float radius = ((CollageCameraGLSV) mSurfaceView).getBorderRadius();
						showOperationSb(TYPE_BG_BORDER_RADIUS,
								R.array.collageBorderRadius, new float[] { (radius - 0)
										/ 0.2f });
					}
				});
				break;
			// background color config
			case 2:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						showColorPickDialog(0x00FFFFFF);
					}
				});
				break;
			case 3:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Patterns reuse the operation grid; the OP_TYPE_PATTERN branch of
						// onOperationClick then handles the choice.
						curOps = patterns;
						showOperationGrid(OP_TYPE_PATTERN);
					}
				});
				break;
			default:
				break;
			}
		} else {
			super.onConfigClick(position);
		}
	}

	@Override
	protected void onOperationClick(int position) {
		if (curOpType == OP_TYPE_GRID) {
			// Only the field and the preference change here; the new grid reaches the surface view
			// through updateOperations.
			curGrid = (IOperation) grids.get(position);
			CfManager.getInstance().setPrefValue(
					"PREF_COLLAGE_CAMERA_GRID_ID", position);
			super.dismissViewModal();
		} else if (curOpType == OP_TYPE_PATTERN) {
			// Encodes the pattern choice: position 3 is stored and sent as 0x01000003, while the
			// base class still receives 3 after the mask.
			position += 0x01000000;
			CfManager.getInstance().setPrefValue(
					"PREF_COLLAGE_CAMERA_BG_COLOR", position);
			((CollageCameraGLSV) mSurfaceView).updateBackground(position);
		}
		// Called for every type after the branches above; the pattern offset is masked off again.
		super.onOperationClick(position & 0xFFFFFF);
	}

	@Override
	protected void onProgressChanged(float progress) {
		if (curOpType == TYPE_BG_BORDER_WIDTH) {
			// Undoes the slider scaling: progress 0.5 gives a width of 0.1. Only the preference
			// receives the value; the surface view is then asked to update and redraw.
			progress = progress * 0.2f;
			CfManager.getInstance().setPrefValue(
					"PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", progress);
			Utils.printLog("CameraBaseHelper", progress + "");
			((CollageCameraGLSV) mSurfaceView).updateBorderWidth();
			mSurfaceView.requestRender();
		}else if(curOpType == TYPE_BG_BORDER_RADIUS){
			// Progress 0.25 gives radius 0.05, which is set on the surface view before it is
			// saved.
			progress = 0 + progress * 0.2f;
			((CollageCameraGLSV) mSurfaceView).setBorderRadius(progress);
			CfManager.getInstance().setPrefValue(
					"PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", progress);
		}
	}

	@Override
	public void onSurfaceCreated() {
		// With 8 or fewer texture units, the effect list shrinks to a single OriginalOperation and
		// the grids are reloaded before the operations are pushed.
		if (mSurfaceView.getMaxTextureUnits() <= 8) {
			// too few texture units: keep only the original effect.
			effects = new ArrayList();
			effects.add(new OriginalOperation(""));
			curEffect = (IOperation) effects.get(0);
			grids = loadCollageOperations(false);
		}
		updateOperations();

		// Restores the saved background, using the same RGB-or-pattern encoding.
		int bgColor = CfManager.getInstance().getPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", 0x01000010);
		((CollageCameraGLSV) mSurfaceView).updateBackground(bgColor);
	}

	@Override
	protected void processImageReady(Bitmap bitmap) {

		// A null bitmap does not finish the capture. With PREF_CAPTURE_N on (its default), it
		// starts another capture, first picking a random effect if PREF_RANDOM_EFFECT is set.
		if (bitmap == null) {
			hideBusyLayer();
			if (CfManager.getInstance().getPrefValue("PREF_CAPTURE_N", true)) {
				boolean randomEffect = CfManager.getInstance().getPrefValue("PREF_RANDOM_EFFECT", false);
				if(randomEffect){
					// get random operations and render
					if (effects.size() > 0) 
						curEffect = getRandomOperation(new List[] { effects });
					updateOperations();
				}
				capturePicture();
			}	
		} else {
			// The base class handles a real bitmap; the capture index is then restarted for the
			// next collage.
			super.processImageReady(bitmap);
			// reset index of capturing
			((CollageCameraGLSV) mSurfaceView).resetIndex();
		}
	}

	@Override
	public void randomOperations() {
		dismissViewModal();
		boolean randomEffect = CfManager.getInstance().getPrefValue("PREF_RANDOM_EFFECT", false);
		if(randomEffect){
			if (effects.size() > 0)
				curEffect = getRandomOperation(new List[] { effects });
		}
		curGrid = getRandomOperation(new List[] { grids });
		int color = 0;
		// Even odds between a pattern and a random solid color.
		if (((int) (2 * Math.random())) == 1) {
			// With 10 patterns and Math.random() = 0.37, this gives 0x01000000 + 3.7, truncated to
			// 0x01000003.
			color = (int) (0x01000000 + Math.random() * patterns
					.size());
		} else {
			Random rand = new Random();
			color = Color.argb(0xff, rand.nextInt(0x100),
					rand.nextInt(0x100), rand.nextInt(0x100));
			// Drops the 0xFF alpha set by Color.argb so the color stays in the plain-RGB range.
			color = color & 0x00ffffff;
		}
		CfManager.getInstance().setPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", color);
		((CollageCameraGLSV) mSurfaceView).updateBackground(color);
		super.randomOperations();
	}

	@Override
	public void updateOperations() {
		// The surface view receives the effect first, then the grid.
		mSurfaceView.setOperation(new IOperation[] { curEffect, curGrid });
	}
}
