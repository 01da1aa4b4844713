package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.FileUtils;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraBlenderActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.PhotoEditorBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Home screen base: a camera and a gallery button. A photo that comes back from either is opened
 * in the editor for curEditorType. Camera and gallery are started with the editor type as request
 * code, so a result's request code tells which editor it is for.
 */
public class HomeBaseActivity extends Activity {
    /**
     * Also the request code for camera and gallery. Every editor type must differ from the other
     * request codes used here.
     */
    public static final int EDITOR_TYPE_MIRROR = 101;

    protected int curEditorType = EDITOR_TYPE_MIRROR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init(this);
        // ImageLoader is one per process; it is configured only the first time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Subclasses with a screen of their own replace this layout with setContentView.
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_camera_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCamera();
            }
        });
        findViewById(R.id.home_gallery_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGallery();
            }
        });
    }

    protected void goCamera() {
        Intent intent = new Intent(this, CameraBaseActivity.class);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        startActivityForResult(intent, curEditorType);
    }

    protected void goGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), curEditorType);
    }

    /**
     * The mirror type opens the mirror editor; any other type the plain photo editor.
     */
    protected void goEditorActivity(File file) {
        switch (curEditorType) {
            case EDITOR_TYPE_MIRROR:
                goEditorActivity(file, MirrorEditorActivity.class);
                break;
            default:
                // Any unknown request code that came back as a type lands here.
                goEditorActivity(file, PhotoEditorBaseActivity.class);
        }
    }

    protected void goEditorActivity(File file, Class<?> editorClass) {
        Intent intent = new Intent(this, editorClass);
        intent.putExtra("INTENT_FILES", new File[]{file});
        // The output is a new time-stamped file in the root folder, so the source photo is kept.
        intent.putExtra("INTENT_FILE", new File(AppUtils.getInstance().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        startActivity(intent);
    }

    protected void goBlenderEditor() {
        // Started without a request code; no result comes back here for these.
        startActivity(new Intent(this, Photo2ContainerActivity.class));
    }

    protected void goBlenderCamera() {
        startActivity(new Intent(this, CameraBlenderActivity.class));
    }

    /**
     * A camera returns the photo as "INTENT_FILE", a gallery pick as a Uri. The request code is
     * the editor type the photo was taken or picked for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A camera's file takes precedence; the gallery Uri is used only when there is none.
        File file = (File) data.getSerializableExtra("INTENT_FILE");
        if (file == null && data.getData() != null) {
            String path = FileUtils.getPath(this, data.getData());
            // A Uri with no file path is ignored.
            if (path != null) {
                file = new File(path);
            }
        }
        if (file != null) {
            // Taken from the request code, not the field, so the editor matches the type the photo
            // was asked for, even if curEditorType has changed since.
            curEditorType = requestCode;
            goEditorActivity(file);
        }
    }
}
