/*
 * Drives a collage editor on a CollageEditorFGLSV that has a foreground frame and no layout grid.
 * The constructor builds the border and photo part helpers and restores the last chosen frame from
 * a preference. onOperationClick writes that preference back. onSurfaceCreated checks the device's
 * texture-unit count: above 8 it adds effect, text and sticker menus and keeps 11 units free;
 * otherwise it keeps 4 units free and fixes the effect to NoEffect. Added images are appended to
 * inputFiles and become new overlays.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartFBorderHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartFPhotoHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorFGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartFOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCollageFBaseHelper extends PhotoEditorBaseHelper {

    /**
     * Same value as the border command in PhotoCollageBaseHelper, used here as the menu command
     * for the border panel.
     */
    protected static final int OP_TYPE_BORDER = 102;

    protected PartFBorderHelper partFBorderHelper;
    protected PartFPhotoHelper partFPhotoHelper;

    public PhotoCollageFBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
        if (inputFiles.size() == 0) return;

        // The surfaceView inherited from the parent must be a CollageEditorFGLSV for this cast to
        // succeed.
        partFBorderHelper = new PartFBorderHelper(activity, (CollageEditorFGLSV) surfaceView);
        partFPhotoHelper = new PartFPhotoHelper(activity, surfaceView);

        // The stored value, or 6 when nothing is stored, is used as an index into frames, so it
        // must be a valid position in that list.
        curFrame = (IOperation) frames.get(CfManager.getInstance().getPrefValue("PREF_FREE_COLLAGE_FG_FRAME", 6));
    }

    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        if (surfaceView == null) surfaceView = new CollageEditorFGLSV(activity, this);
        super.createSurfaceView(surfaceView);
    }

    @Override
    protected List loadMenus() {
        // Starts with exactly two entries. onSurfaceCreated relies on that size to add its extra
        // menus only once.
        List menus = new ArrayList();
        menus.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
        menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, OP_TYPE_FRAME));
        return menus;
    }

    @Override
    protected void onMenuClick(final int position) {
        final IMenu menu = (IMenu) menus.get(position);

        switch (menu.getCmd()) {
            case OP_TYPE_FRAME:
                // The frame grid opens only after the dismiss animation finishes. curOpIndex is -1
                // if curFrame is not in frames.
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = frames;
                        curOpIndex = frames.indexOf(curFrame);
                        showOperationGrid(OP_TYPE_FRAME);
                    }
                });
                break;
            case OP_TYPE_BORDER:
                // Unlike the frame case, the modal is dismissed without waiting for the animation
                // before the border helper takes over.
                dismissViewModal();
                if (curPartHelper != null) curPartHelper.onLeave();
                curPartHelper = partFBorderHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(position);
                break;
        }
    }

    @Override
    protected void onOperationClick(int position) {
        switch (curOpType) {
            case OP_TYPE_FRAME:
                // The clicked position is stored, so the constructor restores the same frame next
                // time; the parent still applies the operation below.
                CfManager.getInstance().setPrefValue("PREF_FREE_COLLAGE_FG_FRAME", position);
                break;
            default:
                break;
        }
        super.onOperationClick(position);
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
        PartHelper helper = this;
        if (overlay != null) {
            if (overlay instanceof TextOverlay) helper = partTextHelper;
            else if (overlay instanceof PartFOverlay) helper = partFPhotoHelper;
            else if (overlay instanceof StickerOverlay) helper = partStickerHelper;
        }
        // The modal belonging to the target helper is dismissed first. Then the selection goes to
        // the helper that was current before any switch, which must not be null.
        helper.dismissViewModal();
        curPartHelper.setSelectedOverlay(overlay);
        if (curPartHelper != helper) {
            if (curPartHelper != null) curPartHelper.onLeave();
            curPartHelper = helper;
            curPartHelper.showMenu(overlay);
        }
    }

    @Override
    public void changeOrAddImage(File file) { //Add the image as a new overlay
        Utils.printLog("PhotoEditorBaseHelper", "changeImage");
        if (inputFiles != null && file != null) {
            // The file is recorded in inputFiles and also passed to the view as a single new
            // overlay; a null list or null file does nothing.
            inputFiles.add(file);
            surfaceView.addOverlays(new File[]{file});
        }
    }

    public void onSurfaceCreated() {
        //Remove unneeded image;
        int maxFileNum = surfaceView.getMaxTextureUnits();

        // Devices with more than 8 texture units get the extra menus and the larger reserve of
        // free units.
        if (maxFileNum > 8) {//Only add extra menu for customizable
            // The size check makes the three appends happen once, even if the surface is created
            // again.
            if (menus.size() == 2) {//Only add once
                menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, OP_TYPE_EFFECT));
                menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, OP_TYPE_TEXT));
                menus.add(new Menu(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_effect.png", null, OP_TYPE_STICKER));
                curOps = menus;
                // The menu list is refreshed through runOnUiThread, because view changes have to
                // run on Android's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMenuList();
                    }
                });
            }
            // For example, with 16 units, at most 5 images are kept.
            if (inputFiles.size() > maxFileNum - 11) inputFiles = inputFiles.subList(0, maxFileNum - 11); //Leave room for 11 more overlays
        } else {
            // For example, with 8 units, at most 4 images are kept.
            if (inputFiles.size() > maxFileNum - 4) inputFiles = inputFiles.subList(0, maxFileNum - 4); //Leave room for 4 more overlays
            // Without the extra menus, the effect is fixed to NoEffect.
            curEffect = new NoEffect();
        }

        // The border helper and the operation grid are updated only after the parent's surface
        // setup has run.
        super.onSurfaceCreated();
        partFBorderHelper.onSurfaceCreated();
        updateOperations();
    }

    public void randomOperations() {
        // Randomizing only changes the border helper's settings, after any open modal has been
        // dismissed.
        dismissViewModal();
        partFBorderHelper.randomOperations();
    }
}
