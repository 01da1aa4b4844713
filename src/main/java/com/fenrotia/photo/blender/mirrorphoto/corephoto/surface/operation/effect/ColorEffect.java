package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.OriginalOperation;

import java.util.Locale;

/**
 * A plain colour effect: scales by brightness, mixes with the luma by saturation and with mid grey
 * by contrast, then adds an RGB shift. Its header defines only GLSL vec3 effect(vec3), which mirror
 * and blender code also call on part of the image.
 */
public class ColorEffect extends OriginalOperation {
    public static final String THUMB_PATH = IOperation.THUMB_PATH + "effects/";

    private final float brightness, contrast, saturation, red, green, blue;

    public ColorEffect(String name, float brightness, float contrast, float saturation, float red, float green,
                       float blue) {
        // The thumb name is the lower-cased name, e.g. "Sepia" gives effects/sepia.jpg. Locale.US
        // keeps lower-casing the same on every device locale.
        super(THUMB_PATH + name.toLowerCase(Locale.US) + ".jpg", name);
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** A GLSL float literal (always with a decimal point, never in exponent form). */
    private static String f(float v) {
        // Locale.US keeps the point: a comma locale would write "1,150", which GLSL reads as two
        // arguments. Three places, so 1.15f gives "1.150" and values under 0.0005 become "0.000".
        return String.format(Locale.US, "%.3f", v);
    }

    @Override
    public String getShaderHeader() {
        // The order is brightness, saturation, contrast, then shift. Only the final result is
        // clamped, so the middle steps may leave 0..1.
        return "vec3 effect(vec3 c){\n"
                + " c = c * " + f(brightness) + ";\n"
                + " c = mix(vec3(dot(c, vec3(0.2125, 0.7154, 0.0721))), c, " + f(saturation) + ");\n"
                + " c = mix(vec3(0.5), c, " + f(contrast) + ");\n"
                + " return clamp(c + vec3(" + f(red) + ", " + f(green) + ", " + f(blue) + "), 0.0, 1.0);\n}\n";
    }

    @Override
    public String getShaderContent() {
        return "texel=effect(texel);\n";
    }
}
