/*
 * Lets the user add stickers to the editor surface and adjust a selected sticker. loadMenus reads
 * the sticker categories from the stickers.json asset into stickerCategories and into a parallel
 * menu list whose command is the category index. Picking a category shows its stickers in a grid,
 * and picking a sticker adds an overlay from its larger image. When showMenu receives an overlay,
 * the menu is replaced by remove, rotate and size actions whose commands start at 401. onMenuClick
 * tells the two kinds of entry apart by comparing the command with the number of categories.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.sticker.Sticker;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartStickerHelper extends PartHelper {
    private static final String TAG = "PartStickerHelper";

    /**
     * Holds one list of Sticker operations per JSON category, in file order, so index i matches
     * the menu whose command is i.
     */
    ArrayList<ArrayList<IOperation>> stickerCategories;

    private static final int OP_TYPE_SK_BLUE = 301;
    private static final int OP_TYPE_SK_VIOLET = 302;
    private static final int OP_TYPE_SK_YELLOW = 303;
    /**
     * Action commands for a selected overlay; they must stay above every category index so
     * onMenuClick can tell actions from categories.
     */
    private static final int OP_TYPE_REMOVE = 401;
    private static final int OP_TYPE_BG_COLOR = 402;
    private static final int OP_TYPE_SIZE = 403;
    private static final int OP_TYPE_RIGHT_ROTATE = 404;
    private static final int OP_TYPE_LEFT_ROTATE = 405;

    private EditorBaseActivityHolder editorBaseActivityHolder;
    public PartStickerHelper(EditorBaseActivityHolder activity,
                             EditorBaseGLSV surfaceView) {
        super(activity, surfaceView);
        this.editorBaseActivityHolder = activity;
    }

    @Override
    protected List loadMenus() {
        List<IMenu> menus = new ArrayList<>();
        stickerCategories = new ArrayList<>();
        try {
            // Expects an object with a category array whose entries hold name, default (the menu
            // thumbnail) and images. optJSONArray returns null for a missing key, and the length
            // call on that null ends parsing through the catch.
            JSONObject jsonObject = new JSONObject(Utils.readFromAssets(activity, "stickers.json"));
            JSONArray array = jsonObject.optJSONArray("category");
            for (int i = 0; i < array.length(); i++) {
                ArrayList<IOperation> stickers = new ArrayList<>();
                JSONObject category = array.getJSONObject(i);
                JSONArray jsonImages = category.getJSONArray("images");
                String name = category.getString("name");
                String defImage = category.getString("default");
                String [] imglist = new String[jsonImages.length()];
                for (int j=0;  j<jsonImages.length(); j++) {
                    imglist[j] = jsonImages.getString(j);
                    // Each image path becomes one Sticker, with its position j as the last
                    // argument.
                    stickers.add(new Sticker("","",imglist[j],"",j));
                }
                stickerCategories.add(stickers);
                // the menu command is the category index into stickerCategories
                menus.add(new Menu(name, defImage, null, i));
            }
        }catch (Exception e){
            // Any exception stops parsing and keeps the categories read so far. The two lists stay
            // aligned because each category is added to both in consecutive steps, after all of
            // its fields have been read.
            e.printStackTrace();
        }

        return menus;
    }

    @Override
    protected void onColorChanged(int color) {
        // Saves the color as the preference and applies it to the selected overlay, which must be
        // a StickerOverlay.
        CfManager.getInstance().setPrefValue(
                "PREF_STICKER_BG_COLOR", color);
        ((StickerOverlay) selectedOverlay).setBgColor(color);
        surfaceView.requestRender();
    }



    @Override
    public boolean onLeave() {
        // The first back press closes an open modal and keeps the selection; selectedOverlay is
        // cleared only when nothing was dismissed. curOpType is reset in either case.
        boolean dismissed = dismissViewModal(null, 0);
        curOpType = OP_TYPE_EMPTY;
        if (!dismissed) {
            selectedOverlay = null;
        }
        return dismissed;
    }

    @Override
    protected void onMenuClick(int position) {
        try {
            final IMenu menu = (IMenu) menus.get(position);
        dismissViewModal();
            // Category commands run from 0 to the category count minus one, so any command below
            // the count is a category; its sticker list is assigned only when the dismiss
            // animation ends.
            if (menu.getCmd() < stickerCategories.size()) {
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try{
                            curOps = stickerCategories.get(menu.getCmd());
                            showOperationGrid(menu.getCmd());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                switch (menu.getCmd()) {
                    case OP_TYPE_REMOVE:
                        // Removes the selected sticker from the surface, redraws, then calls
                        // onBackPressed.
                        surfaceView.removeStickerOverlay(selectedOverlay);
                        surfaceView.requestRender();
                        activity.onBackPressed();
                        break;

                    case OP_TYPE_BG_COLOR:
                        // The picker opens with the last saved sticker background color, or 0 if
                        // none was saved.
                        int color = CfManager.getInstance().getPrefValue(
                                "PREF_STICKER_BG_COLOR",
                                0);
                        showColorPickDialog(color, true);
                        break;

                    case OP_TYPE_SIZE:
                        // Inverse of the mapping in onProgressChanged: a current scale of 2.0
                        // opens the slider at p = 0.5.
                        float p = (selectedOverlay.getScaleX() - 0.5f) / 3.0f;
                        showOperationSb(OP_TYPE_SIZE, R.array.overlaySize,
                                new float[]{p});
                        break;

                    case OP_TYPE_RIGHT_ROTATE:
                        // Each tap turns the overlay by 0.08 in whatever units getAngle uses; left
                        // rotation subtracts the same step.
                        float rightAngle = (float) (selectedOverlay.getAngle() + 0.08);
                        selectedOverlay.setAngle(rightAngle);
                        surfaceView.requestRender();
                        break;
                    case OP_TYPE_LEFT_ROTATE:
                        float leftAngle = (float) (selectedOverlay.getAngle() - 0.08);
                        selectedOverlay.setAngle(leftAngle);
                        surfaceView.requestRender();
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onOperationClick(int position) {
        IOperation op = (IOperation) curOps.get(position);
        // Replaces every "small" in the thumb path with "big", so stickers/small/a.png becomes
        // stickers/big/a.png, and adds an overlay from that path.
        String stickerPath = op.getThumbPath().replace("small","big");
        surfaceView.addStickerOverlay(stickerPath);
        activity.onBackPressed();
        activity.onBackPressed();
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Progress from 0 to 1 maps linearly to a uniform scale from 0.5 to 3.5; progress 0.5
        // gives 2.0.
        float scale = 0.5f + progress * 3.0f;
        selectedOverlay.setScaleX(scale);
        selectedOverlay.setScaleY(scale);
        surfaceView.requestRender();
    }

    @Override
    public void showMenu(Overlay overlay) {
        selectedOverlay = overlay;
        if (selectedOverlay != null) {
            // Replaces the category menu in place with actions for the selected overlay; a null
            // overlay reloads the categories.
            menus.clear();
            menus.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
            menus.add(new Menu(activity.getString(R.string.editor_action_rleft), "thumbs/menus/menu_rotate_left.png", null, OP_TYPE_LEFT_ROTATE));
            menus.add(new Menu(activity.getString(R.string.editor_action_rright), "thumbs/menus/menu_rotate_right.png", null, OP_TYPE_RIGHT_ROTATE));
            menus.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", null, OP_TYPE_SIZE));
        } else {
            menus = loadMenus();
        }
        // curOps is pointed at the menu list, whether it holds actions or categories, before
        // showMenuList runs.
        curOps = menus;
        showMenuList();
    }
}
