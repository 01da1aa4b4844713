/*
 * Lets the user choose several photos from the device's images and returns their paths. onCreate
 * reads the minimum and maximum counts from the intent, loads all image paths into paths, and
 * backs a grid with an adapter that decodes a small thumbnail and sets the check box from
 * selectedPaths on each bind. Taps toggle a path in selectedPaths, refuse new ones past the
 * maximum, redraw the grid and refresh the OK button, whose click returns the selection in the
 * order it was checked.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's photos (MediaStore images, newest first) in which the user checks up to
 * INTENT_MULTIPLE_PICK_MAX_NUM of them; OK returns their file paths under "INTENT_PATHS".
 */
public class MultiPhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final int THUMB_SIZE = 160;

    /**
     * Every image path, newest first; grid positions index into this list.
     */
    private final List<String> paths = new ArrayList<String>();
    /**
     * Checked paths in the order they were tapped; a path appears at most once.
     */
    private final List<String> selectedPaths = new ArrayList<String>();
    private int minNum;
    private int maxNum;
    private BaseAdapter adapter;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_picker);

        minNum = getIntent().getIntExtra(AppConstants.INTENT_MULTIPLE_PICK_MIN_NUM, AppConstants.DEFAULT_MIN_NUM_SELECTED_PHOTOS);
        maxNum = getIntent().getIntExtra(AppConstants.INTENT_MULTIPLE_PICK_MAX_NUM, AppConstants.DEFAULT_MAX_NUM_SELECTED_PHOTOS);
        loadPaths();

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = convertView;
                // Rows are reused when the grid passes an old one in; only a missing one is
                // inflated.
                if (item == null) {
                    item = getLayoutInflater().inflate(R.layout.item_multi_photo_picker, parent, false);
                }
                String path = paths.get(position);
                ((ImageView) item.findViewById(R.id.picker_item_iv)).setImageBitmap(decodeThumb(path));
                ((CheckBox) item.findViewById(R.id.picker_item_cb)).setChecked(selectedPaths.contains(path));
                return item;
            }
        };
        GridView gridView = (GridView) findViewById(R.id.picker_gv);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        okButton = (Button) findViewById(R.id.picker_ok_btn);
        okButton.setOnClickListener(this);
        updateOkButton();
    }

    /**
     * Reads the data paths of all images in the external MediaStore; a missing provider leaves the
     * grid empty.
     */
    private void loadPaths() {
        // Only the data column is read, ordered by date added, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataIndex);
            // Rows without a file path are skipped, so grid positions follow paths, not cursor
            // rows.
            if (path != null) paths.add(path);
        }
        cursor.close();
    }

    /**
     * Decodes the photo halved until both sides are at most about twice THUMB_SIZE.
     */
    private Bitmap decodeThumb(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // A 4000x3000 photo goes 4000, 2000, 1000, 500, 250 wide and stops at 16, giving 250x187,
        // both within 320. When the bounds can't be read, outWidth and outHeight are -1, the loop
        // stops at 1 and the decode below returns null.
        while (options.outWidth / sampleSize > 2 * THUMB_SIZE || options.outHeight / sampleSize > 2 * THUMB_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        // A checked path is unchecked whatever the count, so the limit never blocks removal.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= maxNum) {
            AppUtils.showToast(this, getString(R.string.str_exceed_max_selected_photos));
            return;
        } else {
            selectedPaths.add(path);
        }
        // Redraws all rows so their check boxes follow selectedPaths.
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    /**
     * OK is enabled once at least one and at least INTENT_MULTIPLE_PICK_MIN_NUM photos are
     * checked; its text shows the count against the maximum.
     */
    private void updateOkButton() {
        okButton.setText(getString(android.R.string.ok) + " (" + selectedPaths.size() + "/" + maxNum + ")");
        // With a minimum of 2, a maximum of 9 and one photo checked, the text reads OK (1/9) and
        // the button stays disabled; a minimum of 0 still needs one photo.
        okButton.setEnabled(selectedPaths.size() > 0 && selectedPaths.size() >= minNum);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_ok_btn) {
            Intent data = new Intent();
            // The returned array keeps the order in which the photos were checked.
            data.putExtra(AppConstants.INTENT_PATHS, selectedPaths.toArray(new String[selectedPaths.size()]));
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
