/*
 * Runs the menu for one cell of a collage: the menu offered depends on whether the tapped cell
 * holds an image. Its commands launch the gallery chooser, the camera or the photo editor for a
 * result, swap two cells, or change the cell's background color. The helper keeps the selected
 * overlay, its index and a swap flag between calls. Once Swap has armed the flag, the next
 * showMenu call exchanges the remembered cell with the tapped one. Swap and background color open
 * their prompt or dialog only after the menu's dismissal animation ends, while the other commands
 * act at once.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.provider.MediaStore;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoCollageSBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartSOverlay;

import java.io.File;

public class PartSPhotoHelper extends PartHelper {
    /**
     * Command codes carried by each Menu entry and compared in onMenuClick.
     */
    private final static int OP_TYPE_SWAP = 201;
    private final static int OP_TYPE_ADD = 202;
    private final static int OP_TYPE_CHANGE = 203;
    private final static int OP_TYPE_EDIT = 204;
    private final static int OP_TYPE_CAMERA = 205;
    private final static int OP_TYPE_BG_COLOR = 206;

    /**
     * True from the Swap command until the swap is done or onLeave runs; it turns the next overlay
     * tap into a swap.
     */
    private boolean isSwap;
    /**
     * Overlay index of the selected cell; used as the first swap operand and as the file name of
     * the edited result.
     */
    private int curIndex;
    /**
     * Activity classes started for camera capture and photo editing, given by the caller.
     */
    private Class cameraActivity;
    private Class editorActivity;

    public PartSPhotoHelper(PhotoCollageSBaseActivity activity, EditorBaseGLSV surfaceView,
                            Class cameraActivity, Class editorActivity) {
        super(activity, surfaceView);
        this.cameraActivity = cameraActivity;
        this.editorActivity = editorActivity;
        // Set after the base constructor, so they override any values it assigned.
        textSize = 20;
        paddingSize = 10;
    }

    private void pickPhoto() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

        activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Photo"),
                PhotoCollageSBaseActivity.GALLERY_PIC_REQUEST);
    }

    protected void editPhoto() {
        Intent intent = new Intent(activity, editorActivity);
        // Sends the cell's current image as a single-element array and asks for output at
        // <cache>/<curIndex>.jpg; index 0 writes 0.jpg.
        intent.putExtra("INTENT_FILES", new File[]{new File(selectedOverlay.getImagePath())});
        intent.putExtra("INTENT_FILE", new File(activity.getExternalCacheDir(), curIndex + ".jpg"));
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        activity.startActivityForResult(intent,
                PhotoCollageSBaseActivity.PHOTO_EDIT_REQUEST);
    }

    protected void goCamera() {
        Intent i = new Intent(activity, cameraActivity);
        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // CAMERA_PIC_REQUEST tags camera results, apart from the gallery and editor requests.
        activity.startActivityForResult(i, PhotoCollageSBaseActivity.CAMERA_PIC_REQUEST);
    }

    /**
     * Applies the picked color to the selected cell, then redraws. It relies on showMenu having
     * set selectedOverlay before the color command could run.
     */
    @Override
    protected void onColorChanged(int newColor) {
        ((PartSOverlay) selectedOverlay).setBgColor(newColor);
        surfaceView.requestRender();
    }

    @Override
    public boolean onLeave() {
        // Resetting here means leaving the helper in the middle of a swap cancels it.
        isSwap = false;
        return super.onLeave();
    }

    @Override
    protected void onMenuClick(int position) {
        // The position is read against the menu list last built in showMenu, whose order differs
        // for filled and empty cells.
        IMenu menu = (IMenu) menus.get(position);
        switch (menu.getCmd()) {
            case OP_TYPE_SWAP:
                isSwap = true;
                // The flag is set before the animation starts, so a tap on another cell while the
                // prompt is still pending is already handled as the swap target.
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showText(activity.getString(R.string.str_select_to_swap));
                    }
                });
                break;
            case OP_TYPE_ADD:
            case OP_TYPE_CHANGE:
                pickPhoto();
                break;
            case OP_TYPE_CAMERA:
                goCamera();
                break;
            case OP_TYPE_EDIT:
                editPhoto();
                break;
            case OP_TYPE_BG_COLOR:
                // The dialog opens after the menu has closed and reads the cell's color at that
                // moment.
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        int color = ((PartSOverlay) selectedOverlay).getBgColor();
                        showColorPickDialog(color);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void showMenu(Overlay overlay) {
        ((PhotoCollageSBaseActivity) activity).dismissViewModal();

        // Tapping the cell that is already selected only closes the modal. Any pending swap stays
        // armed.
        if (selectedOverlay == overlay)
            return;
        int newIndex = ((PartSOverlay) overlay).getCurIndex();
        if (!isSwap) {
            this.curIndex = newIndex;
            this.selectedOverlay = overlay;

            this.menus.clear();
            // Filled cells get background color, Change, Swap and Edit; empty cells get background
            // color, Gallery and Camera.
            if (((PartSOverlay) selectedOverlay).imageAttached()) {
                this.menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor),
                        "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
                this.menus.add(new Menu(activity.getString(R.string.editor_collage_change),
                        "thumbs/menus/part_gallery.png", null, OP_TYPE_CHANGE));
                this.menus.add(new Menu(activity.getString(R.string.editor_collage_swap),
                        "thumbs/menus/menu_swap.png", null, OP_TYPE_SWAP));
                this.menus.add(new Menu(activity.getString(R.string.editor_collage_edit),
                        "thumbs/menus/menu_edit.png", null, OP_TYPE_EDIT));
            } else {
                this.menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor),
                        "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
                this.menus.add(new Menu(activity.getString(R.string.editor_collage_gallery),
                        "thumbs/menus/part_gallery.png", null, OP_TYPE_ADD));
                this.menus.add(new Menu(activity.getString(R.string.editor_collage_camera),
                        "thumbs/menus/part_camera.png", null, OP_TYPE_CAMERA));
            }
            this.curOps = menus;
            showMenuList();
        } else {
            // Exchanges the two cells by index and redraws. The selection stays on the first cell,
            // and clearing the flag returns taps to menu mode.
            surfaceView.swapOverlays(this.curIndex, newIndex);
            surfaceView.requestRender();
            dismissViewModal();
            isSwap = false;
        }
    }
}
