package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;

import java.util.Arrays;

/**
 * Camera settings: one checkable row per boolean preference that the cameras read. A tap stores
 * the row's new state at once; the cameras read the values when they use them. Started with
 * INTENT_CAMERA_SETTINGS=1 (by the non-collage cameras) it leaves out the two collage-only rows.
 */
public class CameraSettingsActivity extends Activity {
    /**
     * KEYS, DEFAULTS and the cameraSettingsNames array are parallel by index. The collage-only
     * rows must stay last, so a count of 2 drops them.
     */
    private static final String[] KEYS = {"PREF_SHOW_AFTER_CAPTURE", "PREF_SHAKE_RANDOM",
            "PREF_CAPTURE_N", "PREF_RANDOM_EFFECT"};
    private static final boolean[] DEFAULTS = {true, true,
            AppConstants.DEFAULT_CAPTURE_N, AppConstants.DEFAULT_RANDOM_EFFECT};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init(this);
        String[] names = getResources().getStringArray(R.array.cameraSettingsNames);
        // An extra of 1 gives the first two rows; a missing or other value gives all four.
        int count = getIntent().getIntExtra(AppConstants.INTENT_CAMERA_SETTINGS, 0) == 1 ? 2 : KEYS.length;

        final ListView settingsLv = new ListView(this);
        settingsLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        settingsLv.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, Arrays.copyOf(names, count)));
        for (int i = 0; i < count; i++) {
            // Each default must match the one the camera uses when reading the same key, e.g. true
            // for PREF_SHAKE_RANDOM. Otherwise an unsaved row would show a state the camera does
            // not use.
            settingsLv.setItemChecked(i, CfManager.getInstance().getPrefValue(KEYS[i], DEFAULTS[i]));
        }
        settingsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the list toggles the check before calling this listener,
                // so isItemChecked is already the new state.
                CfManager.getInstance().setPrefValue(KEYS[position], settingsLv.isItemChecked(position));
            }
        });
        setContentView(settingsLv);
    }
}
