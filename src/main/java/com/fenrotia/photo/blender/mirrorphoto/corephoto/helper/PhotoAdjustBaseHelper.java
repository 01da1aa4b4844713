/*
 * Drives the photo adjustment screen, where a menu opens either a single slider (contrast,
 * brightness, saturation, vignette) or three RGB-shift sliders, and each slider change is written
 * into the AdjustBaseGLSV surface before its overlay is refreshed. Clicking a menu entry first
 * dismisses the open panel, and the slider is built in the dismiss animation's end callback. Each
 * slider is seeded from the surface's current value through a mapping that onProgressChanged
 * reverses when it writes the value back. The surface loads the input files once when it is
 * created, and its aspect ratio is taken from the first input image's dimensions.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.AdjustBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdjustBaseHelper extends PhotoEditorBaseHelper
{
	/**
	 * Command codes stored in each Menu and later matched against IMenu.getCmd() and curOpType;
	 * only the codes added in loadMenus can reach the switches.
	 */
	private static final int OP_TYPE_BRIGHTNESS = 102;
	private static final int OP_TYPE_CONTRAST = 101;
	private static final int OP_TYPE_EXPOSURE = 104;
	private static final int OP_TYPE_RGBSHIFT = 107;
	private static final int OP_TYPE_SATURATION = 103;
	private static final int OP_TYPE_VIGNETTE = 106;
	private static final int OP_TYPE_WARMTH = 105;

	/**
	 * Shared by all three RGB seek bars, which it tells apart by view id; every change rewrites
	 * one channel and then refreshes the overlay.
	 */
	private SeekBar.OnSeekBarChangeListener rgbSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			int viewId = seekBar.getId();
			// maps progress 0..100 to a shift of -1..1
			float value = progress / 100.0f * 2 - 1.0f;
			if (viewId == R.id.redshift_operation_sb)
			{
				((AdjustBaseGLSV) surfaceView).setRedShift(value);
			}
			else if (viewId == R.id.greenshift_operation_sb)
			{
				((AdjustBaseGLSV) surfaceView).setGreenShift(value);
			}
			else if (viewId == R.id.blueshift_operation_sb)
			{
				((AdjustBaseGLSV) surfaceView).setBlueShift(value);
			}
			
			((AdjustBaseGLSV) surfaceView).updateOverlay();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}

	};

	public PhotoAdjustBaseHelper(EditorBaseActivityHolder holder)
	{
		super(holder);
	}

	private void showRGBShiftOperationSb()
	{
		// Set before the view is built, so that onProgressChanged and the superclass know that the
		// RGB panel is open.
		curOpType = OP_TYPE_RGBSHIFT;
		View rgbShiftView = activity.getLayoutInflater().inflate(R.layout.part_operations_rgbshift_range, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(10, 10, 10, 10);
		rgbShiftView.setBackgroundDrawable(operationViewBg);
		rgbShiftView.setPadding(10, 20, 10, 10);
		operationsLl.addView(rgbShiftView, layoutParams);
		// Kept in curTempView, presumably so the superclass can find and remove this panel later.
		curTempView = rgbShiftView;

		SeekBar redShiftSb = (SeekBar) rgbShiftView.findViewById(R.id.redshift_operation_sb);
		SeekBar greenShiftSb = (SeekBar) rgbShiftView.findViewById(R.id.greenshift_operation_sb);
		SeekBar blueShiftSb = (SeekBar) rgbShiftView.findViewById(R.id.blueshift_operation_sb);

		float redShift = ((AdjustBaseGLSV) surfaceView).getRedShift();
		float greenShift = ((AdjustBaseGLSV) surfaceView).getGreenShift();
		float blueShift = ((AdjustBaseGLSV) surfaceView).getBlueShift();

		// Inverse of the listener's mapping: a shift of 0.5 gives (1.5 / 2) * 100 = 75, so the
		// slider opens where the current value sits.
		redShiftSb.setProgress((int) ((redShift + 1) / 2 * 100));
		greenShiftSb.setProgress((int) ((greenShift + 1) / 2 * 100));
		blueShiftSb.setProgress((int) ((blueShift + 1) / 2 * 100));

		// Listeners are attached after setProgress, so seeding the bars does not fire an update on
		// the surface.
		redShiftSb.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
		greenShiftSb.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
		blueShiftSb.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV glsv)
	{
		// A surface passed in is reused; otherwise a new adjust surface is created with this
		// helper as its callback target.
		surfaceView = glsv == null ? new AdjustBaseGLSV(activity, this) : glsv;
	}

	@Override
	protected List loadMenus()
	{
		// The order of this list is the order of the menu, and onMenuClick looks entries up by
		// position in it.
		List list = new ArrayList();
		list.add(new Menu(activity.getString(R.string.editor_adjust_contrast), "thumbs/menus/adjust_contrast.png", null, OP_TYPE_CONTRAST));
		list.add(new Menu(activity.getString(R.string.editor_adjust_brightness), "thumbs/menus/adjust_brightness.png", null, OP_TYPE_BRIGHTNESS));
		list.add(new Menu(activity.getString(R.string.editor_adjust_saturation), "thumbs/menus/adjust_saturation.png", null, OP_TYPE_SATURATION));
		list.add(new Menu(activity.getString(R.string.editor_adjust_vignette), "thumbs/menus/adjust_vignette.png", null, OP_TYPE_VIGNETTE));
		list.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/adjust_rgb.png", null, OP_TYPE_RGBSHIFT));
		return list;
	}

	@Override
	protected void onMenuClick(int position)
	{
		// The switch uses the entry's command code, not its position, so reordering loadMenus does
		// not change which action runs.
		int opType = ((IMenu) menus.get(position)).getCmd();
		switch (opType)
		{
			case OP_TYPE_CONTRAST:
				dismissViewModal(new AnimatorListenerAdapter()
				{
					public void onAnimationEnd(Animator animator)
					{
						// Contrast is shown halved: a contrast of 1.0 opens the slider at 0.5, and
						// onProgressChanged doubles the value back.
						showOperationSb(OP_TYPE_CONTRAST, R.array.adjustV, new float[] { ((AdjustBaseGLSV) surfaceView).getContrast() / 2f });
					}
				});
				break;
			case OP_TYPE_BRIGHTNESS:
				dismissViewModal(new AnimatorListenerAdapter()
				{
					public void onAnimationEnd(Animator animator)
					{
						// Brightness is shown shifted by -0.5, so a brightness of 0.5 opens at 0,
						// and onProgressChanged adds the 0.5 back.
						showOperationSb(OP_TYPE_BRIGHTNESS, R.array.adjustV, new float[] { ((((AdjustBaseGLSV) surfaceView).getBrightness() - 0.5f)) });
					}
				});
				break;
			case OP_TYPE_SATURATION:
				dismissViewModal(new AnimatorListenerAdapter()
				{
					public void onAnimationEnd(Animator animator)
					{
						showOperationSb(OP_TYPE_SATURATION, R.array.adjustV, new float[] { ((AdjustBaseGLSV) surfaceView).getSaturation() / 2f });
					}
				});
				break;
			case OP_TYPE_VIGNETTE:
				dismissViewModal(new AnimatorListenerAdapter()
				{
					public void onAnimationEnd(Animator animator)
					{
						showOperationSb(OP_TYPE_VIGNETTE, R.array.adjustV, new float[] { ((AdjustBaseGLSV) surfaceView).getVignette() });
					}
				});
				break;
			case OP_TYPE_RGBSHIFT:
				dismissViewModal(new AnimatorListenerAdapter()
				{
					public void onAnimationEnd(Animator animator)
					{
						showRGBShiftOperationSb();
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	protected void onProgressChanged(float progress)
	{
		// curOpType picks the parameter, and each case applies the inverse of the scaling used in
		// onMenuClick, for example a progress of 0.4 sets contrast to 0.8.
		switch (curOpType)
		{
			case OP_TYPE_CONTRAST:
				((AdjustBaseGLSV) surfaceView).setContrast(progress * 2);
				break;
			case OP_TYPE_BRIGHTNESS:
				((AdjustBaseGLSV) surfaceView).setBrightness(0.5f + progress);
				break;
			case OP_TYPE_SATURATION:
				((AdjustBaseGLSV) surfaceView).setSaturation(progress * 2);
				break;
			case OP_TYPE_VIGNETTE:
				((AdjustBaseGLSV) surfaceView).setVignette(progress);
				break;
			case OP_TYPE_RGBSHIFT:
				((AdjustBaseGLSV) surfaceView).setRedShift(progress);
				break;
			default:
				break;
		}
		
		((AdjustBaseGLSV) surfaceView).updateOverlay();
	}

	@Override
	public void onSurfaceCreated()
	{
		// isFilesPopulated makes sure the overlays are added only once, even when the surface is
		// created again.
		showBusyLayer();
		if (!isFilesPopulated) {
			surfaceView.addOverlays((File[]) inputFiles.toArray(new File[0]));
			isFilesPopulated = true;
		}
	}

	@Override
	public void onViewReady()
	{
		float ratio = 1.0f;
		if (inputFiles != null && inputFiles.size() > 0) {
			File file = (File) inputFiles.get(0);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
			// decodes no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			float width = options.outWidth;
			float height = options.outHeight;
			// A failed decode leaves the dimensions at 0, so the ratio falls back to 1; a
			// 4000x3000 image gives about 1.333.
			ratio = ((width == 0f) || (height == 0f) ? 1.0f : width / height);
		}
		
		final float fWhRatio = ratio;
		// The resize touches views, so it is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HelperUtils.adjustResolution(activity, surfaceView, fWhRatio);
			}
		});
	}
	
	public void resetParams()
	{
		try
		{
			// The open panel is closed first, then the surface resets its values and redraws; any
			// exception is swallowed.
			dismissViewModal();
			((AdjustBaseGLSV) surfaceView).resetParams();
			
			((AdjustBaseGLSV) surfaceView).updateOverlay();
		}
		catch (Exception e)
		{
		}
	}

}
