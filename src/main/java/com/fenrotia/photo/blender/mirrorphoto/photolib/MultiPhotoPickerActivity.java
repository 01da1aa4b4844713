package com.fenrotia.photo.blender.mirrorphoto.photolib;

/**
 * The core multi-photo picker under this package's name, as Photo2ContainerActivity starts it.
 */
public class MultiPhotoPickerActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.MultiPhotoPickerActivity {
}
