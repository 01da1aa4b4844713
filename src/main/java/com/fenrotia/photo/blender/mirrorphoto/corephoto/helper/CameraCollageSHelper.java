/*
 * Drives the curve-collage camera screen on top of CameraBaseHelper. It keeps the curve layouts
 * and the chosen one, turns menu, slider, color and pattern choices into preferences and calls on
 * a CollageCameraSGLSV, and saves captured images itself. The layout goes to the surface view
 * through setCollage: on selection, on surface change and when randomizing. updateOperations
 * passes only the effect. The grid-position and background preference keys are the same ones the
 * grid collage helper uses, so each screen reads the other's saved values, and backgrounds use the
 * same RGB-or-0x01000000-plus-pattern encoding.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageCameraSGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;

import java.io.File;
import java.util.List;
import java.util.Random;

public class CameraCollageSHelper extends CameraBaseHelper{

	// operation types
	private static final int OP_TYPE_CURVE = 101;
	// operations
	private List layouts;
	// current active operations:
	private IOperation curCurve;// curEffect defined in its parent.
	// menu config type
	private static final int TYPE_BG_BORDER_WIDTH = 201;
	/**
	 * Background patterns; a chosen pattern is stored as its position plus 0x01000000.
	 */
	private List patterns;

	/**
	 * Curves come from TemplateGenerator.loadAllCurves(5). The saved position defaults to 27 and
	 * falls back to curve 0 when it is past the end of the list.
	 */
	public CameraCollageSHelper(CameraBaseActivity activity) {
		super(activity);
		// operation initialize.
		layouts = TemplateGenerator.loadAllCurves(5);
		int id = CfManager.getInstance().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
		curCurve = (IOperation) layouts.get(id >= layouts.size() ? 0:id);
		patterns = HelperUtils.loadPatterns(0);
		cameraMenuNames = activity.getResources().getStringArray(R.array.collageCameraSMenuList);
	}
	
	@Override
	protected void capturePicture() {
		// View changes are posted to the UI thread, while the capture request goes straight to the
		// surface view.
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
		mSurfaceView = new CollageCameraSGLSV(activity, this);
	}

	@Override
	public void onActivityResume(Camera camera) {
		super.onActivityResume(camera);
		((CollageCameraSGLSV) mSurfaceView).resetIndex();
	}

	@Override
	public void onBtnClick(int viewId) {
		// Unlike the grid helper, panels open at once, without waiting for a hide animation.
		if (viewId == R.id.camera_r1_btn) {
			curOpIndex = layouts.indexOf(curCurve);
			curOps = layouts;
			super.showOperationGrid(OP_TYPE_CURVE);
		} else if (viewId == R.id.camera_frame_btn) {
			super.showConfigMenu(OP_TYPE_MENU);
		} else {
			super.onBtnClick(viewId);
		}
	}

	@Override
	protected void onColorChanged(int color) {
		// Clearing alpha keeps plain colors below 0x01000000, apart from pattern values.
		int bgColor = 0x00000000 + color;
		bgColor &= 0x00ffffff;
		CfManager.getInstance().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", bgColor);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(bgColor);
	}

	@Override
	protected void onConfigClick(int position) {
		if (curOpType == OP_TYPE_MENU) {
			switch (position) {
			case 0:
				// The slider shows width / 0.2, so the default 0.02 appears as 0.1.
				float borderWidth = CfManager.getInstance().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f);
				super.showOperationSb(TYPE_BG_BORDER_WIDTH, R.array.collageBorderWidth, 
						new float[] { borderWidth / 0.2f });
				break;
			case 1:
				// The open modal is closed before the color picker appears.
				dismissViewModal();
				super.showColorPickDialog(0x00FFFFFF);
				break;
			case 2:
				curOps = patterns;
				// Patterns are offered as a list on this screen.
				showOperationList(OP_TYPE_PATTERN);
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
		if (curOpType == OP_TYPE_CURVE) {
			// The chosen curve is saved and applied to the surface view straight away.
			curCurve = (IOperation) layouts.get(position);
			CfManager.getInstance().setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", position);
			((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
			super.dismissViewModal();
		} else if (curOpType == OP_TYPE_PATTERN) {
			// Pattern position 2 becomes background value 0x01000002; the base class gets 2 back
			// after the mask.
			position += 0x01000000;
			CfManager.getInstance().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", position);
			((CollageCameraSGLSV) mSurfaceView).updateBackground(position);
		}
		super.onOperationClick(position & 0xFFFFFF);
	}

	@Override
	protected void onProgressChanged(float progress) {
		if (curOpType == TYPE_BG_BORDER_WIDTH) {
			// Progress 0.5 becomes width 0.1. It is stored only in the preference before the
			// surface view is told to update.
			progress = progress * 0.2f;
			CfManager.getInstance().setPrefValue(
					"PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", progress);
			((CollageCameraSGLSV) mSurfaceView).updateBorderWidth();
		}
	}

	/**
	 * Reapplies the current curve on every size change; the base handler is not called.
	 */
	@Override
	public void onSurfaceChanged(int w, int h) {
		((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
	}
	@Override
	public void onSurfaceCreated() {
		// The base setup runs before the saved background is applied.
		super.onSurfaceCreated();
		int bgColor = CfManager.getInstance().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x00547A00);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(bgColor);
		// Devices with 8 or fewer texture units lose the effect button, which is hidden on the UI
		// thread.
		if (mSurfaceView.getMaxTextureUnits() <= 8) {
			// hide effect menu icon.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					activity.findViewById(R.id.camera_effect_btn).setVisibility(View.INVISIBLE);
				}
			});
		}
	}
	@Override
	protected void processImageReady(Bitmap bitmap) {
		try{
			// A null bitmap starts another capture when PREF_CAPTURE_N is on; the random effect
			// index runs from 0 to 16.
			if (bitmap == null) {
				hideBusyLayer();
				if (CfManager.getInstance().getPrefValue("PREF_CAPTURE_N", true)) {
					boolean randomEffect = CfManager.getInstance().getPrefValue("PREF_RANDOM_EFFECT", false);
					if(randomEffect){
						// get random operations and render
						if (effects.size() > 0) {
							int index = (int) (17 * Math.random());
							curEffect = (IOperation) effects.get(index);
						}
						updateOperations();
					}
					capturePicture();
				}
				return;
			}
			// The image is rotated to the activity's orientation, then written to outputFile
			// before the busy layer is hidden.
			bitmap = AppUtils.rotateImageIfRequired(bitmap, activity.getOrientation());
			AppUtils.getInstance().copyImageToFile(bitmap, outputFile);
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					hideBusyLayer();
				}
			});
			// After a normal capture, outputFile gets a fresh timestamped name, whether or not the
			// gallery opens, so the next capture does not overwrite this one.
			if (!doneToFinish) {
				boolean isShowAfterCapture = CfManager.getInstance().getPrefValue("PREF_SHOW_AFTER_CAPTURE", true);
				if(isShowAfterCapture){
					goGallery(outputFile);
					outputFile = new File(AppUtils
							.getInstance().getRootFolder(),
							AppUtils.getTimeStamp() + ".jpg");
				}else{
					outputFile = new File(AppUtils
							.getInstance().getRootFolder(),
							AppUtils.getTimeStamp() + ".jpg");
				}
			} else {
				// When doneToFinish is set, the saved file goes back to the caller as RESULT_OK
				// and the screen closes.
				Intent intent = new Intent();
				intent.putExtra("INTENT_FILE", outputFile);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			// reset index of capturing
			((CollageCameraSGLSV) mSurfaceView).resetIndex();
		}catch(Exception e){
			// A failed save frees the screen, says so and starts the collage again from its first
			// part.
			hideBusyLayer();
			((CollageCameraSGLSV) mSurfaceView).resetIndex();
			showNotSaved();
		}
	}

	@Override
	public void randomOperations() {
		// Randomizes only the background and the curve. The effect is left unchanged, and neither
		// dismissViewModal nor the base method is called.
		int color = 0;
		if (((int) (2 * Math.random())) == 1) {
			color = (int) (0x01000000 + Math.random() * patterns.size());
		} else {
			Random rand = new Random();
			color = Color.argb(0xff, rand.nextInt(0x100),
					rand.nextInt(0x100), rand.nextInt(0x100));
			color = color & 0x00ffffff;
		}
		CfManager.getInstance().setPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", color);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(color);
		
		curCurve = getRandomOperation(new List[]{layouts});
		((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
	}
	@Override
	public void updateOperations() {
		// On devices with 8 or fewer texture units, any chosen effect is replaced with NoEffect
		// before being sent.
		if (mSurfaceView.getMaxTextureUnits() <= 8) {
			curEffect = new NoEffect();
		}
		mSurfaceView.setOperation(new IOperation[] { curEffect });
	}
}
