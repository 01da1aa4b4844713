/*
 * Start screen that offers camera, gallery and a mirror option, and sends shared images straight
 * to the mirror editor. onCreate connects the three click targets to onClick, prepares an
 * interstitial ad and logs the network country. If the launching intent carries a Google Photos
 * content URI, the image is copied into the cache and its path is stored as the "MIRROR" extra.
 * Any "MIRROR" extra, whether set by the caller or by that copy, opens MirrorEditorActivity at
 * once. The mirror option reveals the camera and gallery buttons with an animation, and those
 * buttons advance the reveal layout, start the blender flow and request the ad.
 */
package com.fenrotia.photo.blender;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.effect.views.CenterDrawableButton;
import com.fenrotia.photo.blender.effect.views.RevealLayout;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.HomeBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.easyandroidanimations.library.PuffInAnimation;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ChooserActivity extends HomeBaseActivity implements View.OnClickListener {

    /**
     * Both buttons are made invisible by showGalleryORCameraAnimatedOption and then animated back
     * in.
     */
    private CenterDrawableButton cameraCDButton, galleryCDButton;
    /**
     * Set by the camera and gallery handlers, so exactly one of them is true after either click;
     * both start false.
     */
    boolean isGallery, isCamera;
    TextView tvMirror;
    ImageView ivMirror;
    InterstitialAd mInterstitialAd;
    RevealLayout mRevealLayout;
    /**
     * True while the animated camera/gallery choice from the mirror option is showing; the camera
     * and gallery handlers set it back to false when they advance the layout.
     */
    boolean inRevealLayout = false;
    /**
     * Static, so the flag outlives this activity instance and is shared with any other one. Every
     * click on the three targets sets it to true, and nothing here resets it.
     */
    private static boolean revealAnimationClick = false;
    private static int GALLERY_WITH_MIRROR = 6;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cameraCDButton:
                onCameraClick();
                revealAnimationClick = true;
                break;
            case R.id.galleryCDButton:
                onGalleryClick();
                revealAnimationClick = true;
                break;
            case R.id.tvShape:
                openMirror();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser_menu);
        Intent intent = getIntent();
        // A failure anywhere in this block, including an IOException while copying the shared
        // image, is only printed. Any setup steps after the failing one are skipped.
        try {
            mRevealLayout = (RevealLayout) findViewById(R.id.revelLayout);

            cameraCDButton = (CenterDrawableButton) findViewById(R.id.cameraCDButton);
            galleryCDButton = (CenterDrawableButton) findViewById(R.id.galleryCDButton);

            tvMirror = (TextView) findViewById(R.id.tvShape);

            ivMirror = (ImageView) findViewById(R.id.ivShape);

            cameraCDButton.setOnClickListener(this);
            galleryCDButton.setOnClickListener(this);

            tvMirror.setOnClickListener(this);

            // Created here and loaded by Utils.initAds.
            mInterstitialAd = new InterstitialAd(this);
            Utils.initAds(this, mInterstitialAd);
            // The country lookup has its own catch, so a failure here does not stop the
            // shared-image handling below.
            try {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String countryCodeValue = tm.getNetworkCountryIso();
                Utils.trackEvent("Country", countryCodeValue);
            } catch (Exception e) {
                Utils.printLogException(e);
            }

            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            if (intent != null) {
                // The intent must carry data with a non-null string form before the URI scheme and
                // authority are checked.
                if (!(intent == null || intent.getData() == null || intent.getData().toString() == null)) {
                    Uri attachedUri = intent.getData();
                    if (attachedUri != null) {
                        // Only content URIs from this photos provider are copied locally, and the
                        // copy opens in the mirror editor below as a "MIRROR" path. Other URIs are
                        // left as they arrive.
                        if ((attachedUri.toString().startsWith("content://com.google.android.apps.photos.content"))) {
                            Uri copyUri = convertInputStreamToUri(intent);
                            if (copyUri != null) {
                                intent.putExtra("MIRROR", copyUri.getPath());
                            }
                        }
                    }
                }
                // getIntent() returns the same object as intent, so this sees a path stored by the
                // copy step above as well as a "MIRROR" extra supplied by the caller.
                if (getIntent().getStringExtra("MIRROR") != null) {
                    Utils.trackEvent("INTENT", "MIRROR");
                    goEditorActivity(new File(getIntent().getStringExtra("MIRROR")), MirrorEditorActivity.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the content behind data.getData() into the cache and returns a file URI for the copy.
     * It returns null if the stream is null, the content is not found or the copy fails. An
     * IOException from closing the input is passed to the caller.
     */
    private Uri convertInputStreamToUri(Intent data) throws IOException {
        InputStream is = null;
        Uri uriFin = null;
        try {
            is = getContentResolver().openInputStream(data.getData());
            if (is != null) {
                File tempFile = null;
                OutputStream output = null;
                try {
                    // The file name is fixed, so each shared image overwrites the previous copy in
                    // the cache directory.
                    tempFile = new File(getCacheDir(), "temp.jpg");
                    output = new FileOutputStream(tempFile);

                    try {
                        try {
                            // Copies in 4 KiB chunks until read returns -1. For example, a
                            // 10,000-byte image takes reads of 4096, 4096 and 1808 bytes.
                            byte[] buffer = new byte[4 * 1024];
                            int read;
                            while ((read = is.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }
                            output.flush();
                        } finally {
                            output.close();
                        }
                    } catch (Exception e) {
                        // a failed copy leaves no usable temp file
                        Utils.printLogException(e);
                        tempFile = null;
                    }
                } finally {
                    is.close();
                }

                if (tempFile != null) {
                    uriFin = Uri.fromFile(tempFile);
                }
            }
        } catch (FileNotFoundException e) {
            Utils.printLogException(e);
        }
        return uriFin;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void onGalleryClick() {
        isGallery = true;
        isCamera = false;
        inRevealLayout = false;
        mRevealLayout.next();

        // Assigned before goBlenderEditor, so the inherited field already holds 102 when that call
        // runs.
        curEditorType = 102;
        goBlenderEditor();
        Utils.displayFullScreenAds(mInterstitialAd);

    }

    private void onCameraClick() {
        isGallery = false;
        isCamera = true;
        inRevealLayout = false;
        mRevealLayout.next();

        goBlenderCamera();
        Utils.displayFullScreenAds(mInterstitialAd);

    }

    /**
     * Hides both buttons immediately. A background thread then waits 500 ms and posts back to the
     * UI thread, because view animations must run there, to puff both buttons back in.
     */
    void showGalleryORCameraAnimatedOption() {
        inRevealLayout = true;
        mRevealLayout.next();
        cameraCDButton.setAlpha(0.0f);
        galleryCDButton.setAlpha(0.0f);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PuffInAnimation(cameraCDButton).animate();
                        new PuffInAnimation(galleryCDButton).animate();
                    }
                });
            }
        }).start();
    }

    /**
     * The mirror option does not open an editor. It marks the click and shows the animated
     * camera/gallery choice.
     */
    private  void openMirror(){
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }
}
