/*
 * Collage editing screen built on the shared photo editor: it installs a collage helper in
 * createHelper, shows the add button, and routes picked photos back into that helper. A press on
 * add asks the helper how many overlays are still empty, then opens the multi-photo picker capped
 * at that count. The picker's paths go to addImages, while a single edited file goes to
 * changeOrAddImage. On back, the helper is asked first, and a confirmation dialog appears only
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
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage.PhotoCollageBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.view.AppAlertDialog;

import java.io.File;

public class PhotoCollageBaseActivity extends PhotoEditorBaseActivity {
    /**
     * These codes differ from the base CAMERA_PIC_REQUEST (1001) and GALLERY_PIC_REQUEST (1002),
     * so onActivityResult can tell collage results from the inherited single-photo ones.
     */
    public static final int PHOTO_EDIT_REQUEST = 2001;
    protected static final int GALLERY_PIC_MULTIPLE_REQUEST = 2002;

    @Override
    protected void createHelper() {
        helper = new PhotoCollageBaseHelper(PhotoCollageBaseActivity.this);
    }

    public void dismissViewModal() {
        ((PhotoCollageBaseHelper) helper).dismissViewModal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is dropped here, including the inherited request codes,
        // so the parent never sees a cancelled pick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_EDIT_REQUEST:
                    // The edit result must carry a File under "INTENT_FILE"; data and its extras
                    // are dereferenced without a check.
                    File file = (File) data.getExtras().getSerializable("INTENT_FILE");
                    helper.changeOrAddImage(file);
                    break;
                case GALLERY_PIC_MULTIPLE_REQUEST:
                    String[] paths = data.getStringArrayExtra("INTENT_PATHS");
                    ((PhotoCollageBaseHelper) helper).addImages(paths);
                    break;
                default:
                    // The inherited camera and gallery codes fall through to the parent, which
                    // resolves a single file and passes it to changeOrAddImage.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the helper returns false, the activity stays open and no dialog is shown.
        if (helper.onBackPressed()) {
            if (!((PhotoCollageBaseHelper) helper).isEmpty()) {
                // The handler finishes the activity only when arg1 equals BUTTON_POSITIVE; any
                // other button value leaves the collage open.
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
                new AppAlertDialog(PhotoCollageBaseActivity.this, R.string.title_warning,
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
            // For example, a four-grid layout with one photo placed gives 3, so the picker allows
            // at most 3 selections; 0 shows the toast instead.
            int numOfEmptyFrame = ((PhotoCollageBaseHelper) helper).getNumOfEmptyOverlays();
            if (numOfEmptyFrame > 0) {
                pickMultiplePhotos(numOfEmptyFrame);
            } else {
                AppUtils.showToast(PhotoCollageBaseActivity.this, getString(R.string.str_all_grids_filled));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout addButton = (LinearLayout) findViewById(R.id.action_add);
        // super.onCreate has already inflated the layout and attached the click listener to this
        // button, so here it only needs to be made visible.
        addButton.setVisibility(View.VISIBLE);
    }

    protected void pickMultiplePhotos(int maxNum) {
        Intent multiGalleryIntent = new Intent(this, MultiPhotoPickerActivity.class);
        multiGalleryIntent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        multiGalleryIntent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxNum);
        // The chosen paths come back in onActivityResult as a String array under "INTENT_PATHS"
        // with GALLERY_PIC_MULTIPLE_REQUEST.
        startActivityForResult(multiGalleryIntent, GALLERY_PIC_MULTIPLE_REQUEST);
    }
}
