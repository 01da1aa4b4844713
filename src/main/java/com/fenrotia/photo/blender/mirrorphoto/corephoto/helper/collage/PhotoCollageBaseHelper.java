/*
 * Drives a grid-layout collage editor on a CollageEditorGLSV. The constructor reads an optional
 * template index from the intent and builds the photo and border part helpers. onSurfaceCreated
 * trims the input images to the available texture units and loads the layout templates (splits)
 * for that image count. After that, the layout and border menus, operation clicks and overlay
 * selection drive the surface view. The background value is shared through the
 * PREF_COLLAGE_BG_COLOR preference: randomOperations writes it and onSurfaceCreated reads it back.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoCollageBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoEditorBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartBorderHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartPhotoHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.resolution.IResolution;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageBaseHelper extends PhotoEditorBaseHelper {

    /**
     * Menu command ids for the layout grid and the border/background panel; onMenuClick matches
     * them against IMenu.getCmd().
     */
    protected static final int OP_TYPE_SPLIT = 101;
    protected static final int OP_TYPE_BORDER = 102;

    /**
     * Layout templates for the current image count, loaded in onSurfaceCreated; it stays null
     * until then.
     */
    protected List splits;
    /**
     * The layout being shown. Once set, it is kept across later onSurfaceCreated calls.
     */
    protected IOperation curSplit;
    protected CollageEditorGLSV surfaceView;

    protected PartBorderHelper partBorderHelper;
    protected PartPhotoHelper partPhotoHelper;

    /**
     * Stays 0 when the intent has no INTENT_TEMPLATE_INDEX; onSurfaceCreated resets an
     * out-of-range value to 0.
     */
    protected int templateIndex;

    public PhotoCollageBaseHelper(final EditorBaseActivityHolder activity) {
        super(activity);
        // With no input images, the constructor stops here, so templateIndex and both part helpers
        // keep their default values.
        if (inputFiles.size() == 0) return;

        // getExtras() is dereferenced directly, so the intent must carry an extras bundle.
        if (activity.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX")) {
            templateIndex = activity.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
        }

        createPartPhotoHelper();
        partBorderHelper = new PartBorderHelper(activity, surfaceView);
    }

    protected void createPartPhotoHelper() {
        // Kept in its own protected method so a subclass can supply a different photo helper; the
        // cast requires the activity to be a PhotoCollageBaseActivity.
        partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView, CameraBaseActivity.class, PhotoEditorBaseActivity.class);
    }

    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        // A subclass may pass its own view, but the cast below requires it to be a
        // CollageEditorGLSV.
        if (surfaceView == null) surfaceView = new CollageEditorGLSV(activity, this);
        this.surfaceView = (CollageEditorGLSV) surfaceView;
        super.createSurfaceView(surfaceView);
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    protected int getMenuBgColor() {
        return R.color.collage_color;
    }

    @Override
    protected List loadMenus() {
        // List order sets the position later passed to onMenuClick: 0 is the layout menu, 1 the
        // border menu and 2 the text menu.
        List menus = new ArrayList();
        menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_SPLIT));
        menus.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
        menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, OP_TYPE_TEXT));
        return menus;
    }

    @Override
    protected void onMenuClick(final int position) {
        IMenu menu = (IMenu) menus.get(position);

        dismissViewModal();

        switch (menu.getCmd()) {
            case OP_TYPE_SPLIT:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set only after the dismiss animation ends. curOpIndex becomes -1 if
                        // curSplit is not in the list.
                        curOps = splits;
                        curOpIndex = splits.indexOf(curSplit);
                        showOperationGrid(OP_TYPE_SPLIT);
                    }
                });
                break;
            case OP_TYPE_BORDER:
                // The outgoing part helper gets onLeave before the border helper takes over and
                // shows its menu with no overlay.
                if (curPartHelper != null) curPartHelper.onLeave();
                curPartHelper = partBorderHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(position);
                break;
        }
    }

    @Override
    protected void onOperationClick(final int position) {
        // Operation types other than resolution and layout only update the selection here; the
        // parent's handler is not called.
        curOpIndex = position;
        updateSelectedOp(false);
        IOperation op = (IOperation) curOps.get(position);

        // The resolution case casts the operation to IResolution, so the operations list shown for
        // that type must hold only resolutions.
        switch (curOpType) {
            case OP_TYPE_RESOLUTION:
                float whRatio = ((IResolution) op).getWHRatio();
                HelperUtils.adjustResolution(activity, surfaceView, whRatio);
                break;
            case OP_TYPE_SPLIT:
                // Applying a layout takes four steps in order: set the template, rebuild the
                // overlays for it, reset their positions, then redraw.
                curSplit = (IOperation) curOps.get(position);
                surfaceView.setLayout(curSplit);
                surfaceView.updateOverlays();
                surfaceView.resetPos();
                surfaceView.requestRender();
                break;
        }
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
        // A null overlay or an unrecognized type leaves this helper itself as the target.
        PartHelper helper = this;
        if (overlay != null) {
            if (overlay instanceof TextOverlay) helper = partTextHelper;
            else if (overlay instanceof PartOverlay) {
                // For photo parts, the photo helper's menu is shown on every selection, even when
                // that helper is already current.
                partPhotoHelper.showMenu(overlay);
                helper = partPhotoHelper;
            }
            else if (overlay instanceof StickerOverlay) helper = partStickerHelper;
        }
        // The helper that is current before any switch receives the new selection, so
        // curPartHelper must not be null here.
        curPartHelper.setSelectedOverlay(overlay);
        if (curPartHelper != helper) {
            if (curPartHelper != null) curPartHelper.onLeave();
            curPartHelper = helper;
            curPartHelper.showMenu(overlay);
        }
    }

    public void changeOrAddImage(File file) { //Change current selected overlay image
        if (file != null) {
            surfaceView.updateCurrentOverlay(file);
        }
    }

    public void addImages(String[] files) { //Fill the empty overlays with the given images
        surfaceView.fillImageForEmptyOverlays(files);
    }

    public void onSurfaceCreated() {
        //Remove unneeded image;
        int maxFileNum = surfaceView.getMaxTextureUnits();
        // Keeps three texture units free for other overlays: with 8 units, at most 5 images stay.
        // subList returns a view of the original list.
        if (inputFiles.size() > maxFileNum - 3) inputFiles = inputFiles.subList(0, maxFileNum - 3); //Leave room for 3 more overlays

        //Create layouts
        splits = TemplateGenerator.loadGrids(inputFiles.size());
        // Only the first surface creation picks a layout, so a recreated surface keeps the layout
        // the user chose.
        if (curSplit == null) {
            if (templateIndex >= splits.size()) templateIndex = 0;
            curSplit = (IOperation) splits.get(templateIndex);
            surfaceView.setLayout(curSplit);
        }

        super.onSurfaceCreated();

        // The stored value uses the same encoding that randomOperations writes.
        int val = CfManager.getInstance().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x1000010);
        surfaceView.updateBackground(val);
    }

    public void randomOperations() {
        curSplit = getRandomOperation(new List[]{splits});
        surfaceView.setLayout(curSplit);
        surfaceView.updateOverlays();
        surfaceView.resetPos();

        // choice is 0 or 1 with equal chance: 1 picks a pattern by index, 0 picks a random RGB
        // color.
        int choice = (int) (Math.random() * 2);
        int color;
        // Pattern picks land in the range from 0x1000000 up to 0x1000000 plus the pattern count
        // minus 1.
        if (choice == 1) color = 0x1000000 + (int) (Math.random() * partBorderHelper.getPatternSize());
        else {
            int a = 0xFF;
            Random rnd = new Random();
            int red = rnd.nextInt(256);
            int green = rnd.nextInt(256);
            int blue = rnd.nextInt(256);
            color = Color.argb(a, red, green, blue) + 0x000000;
            // Masking drops the alpha byte, so every plain color stays below 0x1000000 and cannot
            // fall in the pattern range; for example, red 255, green 0, blue 0 gives 0xFF0000.
            color = color & 0xFFFFFF;
        }
        // Saved so the next onSurfaceCreated restores the same background.
        CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
        surfaceView.updateBackground(color);
        surfaceView.requestRender();
    }

    @Override
    public void showMenu(Overlay overlay) {
        super.showMenu(overlay);
        // Sets the view's current index to -1, which no list position uses, whenever this helper's
        // own menu is shown.
        surfaceView.setCurIndex(-1);
        surfaceView.requestRender();
    }

    public boolean isEmpty() {
        return surfaceView.isScreenEmpty();
    }

    public int getNumOfEmptyOverlays() {
        return surfaceView.getNumOfEmptyOverlays();
    }
}
