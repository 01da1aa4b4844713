/*
 * Lets the user fill two photo slots, each backed by its own JPEG copy in the app cache, and then
 * hands both to the blender editor. A slot counts as filled when its cache file exists, and the
 * view refresh, the popups and the hand-off all test for that file. Photos arrive one at a time
 * from the gallery picker through defaultCallBack, or several at once from the multi-photo picker
 * through onActivityResult. A filled slot can be edited in place or cleared from its popup menu,
 * and onDestroy removes both cache files.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.pl.aprilapps.easyphotopicker.DefaultCallback;
import com.fenrotia.photo.blender.pl.aprilapps.easyphotopicker.EasyImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Photo2ContainerActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private static final String TAG = Photo2ContainerActivity.class.getSimpleName();

    /**
     * The request codes fall into three groups. 101 and 102 go to the gallery picker and are
     * matched later as the callback's type. 103 is the multi-pick, and 201 and 202 are the
     * in-place edits of slot 1 and slot 2.
     */
    private static final int GALLERY_PIC1_REQUEST = 101;
    private static final int GALLERY_PIC2_REQUEST = 102;
    private static final int GALLERY_2PICS_REQUEST = 103;
    private static final int GALLERY_PROC1_REQUEST = 201;
    private static final int GALLERY_PROC2_REQUEST = 202;

    protected static final int PHOTO_INDEX_1 = 1;
    protected static final int PHOTO_INDEX_2 = 2;

    /**
     * Records which slot's popup was opened last. It is set just before popupMenu1 or popupMenu2
     * is shown, so the shared onMenuItemClick knows which file to edit or delete.
     */
    protected int selectedPhotoIndex;

    protected View actionBarView;

    private ImageView photo1Iv, photo2Iv;
    private ImageButton photo1Ib, photo2Ib;

    /**
     * These are the cache copies for slot 1 and slot 2. Their names are fixed in onCreate, and the
     * files come and go as photos are picked, edited and deleted.
     */
    private File tempPhoto1File, tempPhoto2File;

    protected PopupMenu popupMenu1, popupMenu2;

    /**
     * Only resets empty slots (missing file) to a blank image with the add button shown. Filled
     * slots are left as they are, so this method never loads an image.
     */
    private void updateIvs() {
        if (tempPhoto1File == null || !tempPhoto1File.exists()) {
            photo1Iv.setImageBitmap(null);
            photo1Ib.setVisibility(View.VISIBLE);
        }
        if (tempPhoto2File == null || !tempPhoto2File.exists()) {
            photo2Iv.setImageBitmap(null);
            photo2Ib.setVisibility(View.VISIBLE);
        }
    }

    private void updateIvs(File tempFile) {

        if (tempFile != null && tempFile.exists()) {
            ImageLoader.getInstance().displayImage("file://" + tempPhoto1File.getAbsolutePath(), photo1Iv);
            photo1Ib.setVisibility(View.GONE);
        } else {
            photo1Iv.setImageBitmap(null);
            photo1Ib.setVisibility(View.VISIBLE);
        }

        if (tempPhoto2File != null && tempPhoto2File.exists()) {
            ImageLoader.getInstance().displayImage("file://" + tempPhoto2File.getAbsolutePath(), photo2Iv);
            photo2Ib.setVisibility(View.GONE);
        } else {
            photo2Iv.setImageBitmap(null);
            photo2Ib.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo2_container);
        AppUtils.init(this);
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the bar view
        // layout params without adding it to any parent.
        actionBarView = getLayoutInflater().inflate(R.layout.editor_action_bar, new LinearLayout(this), false);
        actionBarView.findViewById(R.id.action_cancel).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_done).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_change).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_random).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_add).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_reset).setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        // The header on this screen offers the multi-pick add action in place of random.
        actionBarView.findViewById(R.id.action_random).setVisibility(View.GONE);
        actionBarView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
        // Each name carries the time down to the second plus a slot suffix, so the two slots never
        // share a file.
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss").format(Calendar.getInstance().getTime());
        tempPhoto1File = new File(getCacheDir(), timeStamp+"temp1.jpg");
        tempPhoto2File = new File(getCacheDir(), timeStamp+"temp2.jpg");

        // Removes any file already at these names so both slots start empty, since emptiness is
        // judged by whether the file exists.
        if (tempPhoto1File.exists()) {
            tempPhoto1File.delete();
        }
        if (tempPhoto2File.exists()) {
            tempPhoto2File.delete();
        }

        photo1Iv = (ImageView) findViewById(R.id.photo1_iv);
        photo2Iv = (ImageView) findViewById(R.id.photo2_iv);
        photo1Ib = (ImageButton) findViewById(R.id.photo1_add_ib);
        photo2Ib = (ImageButton) findViewById(R.id.photo2_add_ib);

        // Both menus use the same menu resource and this activity as their listener. Each is
        // anchored to its own slot's add button.
        popupMenu1 = new PopupMenu(this, findViewById(R.id.photo1_add_ib));
        popupMenu1.inflate(R.menu.activity_photo2_container_popup);
        popupMenu1.setOnMenuItemClickListener(this);


        popupMenu2 = new PopupMenu(this, findViewById(R.id.photo2_add_ib));
        popupMenu2.inflate(R.menu.activity_photo2_container_popup);
        popupMenu2.setOnMenuItemClickListener(this);
    }

    @Override
    protected void onDestroy() {

        // The cache copies belong to this instance only, so they are removed when it is destroyed.
        if (tempPhoto1File != null && tempPhoto1File.exists())
            tempPhoto1File.delete();
        if (tempPhoto2File != null && tempPhoto2File.exists())
            tempPhoto2File.delete();

        super.onDestroy();
    }

    protected void goPickPhoto(int pickID) {
        EasyImage.openGallery(Photo2ContainerActivity.this, pickID);
    }

    /**
     * Asks the picker for exactly as many photos as there are empty slots, since min and max are
     * equal. For example, slot 1 filled and slot 2 empty gives maxNumPick 1, and both empty gives
     * 2. With both slots filled it shows a toast and opens nothing.
     */
    protected void goPick2Photos(Class activityClass){
        int maxNumPick =0;
        if(tempPhoto1File==null || !tempPhoto1File.exists())
            maxNumPick++;
        if(tempPhoto2File==null || !tempPhoto2File.exists())
            maxNumPick++;

        if(maxNumPick==0){
            AppUtils.showToast(this, getString(R.string.str_exceed_max_selected_photos));
        }else {
            Intent intent = new Intent(this, activityClass);
            intent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", maxNumPick);
            intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxNumPick);
            intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
            startActivityForResult(intent, GALLERY_2PICS_REQUEST);

        }
    }

    /**
     * The editor's GALLERY_PROC result comes back under procID. Passing the same file as source
     * and destination makes the edit overwrite the slot's cache file.
     */
    protected void goProcPhoto(int procID, File srcFile, File desFile) {

        Intent intent = new Intent(this, com.fenrotia.photo.blender.mirrorphoto.photolib.FiltersEditorBaseActivity.class);
        intent.putExtra("INTENT_FILE", desFile);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{srcFile});
        startActivityForResult(intent, procID);
    }

    protected void goBlenderEditor(Class activityClass) {
        // Both slots must be filled. The blender gets slot 1 then slot 2 as its inputs, and a new
        // timestamp-named .jpg in the app's root folder as its output.
        if (tempPhoto1File.exists() && tempPhoto2File.exists() && activityClass != null) {
            Intent intent = new Intent(this, activityClass);
            intent.putExtra("INTENT_FILE", new File(AppUtils.getInstance().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
            intent.putExtra("INTENT_FILES", new File[]{ tempPhoto1File, tempPhoto2File});
            startActivity(intent);
        } else
            AppUtils.showToast(this, getString(R.string.str_select_two_photos));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Canceled or failed results are ignored, so the slots stay as they were.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Single gallery picks come back under EasyImage's own request code. EasyImage
                // turns them into a defaultCallBack call that carries the pick ID as its type.
                case EasyImage.REQ_PICK_PICTURE_FROM_GALLERY:
                    EasyImage.handleActivityResult(requestCode, resultCode, data, this, defaultCallBack);
                    break;

                case GALLERY_2PICS_REQUEST:
                    try {

                        // The returned paths fill slots by count. Two paths go to slot 1 and slot
                        // 2 in order, and one path goes to the first empty slot. Any other count,
                        // or one path with no empty slot, only resets empty slots and leaves
                        // through break before the full redraw. Any exception here, including one
                        // from a null data intent, is swallowed.
                        String[] selectedFiles = data.getStringArrayExtra("INTENT_PATHS");
                        if (selectedFiles != null && selectedFiles.length > 0) {
                            if (selectedFiles.length == 2) {
                                AppUtils.copyFile(new File(selectedFiles[0]), tempPhoto1File);
                                AppUtils.copyFile(new File(selectedFiles[1]), tempPhoto2File);
                            } else if (selectedFiles.length == 1) {
                                if (tempPhoto1File != null && !tempPhoto1File.exists())
                                    AppUtils.copyFile(new File(selectedFiles[0]), tempPhoto1File);
                                else if (tempPhoto2File != null && !tempPhoto2File.exists()) {
                                    AppUtils.copyFile(new File(selectedFiles[0]),tempPhoto2File);
                                } else {
                                    updateIvs();
                                    break;
                                }
                            }else {
                                updateIvs();
                                break;
                            }
                            // Loads both slots' images now that the copies are in place.
                            updateIvs(tempPhoto1File);
                        }
                    } catch (Exception e) {

                    }
                    break;
                // The editor has overwritten the slot's cache file in place, so the slots are
                // redrawn from disk.
                case GALLERY_PROC1_REQUEST:
                    updateIvs(tempPhoto1File);
                    break;
                case GALLERY_PROC2_REQUEST:
                    updateIvs(tempPhoto1File);
                    break;
            }
        }

    }

    public void onBtnClick(View v) {

        switch (v.getId()) {
            // The add buttons open the gallery with the slot's pick ID, and defaultCallBack uses
            // that ID to choose the target slot.
            case R.id.photo1_add_ib:
                goPickPhoto(GALLERY_PIC1_REQUEST);
                break;
            case R.id.photo2_add_ib:
                goPickPhoto(GALLERY_PIC2_REQUEST);
                break;
            case R.id.btn_next:
                goBlenderEditor(com.fenrotia.photo.blender.mirrorphoto.photolib.PhotoBlenderBaseActivity.class);
                break;
            // Tapping an image opens its edit/delete popup only when the slot is filled. Taps on
            // an empty slot do nothing.
            case R.id.photo1_iv:
                if (tempPhoto1File != null && tempPhoto1File.exists()) {
                    selectedPhotoIndex = PHOTO_INDEX_1;
                    popupMenu1.show();
                }
                break;
            case R.id.photo2_iv:
                if (tempPhoto2File != null && tempPhoto2File.exists()) {
                    selectedPhotoIndex = PHOTO_INDEX_2;
                    popupMenu2.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.action_add) {
            goPick2Photos(com.fenrotia.photo.blender.mirrorphoto.photolib.MultiPhotoPickerActivity.class);
        } else if (id == R.id.action_cancel) {
            finish();
        } else if (id == R.id.action_done) {
            // Goes to the blender editor, or shows a toast. This screen stays open, since finishing
            // it would delete the slot files that the blender still has to read.
            goBlenderEditor(com.fenrotia.photo.blender.mirrorphoto.photolib.PhotoBlenderBaseActivity.class);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();
        // Edit sends the slot's file to the filters editor as both source and destination, under
        // the slot's proc request code. Nothing happens if the file is gone.
        if (id == R.id.btn_edit) {
            switch (selectedPhotoIndex) {
                case PHOTO_INDEX_1:
                    if (tempPhoto1File != null && tempPhoto1File.exists()) {
                        goProcPhoto(GALLERY_PROC1_REQUEST, tempPhoto1File, tempPhoto1File);
                    }
                    break;

                case PHOTO_INDEX_2:
                    if (tempPhoto2File != null && tempPhoto2File.exists()) {
                        goProcPhoto(GALLERY_PROC2_REQUEST, tempPhoto2File, tempPhoto2File);
                    }
                    break;

                default:
                    break;
            }
        } else if (id == R.id.btn_delete) {
            // Delete resets the views and removes the slot's cache file, so the slot is empty again.
            switch (selectedPhotoIndex) {
                case PHOTO_INDEX_1:
                    tempPhoto1File.delete();
                    photo1Iv.setImageBitmap(null);
                    photo1Ib.setVisibility(View.VISIBLE);
                    break;
                case PHOTO_INDEX_2:
                    tempPhoto2File.delete();
                    photo2Iv.setImageBitmap(null);
                    photo2Ib.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // Returns false for every item.
        return false;
    }

    /**
     * Receives single picks from EasyImage; picker errors are ignored.
     */
    DefaultCallback defaultCallBack = new DefaultCallback() {

        @Override
        public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

        }

        @Override
        public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source, int type) {

            // Only the first returned file is used. type is the pick ID given to openGallery, and
            // every value other than GALLERY_PIC1_REQUEST falls to the slot 2 branch.
            if (imagesFiles != null && imagesFiles.size() > 0) {
                File file = imagesFiles.get(0);
                switch (type) {
                    case GALLERY_PIC1_REQUEST:

                        // The picked file is shown at once, then copied into the slot's cache
                        // file, which is what later checks and the blender read. Delete plus
                        // createNewFile empties an old copy first, and copy failures are only
                        // printed.
                        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), photo1Iv);
                        photo1Ib.setVisibility(View.GONE);

                        try {

                            if (tempPhoto1File.exists()) {
                                tempPhoto1File.delete();
                                tempPhoto1File.createNewFile();
                            }
                            AppUtils.copyFile(file, tempPhoto1File);
                            // At this point updateIvs() only resets slots whose file is still
                            // missing.
                            updateIvs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case GALLERY_PIC2_REQUEST:
                    default:
                        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), photo2Iv);
                        photo2Ib.setVisibility(View.GONE);

                        try {

                            if (tempPhoto2File.exists()) {
                                tempPhoto2File.delete();
                                tempPhoto2File.createNewFile();
                            }
                            AppUtils.copyFile(file, tempPhoto2File);
                            updateIvs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }

            }

        }

        @Override
        public void onCanceled(EasyImage.ImageSource source, int type) {
            // Remove the taken photo if the camera capture was canceled
            if (source == EasyImage.ImageSource.CAMERA) {
                File photoFile = EasyImage.lastlyTakenButCanceledPhoto(Photo2ContainerActivity.this);
                if (photoFile != null) photoFile.delete();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and every item is reported as handled by returning true.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return true;
    }


}
