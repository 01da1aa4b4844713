/*
 * Drives the blender editor, whose menu has blender, effect and frame entries; once the surface
 * exists, a text entry is added if the GPU reports more than 8 texture units. The chosen blender
 * is read from a saved preference when the helper is built, changed through the operation list,
 * and sent to the surface with the current effect and frame in updateOperations. When the blender
 * list is open, the superclass's operation panel is wrapped with two sliders, one for the split
 * value and one for the blur value, and both go straight to the surface.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.BlenderEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderMerge;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRC2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRR2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatLR2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatUD2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PhotoBlenderBaseHelper extends PhotoEditorBaseHelper {
    /**
     * Must match the cmd of the blender menu entry. The other entries use OP_TYPE_EFFECT and
     * OP_TYPE_FRAME, which the superclass handles.
     */
    private static final int OP_TYPE_BLEND = 101;
    /**
     * Field initializers run before the constructor body, so the list is ready when the
     * constructor checks the saved id against its size.
     */
    private List blenders = loadBlenders();
    private IOperation curBlender;
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int viewId = seekBar.getId();
            // These are two separate ifs, but each bar has one id, so only one branch runs; 50 on
            // the first bar gives a split of 0.5, and 100 on the second gives a blur of 0.5.
            if (viewId == R.id.operation_sb1) {
                surfaceView.setSplitV(progress / 100f);
                surfaceView.requestRender();
            }
            if (viewId == R.id.operation_sb2) {
                ((BlenderEditorGLSV) surfaceView).setBlurV(progress / 200f);
                surfaceView.requestRender();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    public PhotoBlenderBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);
        // With no saved preference the id defaults to 1; an id of 5 or more is out of range for
        // the five blenders and also falls back to index 1 (BlenderRepeatUD2).
        int blenderId = CfManager.getInstance().getPrefValue("PREF_BLENDER_ID", 1);
        blenderId = blenderId < blenders.size() ? blenderId : 1;
        curBlender = (IOperation) blenders.get(blenderId);
        // Both half-effect flags are cleared so this editor starts with the half effect off and
        // not selectable.
        enableHalfEffect = false;
        halfEffect = false;
    }

    private View createDoubleRange() {
        View view = activity.getLayoutInflater().inflate(R.layout.part_operations_double_range, null);
        SeekBar sb1 = (SeekBar) view.findViewById(R.id.operation_sb1);
        SeekBar sb2 = (SeekBar) view.findViewById(R.id.operation_sb2);
        // Inverse of the listener's scaling, so a split of 0.3 opens at 30 and a blur of 0.25
        // opens at 50.
        sb1.setProgress((int) (surfaceView.getSplitV() * 100));
        sb2.setProgress((int) (((BlenderEditorGLSV) surfaceView).getBlurV() * 200));
        sb1.setOnSeekBarChangeListener(seekBarChangeListener);
        sb2.setOnSeekBarChangeListener(seekBarChangeListener);
        return view;
    }

    private List loadBlenders() {
        List blenders = new ArrayList();
        // List order gives the index used by the PREF_BLENDER_ID preference and by curOpIndex.
        blenders.add(new BlenderRepeatLR2());
        blenders.add(new BlenderRepeatUD2());
        blenders.add(new BlenderRC2());
        blenders.add(new BlenderRR2());
        blenders.add(new BlenderMerge());
        return blenders;
    }

    @Override
    protected View createOperationView(View view) {
        View operationView = view;
        // Only the blender list gets the vertical wrapper, with the sliders above the shared
        // scroll view; every other type uses the superclass's view.
        if (curOpType == OP_TYPE_BLEND) {
            view = new LinearLayout(activity);
            ((LinearLayout) view).setGravity(Gravity.CENTER);
            ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) view).addView(createDoubleRange(), hLayoutParams);
            ((LinearLayout) view).addView(operationsScrollView, hLayoutParams);
            view.setBackgroundDrawable(operationViewBg);
            view.setPadding(10, 20, 10, 10);
        } else {
            view = super.createOperationView(operationView);
        }
        return view;
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV glsv) {
        if (glsv == null) {
            surfaceView = new BlenderEditorGLSV(activity, this);
        } else {
            surfaceView = glsv;
        }
    }

    @Override
    protected List loadMenus() {
        List menus = new ArrayList();
        menus.add(new Menu(activity.getString(R.string.editor_blender_name), "thumbs/menus/menu_blender.png", null, OP_TYPE_BLEND));
        menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, OP_TYPE_EFFECT));
        menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, OP_TYPE_FRAME));
        return menus;
    }

    @Override
    protected void onMenuClick(int index) {
        switch (((IMenu) menus.get(index)).getCmd()) {
            case OP_TYPE_BLEND:
                dismissViewModal(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator) {
                        // The operation list is pointed at the blenders, with the current
                        // blender's position, before it is shown; other commands go to the
                        // superclass.
                        curOps = blenders;
                        curOpIndex = blenders.indexOf(curBlender);
                        showOperationList(OP_TYPE_BLEND);
                    }
                });
                break;
            default:
                super.onMenuClick(index);
                break;
        }
    }

    @Override
    protected void onOperationClick(int index) {
        IOperation op = (IOperation) curOps.get(index);
        switch (curOpType) {
            case OP_TYPE_BLEND:
                // The chosen blender is stored before the superclass handles the click, so
                // curBlender already holds the new choice.
                curBlender = op;
                break;
            default:
                break;
        }
        super.onOperationClick(index);
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();

		// A fresh menu list is built only for its size; the menu is extended only when it has
		// exactly one more entry than that list, and the resulting size change stops a second
		// insert on later calls.
		List newMenus = this.loadMenus();
		// inserts the text menu before the last entry when more than 8 texture units are available
		if (newMenus.size() > 0 && surfaceView.getMaxTextureUnits() > 8 
				&& menus.size() == newMenus.size() + 1) {
			// With three fresh entries the text menu goes to index 2.
			menus.add(newMenus.size() - 1, new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", 
					null, OP_TYPE_TEXT));
	        // The menu list is shown again on the UI thread, since the view changes must happen
	        // there.
	        curOps = menus;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showMenuList();
				}
			});
		}

        // The current blender, effect and frame are sent to the surface whether or not the menu
        // changed.
        this.updateOperations();
    }

    @Override
    public void updateOperations() {
        // The surface gets them as an array in a fixed order: blender, then effect, then frame.
        surfaceView.setOperation(new IOperation[]{
            curBlender,
            curEffect,
            curFrame
        });
    }
}
