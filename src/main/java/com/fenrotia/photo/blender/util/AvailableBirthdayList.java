package com.fenrotia.photo.blender.util;

import com.fenrotia.photo.blender.model.images.BirthdayImages;

import java.util.ArrayList;

/**
 * Receives the category list that FetchOnlineData has loaded.
 */
public interface AvailableBirthdayList {
    /**
     * Declared with ArrayList, so callers must pass that type and not any List.
     */
    void onDataAvailable(ArrayList<BirthdayImages> birthdayImages);
}
