package com.fenrotia.photo.blender.pl.aprilapps.easyphotopicker;

/**
 * Stand-in for EasyImage's DefaultCallback: a Callbacks whose error and cancel handlers do
 * nothing, so a caller only has to handle the picked images.
 */
public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
