package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.OriginalOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.ColorEffect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.frame.IFrame;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.frame.Frame;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.pattern.Pattern;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.resolution.Resolution;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders of the operation lists the editors and cameras offer. Positions in these lists are
 * saved in the preferences, so their order must stay as it is. No I/O: pictures are read later
 * from the assets the operations name.
 */
public class HelperUtils {
    /** Patterns shipped as thumbs/patterns/0..16.jpg; the saved default 0x01000010 is pattern 16. */
    public static final int PATTERN_COUNT = 17;
    /** Frames shipped as thumbs|textures/frames/1..36.png; the free collage's default is position 35. */
    public static final int FRAME_COUNT = 36;

    /**
     * Plain colour effects after NoEffect: name, brightness, contrast, saturation, red, green and blue
     * shift.
     */
    private static final Object[][] EFFECTS = {
            {"Mono", 1f, 1f, 0f, 0f, 0f, 0f},
            {"Sepia", 1f, 1f, 0f, 0.12f, 0.04f, -0.08f},
            {"Warm", 1f, 1f, 1.1f, 0.08f, 0.02f, -0.06f},
            {"Cool", 1f, 1f, 1f, -0.06f, 0f, 0.08f},
            {"Vivid", 1f, 1.15f, 1.5f, 0f, 0f, 0f},
            {"Fade", 1.05f, 0.75f, 0.7f, 0.03f, 0.03f, 0.03f},
            {"Bright", 1.25f, 1f, 1f, 0f, 0f, 0f},
            {"Dark", 0.75f, 1.1f, 1f, 0f, 0f, 0f},
            {"Punch", 1f, 1.4f, 1.1f, 0f, 0f, 0f},
            {"Rose", 1f, 1f, 1f, 0.1f, -0.02f, 0.04f},
            {"Lime", 1f, 1f, 1f, -0.02f, 0.1f, -0.04f},
            {"Ocean", 1f, 1f, 1.1f, -0.08f, 0.02f, 0.12f},
            {"Gold", 1.05f, 1.1f, 1.2f, 0.1f, 0.06f, -0.1f},
            {"Noir", 0.9f, 1.5f, 0f, 0f, 0f, 0f},
            {"Dream", 1.1f, 0.8f, 1.2f, 0.06f, 0f, 0.08f},
            {"Retro", 1f, 0.9f, 0.6f, 0.08f, 0.05f, -0.04f},
            {"Mint", 1f, 1f, 0.8f, -0.04f, 0.08f, 0.04f},
    };

    /** Each pattern samples its picture on texture unit {@code unit}. */
    public static List loadPatterns(int unit) {
        List patterns = new ArrayList();
        // Position i is pattern i, so a saved position maps straight to a picture number.
        for (int i = 0; i < PATTERN_COUNT; i++) {
            patterns.add(new Pattern(i, unit));
        }
        return patterns;
    }

    /** Shapes 0..count-1 of the folder {@code path} (e.g. "basic/"), masks on texture unit {@code unit}. */
    public static List loadShapes(String path, String fullPath, int count, int unit, boolean isCamera) {
        List shapes = new ArrayList();
        // Shape i sits at position i of the list.
        for (int i = 0; i < count; i++) {
            shapes.add(new Shape(path, fullPath, i, unit, isCamera));
        }
        return shapes;
    }

    /** "No frame" first, then frames 1..n. */
    public static List loadFrames(int n) {
        List frames = new ArrayList();
        // Position 0 is "no frame", so frame k sits at position k.
        frames.add(new OriginalOperation(IFrame.THUMB_PATH + "0.png"));
        for (int k = 1; k <= n; k++) {
            frames.add(new Frame("" + k));
        }
        return frames;
    }

    /** Every frame that ships, in the same order as loadFrames(int). */
    public static List loadFrames(Context context) {
        return loadFrames(FRAME_COUNT);
    }

    /** NoEffect first, then the plain colour effects; the flag does not change the list. */
    public static List loadEffects(boolean flag) {
        List effects = new ArrayList();
        effects.add(new NoEffect());
        // Rows keep their order after NoEffect. Every value must be a float literal such as 1f:
        // the Float casts throw ClassCastException on an autoboxed Integer or Double.
        for (Object[] e : EFFECTS) {
            effects.add(new ColorEffect((String) e[0], (Float) e[1], (Float) e[2], (Float) e[3], (Float) e[4],
                    (Float) e[5], (Float) e[6]));
        }
        return effects;
    }

    /**
     * Ratios are width / height, e.g. 4f / 3 is about 1.333 and 9f / 16 is 0.5625. The order is
     * saved, like the other lists.
     */
    public static List loadResolutions() {
        List resos = new ArrayList();
        resos.add(new Resolution("1_1.png", 1f));
        resos.add(new Resolution("4_3.png", 4f / 3));
        resos.add(new Resolution("3_4.png", 3f / 4));
        resos.add(new Resolution("16_9.png", 16f / 9));
        resos.add(new Resolution("9_16.png", 9f / 16));
        return resos;
    }

    /** The generic editor's menus: effect (cmd 1), frame (2), resolution (3) and text (5). */
    public static List loadMenus(Resources res) {
        List menus = new ArrayList();
        // Command numbers are 1, 2, 3 and 5; no menu with command 4 is offered here.
        menus.add(new Menu(res.getString(R.string.editor_common_effect), IMenu.THUMB_PATH + "menu_effect.png", null, 1));
        menus.add(new Menu(res.getString(R.string.editor_common_frame), IMenu.THUMB_PATH + "menu_frame.png", null, 2));
        menus.add(new Menu(res.getString(R.string.editor_common_reso), IMenu.THUMB_PATH + "menu_reso.png", null, 3));
        menus.add(new Menu(res.getString(R.string.editor_common_text), IMenu.THUMB_PATH + "menu_text.png", null, 5));
        return menus;
    }

    /**
     * Sizes the view to the largest whRatio (width / height) rectangle that fits its parent, centred.
     * Without a laid-out parent the window's size is used.
     */
    public static void adjustResolution(Activity activity, View view, float whRatio) {
        View parent = (View) view.getParent();
        int pw = parent == null ? 0 : parent.getWidth();
        int ph = parent == null ? 0 : parent.getHeight();
        // A parent that is not laid out yet reports 0, so the decor view's size is used instead.
        if (pw <= 0 || ph <= 0) {
            pw = activity.getWindow().getDecorView().getWidth();
            ph = activity.getWindow().getDecorView().getHeight();
        }
        // Fit the width first, e.g. 1080 x 1920 at 16/9 gives 1080 x 608. At 9/16 in 1080 x 1500
        // the height 1920 is too tall, so the result is 844 x 1500.
        int w = pw;
        int h = Math.round(pw / whRatio);
        if (h > ph) {
            h = ph;
            w = Math.round(ph * whRatio);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params gets RelativeLayout params, which the centring below then
        // applies to.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(w, h);
        }
        params.width = w;
        params.height = h;
        // Only a RelativeLayout child is centred; under other layout params the view is just
        // resized.
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        view.setLayoutParams(params);
    }
}
