/*
 * Holds shared compile-time constants: string keys, file suffixes, numeric defaults and a few
 * flags, with no methods and no state. Every field is a public static final primitive or String
 * set from a literal, so the Java compiler copies each value into every class that reads it. A
 * change made here only takes effect after those classes are recompiled too. Most string values
 * repeat their constant's name exactly, so a key reads the same wherever it turns up.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

public class AppConstants {
    /**
     * As a constant false, this lets the compiler leave out any branch guarded by it, so flipping
     * it needs a rebuild of every reader.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * Each value equals its constant name. The three must stay distinct if they are compared with
     * equals to pick a mode.
     */
    public static final String ACTION_PICK = "ACTION_PICK";
    public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
    public static final String ACTION_MULTIPLE_PICK_WITH_OK_BTN = "ACTION_MULTIPLE_PICK_WITH_OK_BTN";

    /**
     * Key strings. Writer and reader must share the same constant, because a key spelled any other
     * way finds nothing.
     */
    public static final String INTENT_TEMPLATE_TYPE = "INTENT_TEMPLATE_TYPE";
    public static final String INTENT_TEMPLATE_INDEX = "INTENT_TEMPLATE_INDEX";
    public static final String INTENT_MULTIPLE_PICK_MIN_NUM = "INTENT_MULTIPLE_PICK_MIN_NUM";
    public static final String INTENT_MULTIPLE_PICK_MAX_NUM = "INTENT_MULTIPLE_PICK_MAX_NUM";
    public static final String INTENT_CAMERA_SETTINGS = "INTENT_CAMERA_SETTINGS";
    public static final String INTENT_FOR_FREE_COLLAGE = "INTENT_FOR_FREE_COLLAGE";
    public static final String INTENT_FILE = "INTENT_FILE";
    public static final String INTENT_POSITION = "INTENT_POSITION";

    public static final String INTENT_IS_AFTER_EDIT = "INTENT_IS_AFTER_EDIT";
    public static final String INTENT_DONE_TO_FINISH = "INTENT_DONE_TO_FINISH";

    public static final String INTENT_DEST_ACTIVITY = "INTENT_DEST_ACTIVITY";
    public static final String INTENT_FINISH_ITSELF = "INTENT_FINISH_ITSELF";
    public static final String INTENT_PATH = "INTENT_PATH";
    public static final String INTENT_PATHS = "INTENT_PATHS";
    public static final String INTENT_FILES = "INTENT_FILES";

    public static final String INTENT_BUNDLE = "INTENT_BUNDLE";

    /**
     * Both suffixes include the leading dot, so they are appended straight to a base name, e.g. a
     * getTimeStamp result plus JPEG_FILE_SUFFIX gives yyyyMMdd_HHmmss.jpg. AppUtils.readFiles
     * matches with endsWith, which is case-sensitive, so a name ending in .JPG would not match
     * ".jpg".
     */
    public static final String PNG_FILE_SUFFIX = ".png";
    public static final String JPEG_FILE_SUFFIX = ".jpg";

    /**
     * Plain distinct ints; anything that switches or compares on them relies on the two values
     * differing.
     */
    public static final int TAB_GRID = 1;
    public static final int TAB_CURVE = 2;
    /**
     * Bounds kept as floats. The collage border defaults further down (0.02f) are above
     * MIN_BORDER_RADIUS and below RANGE_BORDER_RADIUS.
     */
    public static final float MIN_OVERLAY_SCALE = 0.5f;
    public static final float RANGE_OVERLAY_SCALE = 3.0f;
    public static final float MIN_BORDER_RADIUS = 0f;
    public static final float RANGE_BORDER_RADIUS = 0.2f;

    /**
     * An Android package name, in the form that AppUtils.isPackageInstalled and isPackageExisted
     * look up.
     */
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * A relative folder name with no slash, so joining a file name to it needs a '/' separator, as
     * in the slash-separated asset paths AppUtils.readAssetBitmap opens.
     */
    public static final String FOLDER_FONT = "fonts";

    public static final int DEFAULT_FONT_INDEX = 0;
    /**
     * As a Java int, the hex literal 0xFFFFFFFF has the value -1, so it compares equal to -1.
     * DEFAULT_SHAPE_BG_COLOR uses the same literal.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_TEXT_BG_COLOR = 0;
    public static final int DEFAULT_TEXT_PADDING = 8;
    public static final int DEFAULT_TEXT_SIZE = 128;

    public static final boolean IS_TEST_TEXTURE8 = false;
    public static final int DEFAULT_MAX_NUM_SELECTED_PHOTOS = 10;
    public static final int DEFAULT_FRAME_COUNT = 62;
    public static final int DEFAULT_PATTERN_COUNT = 97;
    public static final int DEFAULT_MIN_NUM_SELECTED_PHOTOS = 0;
    public static final int DEFAULT_FRAME_ID = 0;
    public static final int DEFAULT_EFFECT_ID = 2;
    public static final boolean DEFAULT_EFFECT_HALF = true;
    public static final boolean DEFAULT_RANDOM_EFFECT = false;
    public static final int DEFAULT_BLENDER_ID = 1;
    public static final boolean DEFAULT_BLENDER_EFFECT_HALF = true;
    public static final int DEFAULT_SHAPE_ID = 0;
    public static final int DEFAULT_SHAPE_BG_COLOR = 0xFFFFFFFF;
    public static final float DEFAULT_SHAPE_BG_TRANSPARENT = 0.8f;
    /**
     * The same literal is repeated in DEFAULT_COLLAGE_CAMERA_BG_COLOR and
     * DEFAULT_FREE_COLLAGE_BG_COLOR. These are separate constants, so changing one leaves the
     * other two as they are.
     */
    public static final int DEFAULT_COLLAGE_BG_COLOR = 0x01000010;
    public static final float DEFAULT_COLLAGE_BG_BORDER_WIDTH = 0.02f;
    public static final float DEFAULT_COLLAGE_BORDER_RADIUS = 0.02f;

    public static final int DEFAULT_COLLAGE_CAMERA_GRID_ID = 27;
    public static final int DEFAULT_COLLAGE_CAMERA_BG_COLOR = 0x01000010;
    public static final float DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH = 0.02f;
    public static final float DEFAULT_COLLAGE_CAMERA_BG_BORDER_RADIUS = 0.02f;

    public static final int DEFAULT_FREE_COLLAGE_FG_FRAME = 6;
    public static final int DEFAULT_FREE_COLLAGE_BG_FRAME = 35;
    public static final int DEFAULT_FREE_COLLAGE_BG_COLOR = 0x01000010;
    public static final boolean DEFAULT_CAPTURE_N = true;
    public static final int DEFAULT_STICKER_BG_COLOR = 0;
    public static final int DEFAULT_RESOLUTION_INDEX = 1;
    public static final int DEFAULT_BORDER_THICKNESS = 10;

    /**
     * Preference key strings, each equal to its constant's name. Changing a string means any value
     * saved under the old key is no longer found through it.
     */
    public static final String PREF_OPEN_TIMES = "PREF_OPEN_TIMES";
    public static final String PREF_SHAKE_RANDOM = "PREF_SHAKE_RANDOM";
    public static final String PREF_SHOW_AFTER_CAPTURE = "PREF_SHOW_AFTER_CAPTURE";
    public static final String PREF_DEFAULT_FONT_INDEX = "PREF_DEFAULT_FONT_INDEX";
    public static final String PREF_TEXT_COLOR = "PREF_TEXT_COLOR";
    public static final String PREF_TEXT_BG_COLOR = "PREF_TEXT_BG_COLOR";
    public static final String PREF_STICKER_BG_COLOR = "PREF_STICKER_BG_COLOR";

    public static final String PREF_MAX_NUM_OF_TEXTURE = "PREF_MAX_NUM_OF_TEXTURE";
    public static final String PREF_FRAME_ID = "PREF_FRAME_ID";
    public static final String PREF_EFFECT_ID = "PREF_EFFECT_ID";
    public static final String PREF_EFFECT_HALF = "PREF_EFFECT_HALF";
    public static final String PREF_RANDOM_EFFECT = "PREF_RANDOM_EFFECT";
    public static final String PREF_BLENDER_ID = "PREF_BLENDER_ID";
    public static final String PREF_BLENDER_EFFECT_HALF = "PREF_BLENDER_EFFECT_HALF";
    public static final String PREF_SHAPE_ID = "PREF_SHAPE_ID";
    public static final String PREF_SHAPE_BG_COLOR = "PREF_SHAPE_BG_COLOR";
    public static final String PREF_SHAPE_BG_TRANSPARENT = "PREF_SHAPE_BG_TRANSPARENT";
    public static final String PREF_COLLAGE_BG_COLOR = "PREF_COLLAGE_BG_COLOR";
    public static final String PREF_COLLAGE_BG_BORDER_WIDTH = "PREF_COLLAGE_BG_BORDER_WIDTH";
    public static final String PREF_COLLAGE_BG_BORDER_RADIUS = "PREF_COLLAGE_BG_BORDER_RADIUS";

    public static final String PREF_COLLAGE_CAMERA_GRID_ID = "PREF_COLLAGE_CAMERA_GRID_ID";
    public static final String PREF_COLLAGE_CAMERA_BG_COLOR = "PREF_COLLAGE_CAMERA_BG_COLOR";
    public static final String PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH = "PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH";
    public static final String PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS = "PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS";

    public static final String PREF_FREE_COLLAGE_FG_FRAME = "PREF_FREE_COLLAGE_FG_FRAME";
    public static final String PREF_FREE_COLLAGE_BG_FRAME = "PREF_FREE_COLLAGE_BG_FRAME";
    public static final String PREF_FREE_COLLAGE_BG_COLOR = "PREF_FREE_COLLAGE_BG_COLOR";
    public static final String PREF_CAPTURE_N = "PREF_CAPTURE_N";
    public static final String PREF_RESOLUTION_INDEX = "PREF_RESOLUTION_INDEX";


    public static final int TOTAL_TEXTURE_8 = 8;
    public static final int DEFAULT_FONT_TEXTURE_ID = 7;
    public static final int DEFAULT_STICKER_TEXTURE_ID = 8;

}
