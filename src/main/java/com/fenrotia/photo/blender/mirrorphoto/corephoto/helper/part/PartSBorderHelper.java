/*
 * Edits the collage background through three commands: border width via a seek bar, a solid color
 * via a color picker, and a pattern via a grid. Color and pattern share one integer preference and
 * one surface call, told apart by the top byte. Plain colors are stored with that byte cleared,
 * and patterns as 0x01000000 plus the pattern index. Each command opens its own control in the
 * animation-end callback of the dismissal, so the new control appears only after the current panel
 * has closed.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorSGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartSBorderHelper extends PartHelper {
    /**
     * Held with its concrete type so the background and border-width calls are available directly.
     */
    protected CollageEditorSGLSV surfaceView;
    protected final static int OP_TYPE_BORDERWIDTH = 501;
    protected final static int OP_TYPE_BGPATTERN = 502;
    protected final static int OP_TYPE_BGCOLOR = 503;
    protected List patterns;

    public PartSBorderHelper(EditorBaseActivityHolder holder, CollageEditorSGLSV surfaceView) {
        super(holder, surfaceView);
        this.surfaceView = surfaceView;
        // Pattern list shown in the pattern grid; a position in it becomes the low bits of the
        // stored background value.
        patterns = HelperUtils.loadPatterns(0);
    }

    public int getPatternSize() {
        return patterns.size();
    }

    @Override
    protected List loadMenus() {
        ArrayList<Menu> mainOps = new ArrayList<Menu>();
        mainOps.add(new Menu(activity.getString(R.string.editor_common_width),
                "thumbs/menus/menu_border.png", null, OP_TYPE_BORDERWIDTH));
        mainOps.add(new Menu(activity.getString(R.string.editor_common_color),
                "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
        mainOps.add(new Menu(activity.getString(R.string.editor_common_pattern),
                "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));

        return mainOps;
    }

    @Override
    protected void onColorChanged(int newColor) {
        // Clears the alpha byte so a plain color never carries the pattern marker; for example
        // 0xFFFF0000 becomes 0x00FF0000.
        newColor = 0x00000000 + (newColor & 0x00ffffff);
        CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_COLOR", newColor);
        surfaceView.updateBackground(newColor);
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        dismissViewModal();
        switch (menu.getCmd()) {
            case OP_TYPE_BORDERWIDTH:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The slider works in tenths: a border width of 0.5 opens it at 5, and
                        // onProgressChanged divides by 10 again.
                        showOperationSb(OP_TYPE_BORDERWIDTH, R.array.collageBorderWidth,
                                new float[]{surfaceView.getBorderWidth() * 10});
                    }
                });
                break;
            case OP_TYPE_BGCOLOR:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Starts from the stored background value, falling back to 0x1000010 only
                        // when none has been saved.
                        int colorStart = CfManager.getInstance().getPrefValue(
                                "PREF_COLLAGE_BG_COLOR", 0x1000010);
                        showColorPickDialog(colorStart);
                    }
                });
                break;
            case OP_TYPE_BGPATTERN:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Switches the grid to the pattern list so positions in onOperationClick
                        // refer to patterns.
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
        // Records and highlights the chosen grid cell before acting; only the pattern grid changes
        // anything here.
        curOpIndex = position;
        updateSelectedOp(false);
        int color = 0;
        switch (curOpType) {
            case OP_TYPE_BGPATTERN:
                // Position 3, for example, is stored and drawn as 0x01000003.
                color = 0x01000000 + position;
                CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
                surfaceView.updateBackground(color);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Progress 25, for example, saves and applies a width of 2.5.
        float borderWidth = progress / 10f;
        CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", borderWidth);
        surfaceView.updateBorderWidth(progress / 10f);
    }
}
