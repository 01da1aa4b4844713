/*
 * Holds seven adjust values for the surface's AdjustOverlay instances. The setters and resetParams
 * only store values, and nothing reaches the overlays until updateOverlay runs. addOverlays builds
 * one overlay per file on the renderer's thread and applies the current values to them at once.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.AdjustOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.io.File;

/**
 * Adjust editor surface: each photo is drawn through an AdjustOverlay, which receives the
 * brightness, contrast, saturation, vignette and RGB shift held here.
 */
public class AdjustBaseGLSV extends EditorBaseGLSV {
    /**
     * Defaults equal AdjustOverlay's, which leave the photo unchanged.
     */
    private float brightness = 1f, contrast = 1f, saturation = 1f, vignette = 0, redShift = 0, greenShift = 0, blueShift = 0;

    public AdjustBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    public void addOverlays(final File[] files) {
        // queueEvent runs the block on the GLSurfaceView's render thread, not on the caller's.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // A null or empty array changes nothing and requests no render.
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        // The index is the list size before adding, so with an empty list three
                        // files get 0, 1 and 2.
                        overlays.add(new AdjustOverlay(file.getAbsolutePath(), (int) surWidth, (int) surHeight, overlays.size()));
                    }
                    // The first entry of the whole list becomes current, which is the first new
                    // one only if the list was empty; the cast requires it to be an AdjustOverlay.
                    curOverlay = (AdjustOverlay) overlays.get(0);
                    // New overlays get the values already set rather than the defaults.
                    updateOverlay();
                }
            }
        });
    }

    /**
     * The view is sized to the photo's aspect ratio, so non-square sizes must be accepted.
     */
    @Override
    public boolean isSquare() {
        return false;
    }

    /**
     * Call updateOverlay afterwards for the defaults to reach the overlays.
     */
    public void resetParams() {
        brightness = 1f;
        contrast = 1f;
        saturation = 1f;
        vignette = 0;
        redShift = 0;
        greenShift = 0;
        blueShift = 0;
    }

    /**
     * Hands the current values to every adjust overlay and redraws.
     */
    public void updateOverlay() {
        for (Overlay overlay : overlays) {
            if (overlay instanceof AdjustOverlay) {
                ((AdjustOverlay) overlay).setParams(brightness, contrast, saturation, vignette, redShift, greenShift, blueShift);
            }
        }
        requestRender();
    }

    public float getBlueShift() {
        return blueShift;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public float getGreenShift() {
        return greenShift;
    }

    public float getRedShift() {
        return redShift;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getVignette() {
        return vignette;
    }

    public void setBlueShift(float blueShift) {
        this.blueShift = blueShift;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setGreenShift(float greenShift) {
        this.greenShift = greenShift;
    }

    public void setRedShift(float redShift) {
        this.redShift = redShift;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }
}
