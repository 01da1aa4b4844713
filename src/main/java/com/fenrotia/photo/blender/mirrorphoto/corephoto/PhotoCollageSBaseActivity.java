/*
 * Collage editing screen with the same flow as the other multi-photo collage screen, but backed by
 * its own collage helper. The add button requests a multi-photo pick capped at the helper's count
 * of empty overlays. The returned paths go to addImages, and an edited file goes to
 * changeOrAddImage. Back is first offered to the helper, and the quit confirmation appears only
 * when the helper does not report itself empty.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage.PhotoCollageSBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.view.AppAlertDialog;

import java.io.File;

public class PhotoCollageSBaseActivity extends PhotoEditorBaseActivity {
    public static final int PHOTO_EDIT_REQUEST = 2001;
    protected static final int GALLERY_PIC_MULTIPLE_REQUEST = 2002;

    @Override
    protected void createHelper() {
        helper = new PhotoCollageSBaseHelper(PhotoCollageSBaseActivity.this);
    }

    public void dismissViewModal() {
        // No cast is needed because dismissViewModal is called through the base helper type.
        helper.dismissViewModal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled picks of every request code, including the
        // inherited ones, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_EDIT_REQUEST:
                    // The edit result must contain a File extra named "INTENT_FILE"; there is no
                    // null check on data or its extras.
                    File file = (File) data.getExtras().getSerializable("INTENT_FILE");
                    helper.changeOrAddImage(file);
                    break;
                case GALLERY_PIC_MULTIPLE_REQUEST:
                    String[] paths = data.getStringArrayExtra("INTENT_PATHS");
                    ((PhotoCollageSBaseHelper) helper).addImages(paths);
                    break;
                default:
                    // Camera and single-gallery codes from the base class are delegated there, so
                    // this override does not have to resolve URIs itself.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A false return from the helper keeps the activity open without asking anything.
        if (helper.onBackPressed()) {
            if (!((PhotoCollageSBaseHelper) helper).isEmpty()) {
                // Only a positive-button arg1 reaches finish(); cancel leaves the collage and its
                // images in place.
                Message msg = Message.obtain(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.arg1) {
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                        }
                    }
                });
                new AppAlertDialog(PhotoCollageSBaseActivity.this, R.string.title_warning,
                        R.string.str_quit_without_saving, android.R.string.cancel, android.R.string.ok, msg).show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_add) {
            // For example, 6 frames with 2 filled gives 4, which becomes the picker's maximum;
            // when every frame is filled the toast is shown instead.
            int numOfEmptyFrame = ((PhotoCollageSBaseHelper) helper).getNumOfEmptyOverlays();
            if (numOfEmptyFrame > 0) {
                pickMultiplePhotos(numOfEmptyFrame);
            } else {
                AppUtils.showToast(PhotoCollageSBaseActivity.this, getString(R.string.str_all_grids_filled));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout addButton = (LinearLayout) findViewById(R.id.action_add);
        // The click listener was already registered in the base onCreate; this subclass only
        // reveals the button.
        addButton.setVisibility(View.VISIBLE);
    }

    protected void pickMultiplePhotos(int maxNum) {
        Intent multiGalleryIntent = new Intent(this, MultiPhotoPickerActivity.class);
        multiGalleryIntent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        multiGalleryIntent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxNum);
        // The picker returns its selection to onActivityResult under GALLERY_PIC_MULTIPLE_REQUEST
        // as the "INTENT_PATHS" array.
        startActivityForResult(multiGalleryIntent, GALLERY_PIC_MULTIPLE_REQUEST);
    }
}
