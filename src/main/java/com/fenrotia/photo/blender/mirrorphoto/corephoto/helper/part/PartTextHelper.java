/*
 * Edits a selected text overlay on the editor surface through a fixed action menu: remove,
 * background color, text color, font and size. Every action except remove first dismisses the open
 * modal, then opens a color picker, font grid or size slider when the dismiss animation ends. The
 * results come back through onColorChanged, onOperationClick and onProgressChanged, which change
 * selectedOverlay and request a redraw; the color and font handlers also save the chosen value as
 * a preference. isTextBg carries the choice between background and text color from onMenuClick to
 * onColorChanged.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.AssetManager;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.font.Font;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.util.ArrayList;
import java.util.List;

public class PartTextHelper extends PartHelper {

    private static final int OP_TYPE_EDIT = 201;
    private static final int OP_TYPE_REMOVE = 202;
    private static final int OP_TYPE_BG_COLOR = 203;
    private static final int OP_TYPE_TEXT_COLOR = 204;
    private static final int OP_TYPE_FONT = 205;
    private static final int OP_TYPE_SIZE = 206;

    /**
     * Set by the menu click before the picker opens; decides whether onColorChanged changes the
     * background color or the text color.
     */
    private boolean isTextBg;
    /**
     * Holds one Font per file in the fonts asset folder, in the order the asset manager lists
     * them.
     */
    private List fontOps;

    public PartTextHelper(EditorBaseActivityHolder activity,
                          EditorBaseGLSV surfaceView) {
        super(activity, surfaceView);
        try {
            fontOps = new ArrayList();
            AssetManager assetManager = activity.getAssets();
            // A failure while listing or building fonts is swallowed, keeping the fonts added so
            // far, possibly none.
            for (String fontName : assetManager.list("fonts")) {
                fontOps.add(new Font(fontName, activity));
            }
        } catch (Exception e) {
        }
    }

    protected void changeFont(final String fontName) {
        // The font change runs as an event queued on the surface view rather than inline;
        // selectedOverlay is read when the event runs, not when it is queued.
        surfaceView.queueEvent(new Runnable() {

            @Override
            public void run() {
                surfaceView.changeTextFont((TextOverlay) selectedOverlay,
                        fontName);
                surfaceView.requestRender();
            }
        });
    }

    @Override
    protected List loadMenus() {
        List<IMenu> menus = new ArrayList<IMenu>();

        menus.add(new Menu(activity.getString(R.string.editor_action_remove),
                "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
        menus.add(new Menu(activity.getString(R.string.editor_common_bg),
                "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
        menus.add(new Menu(activity.getString(R.string.editor_common_color),
                "thumbs/menus/text_color.png", null, OP_TYPE_TEXT_COLOR));
        menus.add(new Menu(activity.getString(R.string.editor_text_font),
                "thumbs/menus/text_font.png", null, OP_TYPE_FONT));
        menus.add(new Menu(activity.getString(R.string.editor_action_size),
                "thumbs/menus/text_size.png", null, OP_TYPE_SIZE));

        return menus;
    }

    @Override
    protected void onColorChanged(int color) {
        // Each color target keeps its own preference, which the next picker for that target opens
        // with.
        if (isTextBg) {
            CfManager.getInstance().setPrefValue("PREF_TEXT_BG_COLOR", color);
            ((TextOverlay) selectedOverlay).setBgColor(color);
        } else {
            CfManager.getInstance().setPrefValue("PREF_TEXT_COLOR", color);
            ((TextOverlay) selectedOverlay).setTextColor(color);
        }
        surfaceView.requestRender();
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        switch (menu.getCmd()) {
            case OP_TYPE_EDIT:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        TextOverlay textOverlay = (TextOverlay) selectedOverlay;
                        String text = textOverlay.getText();

                        showTextDialog(text);
                    }
                });
                break;

            case OP_TYPE_REMOVE:
                // Remove acts at once without waiting for the dismiss animation, then redraws and
                // calls onBackPressed.
                dismissViewModal();
                surfaceView.removeTextOverlay(selectedOverlay);
                surfaceView.requestRender();
                activity.onBackPressed();
                break;

            case OP_TYPE_BG_COLOR:
                isTextBg = true;
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        int color = CfManager.getInstance().getPrefValue(
                                "PREF_TEXT_BG_COLOR",
                                0);
                        showColorPickDialog(color, true);
                    }
                });

                break;

            case OP_TYPE_TEXT_COLOR:
                isTextBg = false;
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The text color defaults to -1, the Android int for opaque white, while
                        // the background color defaults to 0.
                        int color = CfManager.getInstance().getPrefValue(
                                "PREF_TEXT_COLOR",
                                -1);
                        showColorPickDialog(color);
                    }
                });

                break;

            case OP_TYPE_FONT:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The grid is fed from fontOps, and onOperationClick acts on a tapped cell
                        // only while curOpType is OP_TYPE_FONT.
                        curOps = fontOps;
                        showOperationGrid(OP_TYPE_FONT);
                    }
                });

                break;

            case OP_TYPE_SIZE:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This is the reverse of the mapping in onProgressChanged: a scale of 2.0
                        // opens the slider at 0.5.
                        float p = (selectedOverlay.getScaleX() - 0.5f) / 3.0f;
                        showOperationSb(OP_TYPE_SIZE, R.array.overlaySize,
                                new float[]{p});
                    }
                });
                break;
        }
    }

    @Override
    protected void onOperationClick(int position) {
        IOperation op = (IOperation) curOps.get(position);
        switch (curOpType) {
            case OP_TYPE_FONT:
                String fontName = ((Font) op).getFontName();
                // Stores the grid position, an index into the fontOps order, not the font name.
                CfManager.getInstance().setPrefValue("PREF_DEFAULT_FONT_INDEX", position);
                changeFont(fontName);
                break;
        }

        // The selected index and its refresh are updated for every grid type, after any font
        // change has been queued.
        this.curOpIndex = position;
        updateSelectedOp(false);
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Progress from 0 to 1 becomes a uniform scale from 0.5 to 3.5.
        float scale = 0.5f + progress * 3.0f;
        selectedOverlay.setScaleX(scale);
        selectedOverlay.setScaleY(scale);
        surfaceView.requestRender();
    }

    /**
     * Sets the given text on the selected overlay, which must be a TextOverlay, then redraws.
     */
    @Override
    protected void onTextAdded(String text) {
        ((TextOverlay) selectedOverlay).setText(text);
        surfaceView.requestRender();
    }

}
