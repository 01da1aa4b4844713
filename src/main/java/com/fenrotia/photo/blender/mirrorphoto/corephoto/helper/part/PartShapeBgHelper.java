/*
 * Edits the background of a shape editor through three commands: a split value via a seek bar, a
 * solid color via a color picker, and a pattern via a grid. Color and pattern go into one
 * preference and one surface call, distinguished by the top byte. Plain colors have that byte
 * cleared, and patterns are 0x01000000 plus the grid index. A chosen pattern is also handed to the
 * main shape helper, which is then told to refresh its operations. Each command opens its control
 * only after the current panel's dismissal animation ends.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoShapeBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.ShapeEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeBgHelper extends PartHelper {

    protected final static int OP_TYPE_SPLITV = 501;
    protected final static int OP_TYPE_BGPATTERN = 502;
    protected final static int OP_TYPE_BGCOLOR = 503;
    /**
     * Kept with its concrete type for the split value and shape-background calls.
     */
    protected ShapeEditorGLSV surfaceView;
    protected List patterns;
    /**
     * Shape helper that is given the chosen pattern and asked to refresh; supplied by the caller.
     */
    protected PhotoShapeBaseHelper mainHelper;

    public PartShapeBgHelper(EditorBaseActivityHolder holder, ShapeEditorGLSV surfaceView,PhotoShapeBaseHelper mainHelper) {
        super(holder, surfaceView);
        this.mainHelper = mainHelper;
        this.surfaceView = surfaceView;
        // Patterns shown in the grid; onOperationClick and getPattern both index this list.
        patterns = HelperUtils.loadPatterns(2);
    }

    /**
     * Indexes at or beyond the end map to the last pattern; with 10 patterns, idx 12 returns entry
     * 9.
     */
    public IOperation getPattern(int idx) {
        if (idx >= patterns.size()) {
            idx = patterns.size() - 1;
        }

        return (IOperation) patterns.get(idx);
    }


    public int getPatternSize() {
        return patterns.size();
    }

    @Override
    protected List loadMenus() {
        ArrayList<Menu> mainOps = new ArrayList<Menu>();
        mainOps.add(new Menu(activity.getString(R.string.editor_shape_transparency),
                "thumbs/menus/menu_border.png", null, OP_TYPE_SPLITV));
        mainOps.add(new Menu(activity.getString(R.string.editor_common_color),
                "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
        mainOps.add(new Menu(activity.getString(R.string.editor_common_pattern),
                "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));

        return mainOps;
    }

    @Override
    protected void onColorChanged(int newColor) {
        // Dropping the alpha byte keeps plain colors apart from pattern values; 0x80123456 is
        // stored as 0x00123456.
        newColor = 0x00000000 + (newColor & 0x00ffffff);
        CfManager.getInstance().setPrefValue("PREF_SHAPE_BG_COLOR", newColor);
        surfaceView.updateShapeBg(newColor);
        surfaceView.requestRender();
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        dismissViewModal();
        switch (menu.getCmd()) {
            case OP_TYPE_SPLITV:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Unlike a border width, the split value is passed to the slider unscaled
                        // and comes back unscaled in onProgressChanged.
                        showOperationSb(OP_TYPE_SPLITV, R.array.adjustV,
                                new float[]{surfaceView.getSplitV()});
                    }
                });
                break;
            case OP_TYPE_BGCOLOR:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When no color has been saved, the picker starts from -1, which as an
                        // ARGB int is opaque white.
                        int colorStart = CfManager.getInstance().getPrefValue(
                                "PREF_SHAPE_BG_COLOR", -1);
                        showColorPickDialog(colorStart);
                    }
                });
                break;
            case OP_TYPE_BGPATTERN:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = patterns;
                        showOperationGrid(OP_TYPE_BGPATTERN);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onOperationClick(int position) {
        // Records and highlights the chosen cell first; only the pattern grid acts on the choice.
        curOpIndex = position;
        updateSelectedOp(false);
        int color = 0;
        switch (curOpType) {
            case OP_TYPE_BGPATTERN:
                // Grid position 4, for example, is stored and drawn as 0x01000004.
                color = 0x01000000 + position;
                CfManager.getInstance().setPrefValue("PREF_SHAPE_BG_COLOR", color);
                surfaceView.updateShapeBg(color);
                // The main helper receives the pattern object at the same grid position, then
                // rebuilds its operations to reflect it.
                mainHelper.setCurPattern((IOperation) patterns.get(position));
                mainHelper.updateOperations();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onProgressChanged(float progress) {
        // The progress value is applied and saved as is under the transparency key, then the
        // surface is redrawn.
        surfaceView.setSplitV(progress);
        CfManager.getInstance().setPrefValue("PREF_SHAPE_BG_TRANSPARENT", progress);
        surfaceView.requestRender();
    }
}
