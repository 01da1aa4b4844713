/*
 * Shared editor screen that subclasses specialise by overriding createHelper and revealing extra
 * toolbar buttons. onCreate inflates activity_photo_editor, registers this activity as the
 * listener of six toolbar buttons, then builds the helper. Clicks, back, pause and resume, and the
 * D-pad centre key are forwarded to that helper. Photos arrive either from the camera request as a
 * File extra or from the gallery chooser as a Uri resolved to a path, and both end in
 * changeOrAddImage.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.FileUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.view.AppAlertDialog;

import java.io.File;

public class PhotoEditorBaseActivity extends EditorBaseActivityHolder implements View.OnClickListener {
    public static final int CAMERA_PIC_REQUEST = 1001;
    public static final int GALLERY_PIC_REQUEST = 1002;
    /**
     * The helper is null until createHelper runs in onCreate; every handler here dereferences it.
     */
    protected PhotoEditorBaseHelper helper;

    /**
     * Subclasses replace this to install a specialised helper; it is called once, near the end of
     * onCreate.
     */
    protected void createHelper() {
        helper = new PhotoEditorBaseHelper(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // file stays null for unknown request codes or unresolved URIs, so changeOrAddImage is
            // skipped in those cases.
            File file = null;
            switch (requestCode) {
                case CAMERA_PIC_REQUEST:
                    file = (File) data.getExtras().getSerializable("INTENT_FILE");
                    break;
                case GALLERY_PIC_REQUEST:
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The content Uri is converted to a file-system path; a null path is
                        // ignored silently, without the toast.
                        String path = FileUtils.getPath(PhotoEditorBaseActivity.this, selectedImage);
                        if (path != null) {
                            file = new File(path);
                        }
                    } else {
                        AppUtils.showToast(this, "Error: Uri is empty, Please email us to fix it");
                    }
                    break;
            }
            if (file != null) {
                helper.changeOrAddImage(file);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the collage screens, this always asks for confirmation once the helper allows
        // leaving; only the positive button finishes.
        if (helper.onBackPressed()) {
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
            new AppAlertDialog(PhotoEditorBaseActivity.this, R.string.title_warning,
                    R.string.str_quit_without_saving, android.R.string.cancel, android.R.string.ok, msg).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not matched here, such as action_add, do nothing; subclasses that use action_add
        // intercept it before calling super.
        if (id == R.id.action_cancel) {
            helper.cancelEdit();
        } else if (id == R.id.action_done) {
            helper.saveEdit(true);
        } else if (id == R.id.action_change) {
            pickPhoto();
        } else if (id == R.id.action_random) {
            helper.randomOperations();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        AppUtils.init(this);

        LinearLayout cancelButton = (LinearLayout) findViewById(R.id.action_cancel);
        LinearLayout saveButton = (LinearLayout) findViewById(R.id.action_done);
        LinearLayout selectButton = (LinearLayout) findViewById(R.id.action_change);
        LinearLayout randomButton = (LinearLayout) findViewById(R.id.action_random);
        LinearLayout addButton = (LinearLayout) findViewById(R.id.action_add);
        LinearLayout resetButton = (LinearLayout) findViewById(R.id.action_reset);

        // Listeners are attached before subclasses' onCreate runs, because those subclasses call
        // super first and then only toggle visibility.
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // The helper is built after the layout exists and the listeners are set, and subclasses'
        // overrides run at this point.
        createHelper();

        initAdv();
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the D-pad centre press, so the default key handling never sees
        // it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            helper.trackballClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The helper pauses before the activity and resumes after it, so its work is bracketed by
        // the activity's own lifecycle.
        helper.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.onResume();
    }

    protected void pickPhoto() {
        Intent intent = new Intent();
        // Show only images, no videos or anything else
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_PIC_REQUEST);
    }
}
