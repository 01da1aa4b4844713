/*
 * Runs a filters editor that lays a set of layouts over a photo and gives each part of the current
 * layout a randomly drawn effect. The starting layout comes from a preference, falling back to the
 * first layout when the stored index is too large. updateFilters rebuilds the effects whenever the
 * layout changes, the effect menu is tapped, randomOperations runs, or the surface reports a
 * square size.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.FiltersBorderHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.FiltersEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PhotoFiltersBaseHelper extends PhotoEditorBaseHelper {
    /**
     * Command codes for the menus and the layout list; OP_TYPE_EFFECT and OP_TYPE_TEXT are
     * inherited.
     */
    private static final int OP_TYPE_CURVE = 101;
    private static final int OP_TYPE_BORDER = 102;

    private List layouts;
    private IOperation curCurve;
    private FiltersBorderHelper filtersBorderHelper;

    public PhotoFiltersBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
        layouts = TemplateGenerator.loadAllCurves(5);
        // An index past the end falls back to 0; for example, with 20 layouts the default of 27
        // becomes 0.
        int index = CfManager.getInstance().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
        if (index >= layouts.size()) {
            index = 0;
        }
        curCurve = (IOperation) layouts.get(index);
        // FiltersBorderHelper receives the surface cast to FiltersEditorGLSV, which
        // createSurfaceView supplies when none is given.
        filtersBorderHelper = new FiltersBorderHelper(activity, (FiltersEditorGLSV) surfaceView);
    }

    private IOperation getRandomFilter() {
        int size = 17;
        // Picks uniformly from the first 17 entries of effects (indices 0 to 16), so effects must
        // hold at least 17 items.
        int index = (int) (Math.random() * size);
        return (IOperation) effects.get(index);
    }

    private void updateFilters() {
        ((ICurve) curCurve).initPaths(0, 0);
        int numOfCurves = ((ICurve) curCurve).getPartCount();
        ((FiltersEditorGLSV) surfaceView).clearFilters();
        // One independently drawn effect is added per part, so a 4-part layout gets 4 effects that
        // may repeat.
        for (int i = 0; i < numOfCurves; i++) {
            IOperation effect = getRandomFilter();
            ((FiltersEditorGLSV) surfaceView).addFilters(new IOperation[]{effect});
        }
        ((FiltersEditorGLSV) surfaceView).setCollage((ICurve) curCurve);
        ((FiltersEditorGLSV) surfaceView).updateFilteredPhoto();
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV glsv) {
        if (glsv == null) {
            glsv = new FiltersEditorGLSV(activity, this);
        }
        // Assigns the surface directly instead of going through the base createSurfaceView.
        surfaceView = glsv;
    }

    @Override
    protected List loadMenus() {
        // The order is effect, border, then layout; onSurfaceCreated may insert a text entry
        // before the last one.
        List list = new ArrayList();
        list.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_effect.png", null, OP_TYPE_EFFECT));
        list.add(new Menu(activity.getString(R.string.editor_common_border), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
        list.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_CURVE));
        return list;
    }

    @Override
    protected void onMenuClick(int index) {
        IMenu menu = (IMenu) menus.get(index);
        switch (menu.getCmd()) {
            // The effect command shuffles filters again for the current layout.
            case OP_TYPE_EFFECT:
                updateFilters();
                break;
            case OP_TYPE_CURVE:
                // Shows the layout list with the current layout marked.
                curOps = layouts;
                curOpIndex = curOps.indexOf(curCurve);
                showOperationList(OP_TYPE_CURVE);
                break;
            case OP_TYPE_BORDER:
                // The previous part helper is left before the border helper takes over.
                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }
                curPartHelper = filtersBorderHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(index);
                break;
        }
    }

    @Override
    protected void onOperationClick(int index) {
        curOpIndex = index;

        switch (curOpType) {
            case OP_TYPE_CURVE:
                // The layout is taken from layouts by the tapped index, and its parts then get
                // fresh random effects before the base class handles the tap.
                curCurve = (IOperation) layouts.get(index);
                updateFilters();
                break;
            default:
                break;
        }
        super.onOperationClick(index);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // Effects are rebuilt only when the surface is square; other sizes leave the current
        // effects as they are.
        if (width == height) {
            updateFilters();
        }
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Adds the text entry before the last menu item only when the GPU reports more than 8
        // texture units; after insertion the list has five entries, so later calls do not add it
        // again.
        if (surfaceView.getMaxTextureUnits() > 8 && menus.size() == 4) {
            menus.add(menus.size()-1, new Menu("Text", "thumbs/menus/menu_text.png", null, OP_TYPE_TEXT));
        }

        // Uses a key and default separate from the collage editor's background.
        final int color = CfManager.getInstance().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x547A00);
        surfaceView.updateBackground(color);
    }

    @Override
    public void randomOperations() {
        // A random layout replaces the current one and gets new random effects; the choice is not
        // written back to the grid preference.
        curCurve = getRandomOperation(new List[] {layouts}) ;
        updateFilters();
    }
}
