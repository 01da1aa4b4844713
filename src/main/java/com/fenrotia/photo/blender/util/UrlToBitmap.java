/*
 * Loads an image URL into a Bitmap with Universal Image Loader and reports the result to a
 * UrlToBitmapListener. convertToBitmap stores the activity, dialog and listener in fields that the
 * asynchronous callbacks read later, so one instance serves one load at a time; a second call
 * overwrites them. A progress dialog opened when loading starts is closed before either listener
 * method is called.
 */
package com.fenrotia.photo.blender.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.fenrotia.photo.blender.myinterface.UrlToBitmapListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class UrlToBitmap {

    Activity mActivity;
    ProgressDialog mProgressDialog;

    UrlToBitmapListener mUrlToBitmapListener;

    /**
     * The passed dialog is only kept until loading starts, when a new dialog showing message
     * replaces it; an exception while starting the load is printed and no listener method runs.
     */
    public void convertToBitmap(final Activity activity, String url, ProgressDialog progressDialog, final String message, UrlToBitmapListener urlToBitmapListener) {
        try {
            this.mActivity = activity;
            this.mProgressDialog = progressDialog;
            this.mUrlToBitmapListener = urlToBitmapListener;

            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    try {
                        // If showing fails, the passed-in dialog stays in the field and is the one
                        // later dismissed.
                        mProgressDialog = ProgressDialog.show(activity, "Please wait...", message);
                    } catch (Exception e) {
                        //IGNORE
                    }
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    dismissProgressDialog();
                    // Failure and cancellation below both end in onBitmapLoadedFailed, so callers
                    // cannot tell them apart.
                    mUrlToBitmapListener.onBitmapLoadedFailed();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    dismissProgressDialog();
                    mUrlToBitmapListener.onBitmapLoadedSuccess(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    dismissProgressDialog();
                    mUrlToBitmapListener.onBitmapLoadedFailed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void dismissProgressDialog() {
        // Once the activity is destroyed the dialog is left untouched, but the listener is still
        // notified afterwards.
        if (!mActivity.isDestroyed()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
