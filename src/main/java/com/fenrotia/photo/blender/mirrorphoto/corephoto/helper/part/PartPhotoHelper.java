/*
 * Drives the per-cell menu of a photo collage: tapping a cell overlay builds a menu whose entries
 * depend on whether the cell already holds an image. Each command either launches another activity
 * for a result (gallery chooser, camera, photo editor) or changes the cell directly. Shared state
 * is the selected overlay, its index and a swap flag. Choosing Swap sets the flag, so the next
 * showMenu call swaps the remembered cell with the newly tapped one instead of building a new
 * menu. Results from launched activities come back to the hosting activity under its request
 * codes.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.content.Intent;
import android.provider.MediaStore;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoCollageBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartOverlay;

import java.io.File;

public class PartPhotoHelper extends PartHelper {
    /**
     * Command codes stored in each Menu and matched in onMenuClick; they only need to be distinct
     * within this helper.
     */
    private final static int OP_TYPE_SWAP = 201;
    private final static int OP_TYPE_ADD = 202;
    private final static int OP_TYPE_CHANGE = 203;
    private final static int OP_TYPE_EDIT = 204;
    private final static int OP_TYPE_CAMERA = 205;
    private final static int OP_TYPE_BG_COLOR = 206;

    /**
     * Set by the Swap command and cleared after a swap or in onLeave; while true, showMenu treats
     * the next tapped overlay as the swap target.
     */
    private boolean isSwap;
    /**
     * Index of the selected cell as reported by its overlay; it is the first operand of a swap and
     * also names the editor's output file.
     */
    private int curIndex;
    /**
     * Activity classes launched by goCamera and editPhoto, supplied by the caller.
     */
    private Class cameraActivity;
    private Class editorActivity;


    public PartPhotoHelper(PhotoCollageBaseActivity activity, EditorBaseGLSV surfaceView,
                           Class cameraActivity, Class editorActivity) {
        super(activity, surfaceView);
        this.cameraActivity = cameraActivity;
        this.editorActivity = editorActivity;
        // Assigned after super, so these values replace whatever the base constructor set.
        textSize = 20;
        paddingSize = 10;
    }

    private void pickPhoto() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

        // GALLERY_PIC_REQUEST is what the activity's result handler sees for a gallery pick, for
        // both Add and Change.
        activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Photo"),
                PhotoCollageBaseActivity.GALLERY_PIC_REQUEST);
    }


    protected void editPhoto() {
        Intent intent = new Intent(activity, editorActivity);
        // The selected cell's image goes out as a one-element array. The output target is a JPEG
        // in the external cache named after the cell index, so curIndex 2 gives 2.jpg.
        intent.putExtra("INTENT_FILES", new File[]{new File(selectedOverlay.getImagePath())});
        intent.putExtra("INTENT_FILE", new File(activity.getExternalCacheDir(), curIndex + ".jpg"));
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        activity.startActivityForResult(intent,
                PhotoCollageBaseActivity.PHOTO_EDIT_REQUEST);
    }

    protected void goCamera() {
        Intent i = new Intent(activity, cameraActivity);
        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // CAMERA_PIC_REQUEST marks a camera result, distinct from the gallery and editor codes.
        activity.startActivityForResult(i, PhotoCollageBaseActivity.CAMERA_PIC_REQUEST);
    }


    /**
     * Receives the color chosen in the dialog opened by the background-color command, applies it
     * to the currently selected cell and then redraws the surface.
     */
    @Override
    protected void onColorChanged(int newColor) {
        ((PartOverlay) selectedOverlay).setBgColor(newColor);
        surfaceView.requestRender();
    }

    @Override
    public boolean onLeave() {
        // Clearing the flag keeps a pending swap from carrying over to the next time this helper
        // is shown.
        isSwap = false;
        return super.onLeave();
    }

    @Override
    protected void onMenuClick(int position) {
        // Positions index the list built by showMenu, so their meaning follows its build order:
        // position 2 is Swap for a filled cell but Camera for an empty one.
        IMenu menu = (IMenu) menus.get(position);
        switch (menu.getCmd()) {
            // Swap only arms the flag and shows a prompt; the actual swap happens on the next
            // overlay tap in showMenu.
            case OP_TYPE_SWAP:
                isSwap = true;
                showText(activity.getString(R.string.str_select_to_swap));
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
                // Opens the picker at the cell's current background color; the chosen color comes
                // back through onColorChanged.
                super.showColorPickDialog(((PartOverlay) selectedOverlay).getBgColor());
                break;
            default:
                break;
        }
    }

    @Override
    public void showMenu(Overlay overlay) {
        ((PhotoCollageBaseActivity) activity).dismissViewModal();

        // Re-tapping the selected overlay only closes the modal. During a pending swap the flag
        // stays set.
        if (selectedOverlay == overlay)
            return;
        int newIndex = ((PartOverlay) overlay).getCurIndex();
        if (!isSwap) {
            this.curIndex = newIndex;
            this.selectedOverlay = overlay;

            this.menus.clear();
            // A filled cell offers Change, Swap and Edit, while an empty one offers Gallery and
            // Camera; both lists start with background color.
            if (((PartOverlay) selectedOverlay).imageAttached()) {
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
            // Swaps the remembered cell with the tapped one. selectedOverlay and curIndex are left
            // unchanged, and the flag is cleared so the following tap opens a menu again.
            surfaceView.swapOverlays(this.curIndex, newIndex);
            surfaceView.requestRender();
            dismissViewModal();
            isSwap = false;
        }
    }

}
