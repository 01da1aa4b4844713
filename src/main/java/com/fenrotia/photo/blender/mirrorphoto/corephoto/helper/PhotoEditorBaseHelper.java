/*
 * Runs a photo editor screen from the intent that opened it, which supplies input files, an output
 * file and a finish flag. It puts a GL surface view behind the other views and loads effect,
 * frame, resolution and menu lists. Menu and operation clicks set curOpType, curOps and the chosen
 * effect and frame, and updateOperations sends those to the surface as a two-item array. Overlay
 * selection passes control between this helper and the text and sticker helpers through
 * curPartHelper, and back presses undo that state one step at a time. Saving asks the surface to
 * capture, then onImageReady writes the bitmap, may chain further captures, and finishes the
 * activity when asked.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartStickerHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartTextHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.resolution.IResolution;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditorBaseHelper extends PartHelper
	implements GLSVListener {
	protected static final String TAG = "PhotoEditorBaseHelper";
	/**
	 * Where the captured image is written; it is also returned in the result intent and passed to
	 * the gallery, and screenshot mode swaps it for a numbered file in the root folder.
	 */
	protected File outputFile;

	/**
	 * Holds the files from the intent in their given order; onOverlayRemoved removes entries by
	 * File equality, which compares paths.
	 */
	protected List inputFiles = new ArrayList<>();
	/**
	 * When true, each successful save moves curEffectIndex on and captures the next entry of
	 * curOps.
	 */
	protected boolean screenShotMode = false;
	/**
	 * Set by saveEdit and read once the capture is handled; when true the activity finishes, and
	 * the flag is then cleared.
	 */
	protected boolean goingToFinish;
	/**
	 * Read from the intent; when true, finishing skips opening the gallery.
	 */
	protected boolean doneToFinish;
	protected PartHelper partTextHelper;
	protected PartHelper partStickerHelper;
	/**
	 * The helper whose menu is showing, or this helper when the home menu is up; onBackPressed,
	 * onMenuClick and onOverlaySelect switch it.
	 */
	protected PartHelper curPartHelper;
	protected IOperation curEffect;
	/**
	 * Raw lists of IOperation; curOps points at one of them or at menus, and operation clicks
	 * index into whichever it is.
	 */
	protected List effects, frames, resos;
	protected IOperation curFrame;
	/**
	 * Position in curOps for screenshot mode; it starts at 0 and grows by one per saved capture.
	 */
	private int curEffectIndex;
	/**
	 * Keeps the input files from being added as overlays again on a later onSurfaceCreated call.
	 */
	protected boolean isFilesPopulated;

	/**
	 * The order matters: the surface view must exist before it is added to the layout and before
	 * the part helpers take it. The lists must be loaded before their first entries become the
	 * defaults, so effects and frames must not be empty.
	 */
	public PhotoEditorBaseHelper(EditorBaseActivityHolder activityHolder) {
		super(activityHolder, null);
		if (activityHolder.getIntent().getExtras() != null && activityHolder.getIntent().getExtras()
				.getSerializable("INTENT_FILES") != null) {
			// Each element is cast to File, so an element of another type throws
			// ClassCastException here.
			Object[] serializedFiles = (Object[]) activityHolder.getIntent().getExtras()
					.getSerializable("INTENT_FILES");

			for (int i = 0; i < serializedFiles.length; ++i) {
				inputFiles.add((File) serializedFiles[i]);
			}
		}

		this.outputFile = (File) activityHolder.getIntent().getExtras()
				.getSerializable("INTENT_FILE");
		this.doneToFinish = activityHolder.getIntent().getExtras()
				.getBoolean("INTENT_DONE_TO_FINISH");
		// This is overridable and runs during construction, before any subclass field
		// initialisers, so an override must not rely on subclass fields.
		this.createSurfaceView(null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		((RelativeLayout) activityHolder.findViewById(R.id.center_rl))
				.addView(this.surfaceView, 0, layoutParams);
		this.operationsLl = (ViewGroup) activityHolder.findViewById(R.id.operations_ll);
		this.menusLl = (ViewGroup) activityHolder.findViewById(R.id.menus_ll);
		this.frames = HelperUtils.loadFrames(20);
		this.effects = HelperUtils.loadEffects(false);
		this.resos = HelperUtils.loadResolutions();
		this.curEffect = (IOperation) this.effects.get(0);
		this.curFrame = (IOperation) this.frames.get(0);
		this.curOpType = OP_TYPE_EMPTY;
		// curOps is the same list object as menus, so entries added to menus later also appear in
		// the menu list.
		this.menus = this.loadMenus();
		this.curOps = this.menus;
		this.showMenuList();
		this.curPartHelper = this;
		this.partTextHelper = new PartTextHelper(activityHolder, this.surfaceView);
		this.partStickerHelper = new PartStickerHelper(activityHolder, this.surfaceView);
	}

	/**
	 * Finishes only when onBackPressed reports there is nothing left to undo.
	 */
	public void cancelEdit() {
		if (this.onBackPressed()) {
			this.activity.finish();
		}

	}

	public void changeOrAddImage(File file) {
		Utils.printLog(PhotoEditorBaseHelper.TAG, "changeOrAddImage Start.");
		// The first input file is replaced, or the file added when there is none yet.
		if (this.inputFiles != null && file != null) {
			if (this.inputFiles.isEmpty()) {
				this.inputFiles.add(file);
			} else {
				this.inputFiles.set(0, file);
			}
			// The surface is cleared and then shows only this file, even when inputFiles holds
			// more.
			this.surfaceView.clearOverlays();
			this.surfaceView.addOverlays(new File[]{file});
		}

	}

	/**
	 * A null argument builds the default surface with this helper as its listener; a non-null one
	 * is used as given.
	 */
	protected void createSurfaceView(EditorBaseGLSV editorBaseGLSV) {
		this.surfaceView = editorBaseGLSV == null
				? new EditorBaseGLSV(this.activity, this)
				: editorBaseGLSV;
	}

	protected int getMenuBgColor() {
		return R.color.default_main_editor_actionbar;
	}

	protected void goGallery() {
		Intent intent = new Intent(this.activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", this.outputFile);
		this.activity.startActivity(intent);
	}

	protected List loadMenus() {
		return HelperUtils.loadMenus(this.activity.getResources());
	}

	/**
	 * Undoes state in order: an open operation panel first, then a non-home part helper, and only
	 * then does it return true. A part helper whose onLeave returns true stays active. Example:
	 * the sticker helper is active with no panel open, so the first press returns to the home menu
	 * and the second returns true. resetToHome posts its work, so curOpType changes after this
	 * returns.
	 */
	public boolean onBackPressed() {
		boolean canFinish = false;
		if (this.curOpType != OP_TYPE_EMPTY) {
			this.resetToHome();
		} else if (this.curPartHelper != this) {
			if (!this.curPartHelper.onLeave()) {
				this.surfaceView.clearSelectedOverlay();
				this.surfaceView.requestRender();
				this.curPartHelper = this;
				this.curPartHelper.showMenu(null);
			}
		} else {
			canFinish = true;
		}

		return canFinish;
	}

	protected void onColorChanged(int color) {
		super.onColorChanged(color);
	}

	/**
	 * UI work is posted through runOnUiThread. A null bitmap skips the save and goes straight to
	 * the reset and finish steps.
	 */
	public void onImageReady(final Bitmap bitmap) {
		try {

		
			if (bitmap != null) {
				// The bitmap is written before any UI message, so an IOException skips the toast
				// and goes to the catch.
				AppUtils.getInstance().copyImageToFile(bitmap, this.outputFile);
				if (this.outputFile != null) {
					// Kept apart, because screenshot mode moves outputFile on before this runs.
					final File savedFile = this.outputFile;
					this.activity.runOnUiThread(new Runnable() {

						public void run() {
							Toast.makeText(PhotoEditorBaseHelper.this.activity,
									"Image is saved at location " + savedFile.getAbsolutePath(),
									Toast.LENGTH_LONG).show();
						}
					});
				}
				this.activity.runOnUiThread(new Runnable() {

					public void run() {
						PhotoEditorBaseHelper.this.hideBusyLayer();
					}
				});
				// Example with curOps of size 5: after the save for index 0, the index becomes 1,
				// 1.jpg becomes the output, and operation 1 is applied and captured. This repeats
				// until the index reaches 5, and then the code falls through. The return skips the
				// reset so the chain carries on, and saveEdit(true) keeps goingToFinish set for
				// the last capture.
				if (this.screenShotMode) {
					++this.curEffectIndex;
					if (this.curEffectIndex < this.curOps.size()) {
						this.outputFile = new File(AppUtils.getInstance().getRootFolder(),
								this.curEffectIndex + ".jpg");
						this.activity.runOnUiThread(new Runnable() {

							public void run() {
								PhotoEditorBaseHelper.this.onOperationClick(PhotoEditorBaseHelper.this.curEffectIndex);
								PhotoEditorBaseHelper.this.saveEdit(true);
							}
						});
						return;
					}
				}
			}
			this.resetToHome();
			if (this.goingToFinish) {
				if (!this.doneToFinish) {
					this.goGallery();
				}

				this.goingToFinish = false;
				// The result intent carries whatever outputFile is now, which in screenshot mode
				// is the last numbered file.
				Intent intent = new Intent();
				intent.putExtra("INTENT_FILE", this.outputFile);
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			}
		
		
		} catch (IOException e) {
			e.printStackTrace();
			// A failed save frees the screen and says so; the editor stays open to save again.
			this.hideBusyLayer();
			this.resetToHome();
			this.showNotSaved();
		}
	}

	public void onImagesLoaded() {
		this.hideBusyLayer();
	}

	/**
	 * Each panel switch waits for the dismiss animation to end before changing curOps and showing
	 * the new panel. Stickers instead switch helpers at once, after letting the current helper
	 * leave. indexOf gives -1 when the current effect or frame is not in its list, and the
	 * resolution panel always starts at -1.
	 */
	protected void onMenuClick(int menuIndex) {
		switch (((IMenu) this.menus.get(menuIndex)).getCmd()) {
			case OP_TYPE_EFFECT :
				this.dismissViewModal(new AnimatorListenerAdapter() {
					public void onAnimationEnd(Animator animator) {
						PhotoEditorBaseHelper.this.curOps = PhotoEditorBaseHelper.this.effects;
						PhotoEditorBaseHelper.this.curOpIndex = PhotoEditorBaseHelper.this.effects
								.indexOf(PhotoEditorBaseHelper.this.curEffect);
						if (PhotoEditorBaseHelper.this.enableHalfEffect) {
							PhotoEditorBaseHelper.this.showOperationList(OP_TYPE_EFFECT);
						} else {
							PhotoEditorBaseHelper.this.showOperationGrid(OP_TYPE_EFFECT);
						}

					}
				});
				break;
			case OP_TYPE_FRAME :
				this.dismissViewModal(new AnimatorListenerAdapter() {
					public void onAnimationEnd(Animator animator) {
						PhotoEditorBaseHelper.this.curOps = PhotoEditorBaseHelper.this.frames;
						PhotoEditorBaseHelper.this.curOpIndex = PhotoEditorBaseHelper.this.frames
								.indexOf(PhotoEditorBaseHelper.this.curFrame);
						PhotoEditorBaseHelper.this.showOperationGrid(OP_TYPE_FRAME);
					}
				});
				break;
			case OP_TYPE_RESOLUTION :
				this.dismissViewModal(new AnimatorListenerAdapter() {
					public void onAnimationEnd(Animator animator) {
						PhotoEditorBaseHelper.this.curOpIndex = -1;
						PhotoEditorBaseHelper.this.curOps = PhotoEditorBaseHelper.this.resos;
						PhotoEditorBaseHelper.this.showOperationList(OP_TYPE_RESOLUTION);
					}
				});
				break;
			case OP_TYPE_ADJUST :
				this.dismissViewModal(new AnimatorListenerAdapter() {
					public void onAnimationEnd(Animator animator) {
						// The seek bar starts at the surface's current split value, and
						// onProgressChanged feeds changes back to it.
						PhotoEditorBaseHelper.this.showOperationSb(OP_TYPE_ADJUST, R.array.adjustV,
								new float[]{PhotoEditorBaseHelper.this.surfaceView.getSplitV()});
					}
				});
				break;
			case OP_TYPE_TEXT :
				this.dismissViewModal(new AnimatorListenerAdapter() {
					public void onAnimationEnd(Animator animator) {
						PhotoEditorBaseHelper.this.showTextDialog("");
					}
				});
				break;
			case OP_TYPE_STICKER :
				if (this.curPartHelper != null) {
					this.curPartHelper.onLeave();
				}

				this.curPartHelper = this.partStickerHelper;
				this.curPartHelper.showMenu(null);
		}

	}

	/**
	 * Records the clicked index and then acts on curOpType. For effects and frames it stores the
	 * choice and its index as a preference. Other types only set the index before the final
	 * update.
	 */
	protected void onOperationClick(int opIndex) {
		IOperation operation = (IOperation) this.curOps.get(opIndex);
		this.curOpIndex = opIndex;
		switch (this.curOpType) {
			case OP_TYPE_EFFECT :
				this.curEffect = operation;
				CfManager.getInstance().setPrefValue("PREF_EFFECT_ID", opIndex);
				break;
			case OP_TYPE_FRAME :
				this.curFrame = operation;
				CfManager.getInstance().setPrefValue("PREF_FRAME_ID", opIndex);
				break;
			// An IResolution entry resizes the surface by its width-to-height ratio and returns
			// before updateOperations. Any other entry in this list is treated as an effect.
			case OP_TYPE_RESOLUTION :
				this.updateSelectedOp(false);
				if (operation instanceof IResolution) {
					float whRatio = ((IResolution) operation).getWHRatio();
					HelperUtils.adjustResolution(this.activity, this.surfaceView, whRatio);
					return;
				}

				this.curEffect = operation;
				CfManager.getInstance().setPrefValue("PREF_EFFECT_ID", opIndex);
		}

		this.updateSelectedOp(false);
		this.updateOperations();
	}

	public void onOverlayMove(Overlay overlay) {
	}

	public void onOverlayRemoved(Overlay overlay) {
		if (this.inputFiles != null) {
			// The removal matches only when the overlay's path string equals the path of the
			// stored File.
			File removedFile = new File(overlay.getImagePath());
			this.inputFiles.remove(removedFile);
		}

	}

	/**
	 * Null selections are ignored. The target helper's panel is closed first, and the overlay is
	 * handed to the helper that was active before any switch. A new helper gets the overlay
	 * through showMenu.
	 */
	public void onOverlaySelect(Overlay overlay) {
		if (overlay != null) {

			PartHelper targetHelper;
			if (overlay instanceof TextOverlay) {
				targetHelper = this.partTextHelper;
			} else if (overlay instanceof StickerOverlay) {
				targetHelper = this.partStickerHelper;
			} else {
				targetHelper = this;
			}

			targetHelper.dismissViewModal();
			this.curPartHelper.setSelectedOverlay(overlay);
			if (this.curPartHelper != targetHelper) {
				if (this.curPartHelper != null) {
					this.curPartHelper.onLeave();
				}

				this.curPartHelper = targetHelper;
				this.curPartHelper.showMenu(overlay);
			}
		}

	}

	public void onPause() {
		this.surfaceView.onPause();
	}

	protected void onProgressChanged(float progress) {
		this.surfaceView.setSplitV(progress);
		this.surfaceView.requestRender();
	}

	public void onResume() {
		this.surfaceView.onResume();
	}

	public void onSurfaceChanged(int width, int height) {
	}

	/**
	 * Shows the busy layer, which onImagesLoaded later hides. The sticker menu is added only when
	 * the surface reports more than 8 texture units and menus still has its loaded size, so a
	 * repeated call does not add it twice. It is inserted before the last entry, so with 4 loaded
	 * entries it lands at index 3 and the old last entry moves to index 4. The list is redrawn on
	 * the UI thread because it touches views.
	 */
	public void onSurfaceCreated() {
		this.showBusyLayer();
		List loadedMenus = this.loadMenus();
		if (loadedMenus.size() > 0) {
			int maxTextureUnits = this.surfaceView.getMaxTextureUnits();
			if (maxTextureUnits > 8 && this.menus.size() == loadedMenus.size()) {
				this.menus.add(loadedMenus.size() - 1,
						new Menu(this.activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_effect.png",
								null, OP_TYPE_STICKER));
				this.curOps = this.menus;
				this.activity.runOnUiThread(new Runnable() {
					public void run() {
						PhotoEditorBaseHelper.this.showMenuList();
					}
				});
			}
		}

		if (!this.isFilesPopulated) {
			this.surfaceView.addOverlays((File[]) this.inputFiles.toArray(new File[0]));
			this.isFilesPopulated = true;
		}

	}

	protected void onTextAdded(String text) {
		this.surfaceView.addTextOverlay(text);
	}

	/**
	 * Starts the surface at a width-to-height ratio of 1.0, posted to the UI thread.
	 */
	public void onViewReady() {
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				HelperUtils.adjustResolution(PhotoEditorBaseHelper.this.activity,
						PhotoEditorBaseHelper.this.surfaceView, 1.0F);
			}
		});
	}

	/**
	 * The effect index is drawn from 0 to 17. If that is past the end of effects, the current
	 * effect stays, so with 10 effects a draw of 12 changes nothing. The frame comes from
	 * getRandomOperation and is stored by its index in frames.
	 */
	public void randomOperations() {
		this.dismissViewModal();
		if (this.effects != null) {
			int effectIndex = (int) (18 * Math.random());
			if (effectIndex < this.effects.size()) {
				this.curEffect = (IOperation) this.effects.get(effectIndex);
				CfManager.getInstance().setPrefValue("PREF_EFFECT_ID",
						this.effects.indexOf(this.curEffect));
			}
		}

		if (this.frames != null) {
			this.curFrame = this.getRandomOperation(new List[]{this.frames});
			CfManager.getInstance().setPrefValue("PREF_FRAME_ID", this.frames.indexOf(this.curFrame));
		}

		this.updateOperations();
	}

	/**
	 * Posting to the UI thread lets callers on other threads use this; as a result the state
	 * changes after the call returns.
	 */
	protected void resetToHome() {
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				PhotoEditorBaseHelper.this.curOpType = OP_TYPE_EMPTY;
				PhotoEditorBaseHelper.this.dismissViewModal();
			}
		});
	}

	/**
	 * The finish flag is recorded before the capture is requested, because onImageReady reads it
	 * afterwards.
	 */
	public void saveEdit(boolean goingToFinish) {
		this.showBusyLayer();
		this.goingToFinish = goingToFinish;
		this.surfaceView.requestToCapture();
	}

	/**
	 * Ignores its argument: it clears the selected overlay and shows the home menu list.
	 */
	public void showMenu(Overlay overlay) {
		this.selectedOverlay = null;
		this.curOps = this.menus;
		this.showMenuList();
	}

	public void trackballClicked() {
		this.surfaceView.trackballClicked();
	}

	/**
	 * The array order is effect first, then frame.
	 */
	protected void updateOperations() {
		this.surfaceView.setOperation(new IOperation[]{this.curEffect, this.curFrame});
	}
}
