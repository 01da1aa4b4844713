package com.fenrotia.photo.blender.model.images;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the online image list: its name, its default (cover) image and its image URLs.
 */
public class BirthdayImages {
    private String name;
    private String defaultImage;
    /**
     * Starts empty, so getImages returns null only after setImages(null).
     */
    private ArrayList<String> images = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    /**
     * Returns the live list, so callers' changes show up here.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
