/*
 * Offers five categories of shape operations and lets the user pick one through two levels: a
 * category menu whose click fills curOps, then an operation grid whose click passes the chosen
 * shape to the shared PhotoShapeBaseHelper. Each category list is loaded once, in the constructor.
 * getRandomShape picks a random category and entry and saves their position in the PREF_SHAPE_ID
 * preference, and getShape decodes that preference back. Both methods must agree on the encoding
 * and on the category order: 0 basic, 1 heart, 2 cool, 3 animal, anything else flower.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoShapeBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeHelper extends PartHelper {

    /**
     * Menu commands for the five categories; onOperationClick compares curOpType against these
     * same values.
     */
    private static final int OP_TYPE_BASIC_SHAPE = 201;
    private static final int OP_TYPE_HEART_SHAPE = 202;
    private static final int OP_TYPE_FLOWER_SHAPE = 203;
    private static final int OP_TYPE_COOL_SHAPE = 204;
    private static final int OP_TYPE_ANIMAL_SHAPE = 205;

    /**
     * Receives the selected shape and is told to refresh its operations after each pick from the
     * grid.
     */
    private PhotoShapeBaseHelper mainHelper;

    protected List basicShapes;
    protected List heartShapes;
    protected List flowerShapes;
    protected List coolShapes;
    protected List animalShapes;

    public PartShapeHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView, PhotoShapeBaseHelper mainHelper) {
        super(activity, surfaceView);
        this.mainHelper = mainHelper;
        // Each category list comes from HelperUtils.loadShapes with its own asset folder; the
        // lists are later shown as grids and sampled by getRandomShape and getShape.
        basicShapes = HelperUtils.loadShapes("basic/", "basic/", 10, 1, false);
        heartShapes = HelperUtils.loadShapes("hearts/", "hearts/", 10, 1, false);
        flowerShapes = HelperUtils.loadShapes("flowers/", "flowers/", 10, 1, false);
        coolShapes = HelperUtils.loadShapes("cool/", "cool/", 10, 1, false);
        animalShapes = HelperUtils.loadShapes("animals/", "animals/", 10, 1, false);
        menus = loadMenus();
    }

    @SuppressWarnings("unchecked")
    public IOperation getRandomShape() {
        IOperation op = null;
        // Math.random() is in [0, 1), so this yields 0 to 4; the value 4 falls to the default
        // branch and picks flowers.
        int type = (int) (5 * Math.random());
        List<IOperation> shapes = null;
        switch (type) {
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
            default:
                shapes = flowerShapes;
        }
        if (shapes != null && shapes.size() > 0) {
            // A uniform index in 0..size-1; for example, type 3 with i 7 is stored as 3007.
            int i = (int) (Math.random() * shapes.size());
            op = shapes.get(i);
            // stored as category * 1000 + index within the category
            CfManager.getInstance().setPrefValue("PREF_SHAPE_ID", 1000 * type + i);
        }
        // Falls back to the first basic shape when the chosen list is null or empty, which
        // requires basicShapes to hold at least one entry.
        return op == null ? (IOperation) basicShapes.get(0) : op;
    }

    @SuppressWarnings("unchecked")
    public IOperation getShape() {
        IOperation op = null;
        // The default 0 decodes to category 0, index 0, the first basic shape, when nothing has
        // been saved yet.
        int id = CfManager.getInstance().getPrefValue("PREF_SHAPE_ID", 0);
        // Reverses the encoding in getRandomShape: 3007 gives type 3 (animals) and index 7. The
        // switch below must keep the same category order as getRandomShape.
        int type = id / 1000;
        int i = id % 1000;
        List<IOperation> shapes = null;
        switch (type) {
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
            default:
                shapes = flowerShapes;
        }
        // An index at or beyond the list size leaves op null, so the first basic shape is returned
        // instead.
        if (shapes != null && shapes.size() > i) {
            op = shapes.get(i);
        }
        return op == null ? (IOperation) basicShapes.get(0) : op;
    }

    @Override
    protected List loadMenus() {
        List<IMenu> menus = new ArrayList<>();
        // The five category entries share one thumbnail; each carries its OP_TYPE command, which
        // onMenuClick maps back to a list.
        menus.add(new Menu(activity.getString(R.string.editor_shape_basic), "thumbs/menus/menu_effect.png", null, OP_TYPE_BASIC_SHAPE));
        menus.add(new Menu(activity.getString(R.string.editor_shape_heart), "thumbs/menus/menu_effect.png", null, OP_TYPE_HEART_SHAPE));
        menus.add(new Menu(activity.getString(R.string.editor_shape_flower), "thumbs/menus/menu_effect.png", null, OP_TYPE_FLOWER_SHAPE));
        menus.add(new Menu(activity.getString(R.string.editor_shape_cool), "thumbs/menus/menu_effect.png", null, OP_TYPE_COOL_SHAPE));
        menus.add(new Menu(activity.getString(R.string.editor_shape_animal), "thumbs/menus/menu_effect.png", null, OP_TYPE_ANIMAL_SHAPE));
        return menus;
    }

    @Override
    protected void onMenuClick(int position) {
        final IMenu menu = (IMenu) menus.get(position);
        // Chooses the list the grid will show; a command outside the five leaves curOps unchanged.
        switch (menu.getCmd()) {
            case OP_TYPE_BASIC_SHAPE:
                curOps = basicShapes;
                break;
            case OP_TYPE_HEART_SHAPE:
                curOps = heartShapes;
                break;
            case OP_TYPE_COOL_SHAPE:
                curOps = coolShapes;
                break;
            case OP_TYPE_ANIMAL_SHAPE:
                curOps = animalShapes;
                break;
            case OP_TYPE_FLOWER_SHAPE:
                curOps = flowerShapes;
                break;
        }
        // The grid opens only after the dismiss animation ends, and it receives the same command
        // as the menu.
        dismissViewModal(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showOperationGrid(menu.getCmd());
            }
        });

    }


    @Override
    protected void onOperationClick(int position) {
        IOperation op = (IOperation) curOps.get(position);
        this.curOpIndex = position;
        updateSelectedOp(false);
        // Only the five shape commands forward the pick, calling setCurShape before
        // updateOperations.
        switch (curOpType) {
            case OP_TYPE_BASIC_SHAPE:
            case OP_TYPE_HEART_SHAPE:
            case OP_TYPE_FLOWER_SHAPE:
            case OP_TYPE_COOL_SHAPE:
            case OP_TYPE_ANIMAL_SHAPE:
                mainHelper.setCurShape(op);
                mainHelper.updateOperations();
        }
    }
}
