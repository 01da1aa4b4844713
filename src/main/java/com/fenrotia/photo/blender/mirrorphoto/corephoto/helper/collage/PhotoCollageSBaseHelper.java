/*
 * Runs the collage editor screen on top of the shared editor helper. At start it loads a set of
 * layouts chosen by how many input files there are, and picks one using the template index passed
 * in the launching intent. It then routes three kinds of taps. Layout taps open a grid of layouts
 * and apply the chosen one to the collage surface. Background taps hand control to the border
 * helper. Overlay selections switch the active part helper by overlay type. The background value
 * lives in a preference: it is read when the surface is created and rewritten by randomOperations.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoCollageSBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoEditorBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartSBorderHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartSPhotoHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorSGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartSOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageSBaseHelper extends PhotoEditorBaseHelper {
    /**
     * Command codes carried by the menus from loadMenus and matched in onMenuClick; OP_TYPE_LAYOUT
     * also tags the grid so onOperationClick knows a tap picks a layout.
     */
    private static final int OP_TYPE_LAYOUT = 101;
    private static final int OP_TYPE_BG = 102;

    protected PartSPhotoHelper partPhotoHelper;

    protected PartSBorderHelper partSBorderHelper;

    /**
     * All layouts for the current photo count; curCurve is the one applied, and its position here
     * is used to highlight it in the grid.
     */
    protected List curves;
    protected ICurve curCurve;

    public PhotoCollageSBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
        createPartPhotoHelper();
        partSBorderHelper = new PartSBorderHelper(activity, (CollageEditorSGLSV) surfaceView);

        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getInt gives 0 when the key is absent; the value is used directly with get below,
        // so it must lie within curves.
        int index = bundle.getInt("INTENT_TEMPLATE_INDEX");
        curves = TemplateGenerator.loadCurves(inputFiles.size());
        curCurve = (ICurve) curves.get(index);
    }

    /**
     * Hands the paths to the surface, which places them into overlays that still have no image.
     */
    public void addImages(String files[]) {
        ((CollageEditorSGLSV) surfaceView).fillImageForEmptyOverlays(files);
    }

    @Override
    public void changeOrAddImage(File file) {
        // A null file is ignored, so the current overlay keeps its image.
        if(file != null) {
            ((CollageEditorSGLSV) surfaceView).updateCurrentOverlay(file);
        }
    }

    /**
     * Overridable hook, called from the constructor after the base constructor and before the
     * border helper is made.
     */
    protected void createPartPhotoHelper() {
        partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView, CameraBaseActivity.class, PhotoEditorBaseActivity.class);
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV glsv) {
        // When no surface is supplied, a collage surface is created; the casts to
        // CollageEditorSGLSV throughout this class depend on that type.
        if (glsv == null) {
            glsv = new CollageEditorSGLSV(activity, this);
        }
        super.createSurfaceView(glsv);
    }

    public int getNumOfEmptyOverlays() {
        return ((CollageEditorSGLSV) surfaceView).getNumOfEmptyOverlays();
    }

    public boolean isEmpty() {
        return ((CollageEditorSGLSV) surfaceView).isScreenEmpty();
    }

    @Override
    protected List loadMenus() {
        // List order is display order; each entry's command code, not its position, decides the
        // branch in onMenuClick.
        List list = new ArrayList();
        list.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_LAYOUT));
        list.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BG));
        list.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, OP_TYPE_TEXT));
        return list;
    }

    @Override
    protected void onMenuClick(int index) {
        IMenu menu = (IMenu) menus.get(index);
        // Every command first closes any open panel; the layout branch dismisses again with a
        // listener so the grid appears only after the closing animation ends.
        dismissViewModal();
        switch (menu.getCmd()) {
            case OP_TYPE_LAYOUT:
                dismissViewModal(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        // The grid shows the layout list with the applied layout marked.
                        curOps = curves;
                        curOpIndex = curOps.indexOf(curCurve);
                        showOperationGrid(OP_TYPE_LAYOUT);
                    }
                });
                break;
            case OP_TYPE_BG:
                // The previous part helper is left before the border helper takes over; the null
                // check covers the case where none was active.
                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }
                curPartHelper = partSBorderHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(index);
                break;
        }
    }

    @Override
    protected void onOperationClick(int index) {
        // Only layout picks act here: the chosen layout becomes current and is applied to the
        // surface, while other operation types are ignored.
        curOpIndex = index;
        updateSelectedOp(false);
        IOperation op = (IOperation) curOps.get(curOpIndex);
        switch (curOpType) {
            case OP_TYPE_LAYOUT:
                curCurve = (ICurve) op;
                ((CollageEditorSGLSV) surfaceView).setCollage(curCurve);
                surfaceView.requestRender();
                break;
            default:
                break;
        }
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
        // Starts from this helper, so a null overlay or an unmatched type returns to the main
        // menu.
        PartHelper helper = this;
        if (overlay != null) {
            if (overlay instanceof TextOverlay) {
                helper = partTextHelper;
            } else if (overlay instanceof PartSOverlay) {
                helper = partPhotoHelper;
                // The photo helper's menu is shown here even when it is already current, so a tap
                // on a different cell refreshes it; the generic switch below shows a menu only
                // when the helper changes.
                partPhotoHelper.showMenu(overlay);
            } else if (overlay instanceof StickerOverlay) {
                helper = partStickerHelper;
            }
        }
        // The outgoing helper receives the selection first; only if the helper type changes is the
        // old one left and the new one asked to show its menu.
        curPartHelper.setSelectedOverlay(overlay);
        if (curPartHelper != helper) {
            if (curPartHelper != null) {
                curPartHelper.onLeave();
            }
            curPartHelper = helper;
            curPartHelper.showMenu(overlay);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        ((CollageEditorSGLSV) surfaceView).setCollage(curCurve);
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Uses the same key that randomOperations writes, so the last random background comes back
        // the next time the surface is created.
        final int color = CfManager.getInstance().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x1000010);
        surfaceView.updateBackground(color);
    }

    @Override
    public void randomOperations() {
        int color;
        // Yields 0 or 1 with equal odds, choosing between a pattern and a plain color.
        int index = (int) (Math.random() * 2);
        if (index == 1) {
            // Pattern values are 0x1000000 plus an index in [0, getPatternSize()); for example, a
            // pattern size of 20 gives 0x1000000 to 0x1000013.
            color = 0x1000000 + (int) (Math.random () * partSBorderHelper.getPatternSize());
        } else {
            Random rnd = new Random();
            // Color.argb with alpha 255 gives 0xFFRRGGBB, which is a negative int; adding zero
            // leaves it unchanged.
            color = 0x00000000 + Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // Clearing the alpha byte leaves 0x00RRGGBB, which is always below 0x1000000, so
            // colors never overlap pattern values; for example, 0xFF123456 becomes 0x123456.
            color = 0x00ffffff & color;
        }
        // The value is stored, applied and redrawn in that order, so later surface creations start
        // from it.
        CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
        surfaceView.updateBackground(color);
        surfaceView.requestRender();

    }

    @Override
    public void saveEdit(boolean confirm) {
        CollageEditorSGLSV collageEditorGLSV = (CollageEditorSGLSV) surfaceView;
        // The cell border mark is removed before the base class saves.
        collageEditorGLSV.clearBorderMark();
        super.saveEdit(confirm);
    }

    @Override
    public void showMenu(Overlay overlay) {
        // Returning to the main menu clears the cell border mark and redraws the surface.
        super.showMenu(overlay);
        ((CollageEditorSGLSV) surfaceView).clearBorderMark();
        surfaceView.requestRender();
    }
}
