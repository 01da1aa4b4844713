/*
 * Loads five categories of shape operations, lets the user pick a category from a config menu and
 * then a shape from a grid, and hands the chosen shape to the preview surface together with the
 * current effect and frame. The choice is kept in the "PREF_SHAPE_ID" preference as category times
 * 1000 plus the shape's index. restoreCurShape reads it back at construction, and the shape grid
 * and randomOperations write it. Category numbers 0 to 4 mean basic, hearts, cool, animals and
 * flowers in the restore switch, the menu switch and the random switch alike.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.ShapeCameraGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;

import java.util.List;

public class CameraShapeHelper extends CameraBaseHelper {
    /**
     * Shape lists per category; each is filled once in the constructor and later only read.
     */
    protected List basicShapes;
    protected List heartShapes;
    protected List flowerShapes;
    protected List coolShapes;
    protected List animalShapes;

    /**
     * Shape placed between the effect and the frame in updateOperations; restoreCurShape gives it
     * a value in the constructor.
     */
    protected IOperation curShape;
    /**
     * Category number (0 to 4) of the list that curOps was last switched to from the shape menu;
     * it becomes the thousands part of the stored shape id.
     */
    protected int curShapeCatId;

    private static final int OP_TYPE_MENU_SHAPES = 201;

    public CameraShapeHelper(CameraBaseActivity activity) {
        super(activity);

        enableHalfEffect = false;

        // All five lists must be loaded before restoreCurShape, which reads them, and basicShapes
        // must not be empty because it supplies the fallback shape.
        basicShapes = HelperUtils.loadShapes("basic/", "basic/", 10, 7, true);
        heartShapes = HelperUtils.loadShapes("hearts/", "hearts/", 10, 7, true);
        flowerShapes = HelperUtils.loadShapes("flowers/", "flowers/", 10, 7, true);
        coolShapes = HelperUtils.loadShapes("cool/", "cool/", 10, 7, true);
        animalShapes = HelperUtils.loadShapes("animals/", "animals/", 10, 7, true);
        restoreCurShape();
    }

    private void restoreCurShape() {
        // stored id is category * 1000 + index within category
        int id = CfManager.getInstance().getPrefValue("PREF_SHAPE_ID", 0);
        // Splits the stored id, e.g. 2005 gives category 2 and index 5, so the fifth-from-zero
        // entry of coolShapes; the default 0 gives the first basic shape.
        int catId = id / 1000;
        int curId = id % 1000;

        List shapes = null;
        switch (catId) {
            case 0:
                shapes = basicShapes;
                break;
            case 1:
                shapes = heartShapes;
                break;
            case 2:
                shapes = coolShapes;
                break;
            case 3:
                shapes = animalShapes;
                break;
            // Any category other than 0 to 3, including 4, restores from flowerShapes, matching
            // the numbering the menu and random picker use.
            default:
                shapes = flowerShapes;
                break;
        }
        if (null != shapes) {
            // An index past the end of the list leaves curShape unset, so the fallback below
            // chooses the first basic shape.
            if (shapes.size() > curId) {
                curShape = (IOperation) shapes.get(curId);
            }
        }
        if (null == curShape) {
            curShape = (IOperation) basicShapes.get(0);
        }
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new ShapeCameraGLSV(activity, this);
    }

    @Override
    public void onBtnClick(int id) {
        if (id == R.id.camera_r1_btn) {
            // The menu names and the shapes menu are set up only after the modal's closing
            // animation ends.
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    cameraMenuNames = activity.getResources().getStringArray(R.array.shapeTypesMenuList);
                    curOpIndex = 0;
                    showConfigMenu(OP_TYPE_MENU_SHAPES);
                }
            });
        } else {
            super.onBtnClick(id);
        }
    }

    @Override
    protected void onConfigClick(final int position) {
        // Only taps in the shapes menu switch curOps here; every tap is still passed on to the
        // base class below.
        if (curOpType == OP_TYPE_MENU_SHAPES) {
            switch (position) {
                case 0:
                    curOps = basicShapes;
                    break;
                case 1:
                    curOps = heartShapes;
                    break;
                case 2:
                    curOps = coolShapes;
                    break;
                case 3:
                    curOps = animalShapes;
                    break;
                case 4:
                    curOps = flowerShapes;
                    break;
                default:
                    break;
            }
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The category is recorded only after the closing animation, together with
                    // opening the grid, so curShapeCatId matches the list the grid shows.
                    curShapeCatId = position;
                    showOperationGrid(OP_TYPE_MENU_SHAPES);
                }
            });
        }
        super.onConfigClick(position);
    }

    @Override
    protected void onOperationClick(final int position) {
        if (curOpType == OP_TYPE_MENU_SHAPES) {
            curShape = (IOperation) curOps.get(position);
            // E.g. category 3 and grid position 12 store 3012, which restoreCurShape maps back to
            // animalShapes.get(12).
            int id = curShapeCatId * 1000 + position;
            CfManager.getInstance().setPrefValue("PREF_SHAPE_ID", id);
        }
        super.onOperationClick(position);
    }

    @Override
    public void randomOperations() {
        dismissViewModal();

        // Math.random() is below 1, so the cast gives 0 to 4, one of the five categories.
        int catId = (int) (Math.random() * 5);

        List list = null;
        switch (catId) {
            case 0:
                list = basicShapes;
                break;
            case 1:
                list = heartShapes;
                break;
            case 2:
                list = coolShapes;
                break;
            case 3:
                list = animalShapes;
                break;
            default:
                list = flowerShapes;
                break;
        }

        if (null != list && list.size() > 0) {
            // Picks a uniform index in 0 to size minus 1 and stores it with the same category
            // times 1000 encoding as a grid tap.
            int index = (int) (Math.random() * list.size());
            curShape = (IOperation) list.get(index);
            CfManager.getInstance().setPrefValue("PREF_SHAPE_ID", catId * 1000 + index);
        }
        super.randomOperations();
    }

    @Override
    public void updateOperations() {
        // A NoEffect entry is swapped for the effect at index 1 of effects, so the shape preview
        // always carries a real effect.
        if (curEffect instanceof NoEffect) {
            curEffect = (IOperation) effects.get(1);
        }
        // The surface receives effect, shape and frame in this order.
        mSurfaceView.setOperation(new IOperation[]{curEffect, curShape, curFrame});
    }
}
