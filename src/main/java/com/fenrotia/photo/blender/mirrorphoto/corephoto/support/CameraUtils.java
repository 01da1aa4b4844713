/*
 * Thin static helpers around the android.hardware.Camera API: open a camera by id, pick the
 * supported preview size nearest a target, read the screen width, test the API level, and stop and
 * release a camera. No state is kept; each method works only on its arguments or the system
 * services it reads.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.WindowManager;

import java.util.List;

public class CameraUtils {

    public static Camera getCameraInstance(int cameraId) {
        Camera camera = null;
        try {
            // Any failure to open is printed and turns into a null return, so callers must test
            // for null before use.
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    public static Camera.Size getPerfectPreviewSize(List<Camera.Size> sizes, int width, int height) {
        int perfectI = 0, tmpDis, disSquare = Integer.MAX_VALUE, i = 0;

        for (Camera.Size size : sizes) {
            int x = size.width, y = size.height;
            // Scores each size by squared distance to the target, e.g. for 1280x768, 640x480
            // scores 409600+82944=492544 and 1280x720 scores 2304, so 1280x720 wins. The strict <
            // keeps the earlier size on a tie; an empty list makes sizes.get(0) throw.
            tmpDis = (x - width) * (x - width) + (y - height) * (y - height);

            if (tmpDis < disSquare) {
                perfectI = i;
                disSquare = tmpDis;
            }
            i++;
        }
        return sizes.get(perfectI);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    public static boolean hasICS() {
        // True on API level 14 (Ice Cream Sandwich) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static void releaseCamera(Camera camera) {
        if (camera != null) {
            // Preview is stopped before release, and a null camera is simply ignored.
            camera.stopPreview();
            camera.release();
        }
    }
}
