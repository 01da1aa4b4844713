/*
 * Loads a list of image categories for a caller. It shows a cancelable progress dialog, fetches
 * JSON from a URL with Volley, parses any reply into BirthdayImages and hands them to the
 * AvailableBirthdayList callback. If the request fails or the dialog is cancelled, it falls back
 * to a JSON asset under "json/", but only when no "FrameJsonResponce" value is stored. Work starts
 * in the constructor, and each instance owns its own request queue, so each fetch needs a new
 * instance.
 */
package com.fenrotia.photo.blender.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.model.images.BirthdayImages;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchOnlineData {

    /**
     * The parser rebuilds this list each time, and this same list object is what the callback
     * receives.
     */
    ArrayList<BirthdayImages> mBirthdayImages = null;
    Activity mActivity = null;
    /**
     * File name of the asset used by the offline fallback; strMessage below is only used in the
     * dialog text.
     */
    String mOfflinePath = "";
    String strMessage = "";
    AvailableBirthdayList availableBirthdayList;

    public FetchOnlineData(Activity activity, String message, String url, String offlinePath, AvailableBirthdayList availableBirthdayList) {
        this.mActivity = activity;
        mBirthdayImages = new ArrayList<>();
        this.mOfflinePath = offlinePath;
        this.strMessage = message;
        // Starts the network request; replies arrive later through Volley callbacks, not during
        // this call.
        requestFetchOnline(url);
        this.availableBirthdayList = availableBirthdayList;
    }


    private void fetchFrameOffline() {
        String frameResponse = Utils.getValue(mActivity, "FrameJsonResponce");
        // A non-empty stored value makes this method do nothing, so neither the callback nor a
        // toast follows.
        if (frameResponse == null || frameResponse.equals("")) {
            try {
                // The asset path is built as "json/" plus the offline name passed to the
                // constructor.
                String finalResult = Utils.readFromAssets(mActivity, "json/" + mOfflinePath);

                // A null or empty asset skips parsing without any toast.
                if (finalResult != null && !finalResult.equals("")) {
                    Utils.trackEvent("DownloadFrameActivity", "READ_ASSET");
                    Utils.trackEvent("BirthdayActivity", "BDAY_CARDS_OFFLINE_FETCH");
                    fillBlenderBackground(finalResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.trackEvent("BirthdayActivity", e.getMessage());
            }
        }
    }

    /**
     * Expects an object whose "category" array holds items with "default", "name" and an "images"
     * string array; a missing key throws, so the callback never runs and a toast asks to try again.
     */
    private void fillBlenderBackground(String response) {
        try {
            // Clearing first makes a later parse replace the earlier results rather than append to
            // them.
            mBirthdayImages.clear();
            JSONObject jsonObject = new JSONObject(response);
            // optJSONArray yields null when "category" is absent, so length() below throws and the
            // catch shows the toast.
            JSONArray categoryArray = jsonObject.optJSONArray("category");

            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject categoryObject = categoryArray.getJSONObject(i);

                BirthdayImages birthdayImages = new BirthdayImages();
                birthdayImages.setDefaultImage(categoryObject.getString("default"));
                birthdayImages.setName(categoryObject.getString("name"));
                JSONArray imageArray = categoryObject.getJSONArray("images");
                ArrayList<String> images = new ArrayList<>();

                for (int j = 0; j < imageArray.length(); j++) {
                    images.add(imageArray.getString(j));
                }

                birthdayImages.setImages(images);

                mBirthdayImages.add(birthdayImages);

            }

            // Only the first category is checked for images: categories [A with 0 images, B with
            // 5] still end in the toast and no callback.
            if (mBirthdayImages.size() > 0 && mBirthdayImages.get(0).getImages().size() > 0)
                availableBirthdayList.onDataAvailable(mBirthdayImages);
            else
                Toast.makeText(mActivity,"Please try again...",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity,"Please try again...",Toast.LENGTH_SHORT).show();
        }

    }


    private void requestFetchOnline(String url) {
        final ProgressDialog progressDialog = new ProgressDialog(mActivity, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of " + strMessage + "...");
        // Cancelling the dialog drops the request, so no online result follows the offline fill.
        // Each reply stops the queue, which serves this one request only.
        progressDialog.setCancelable(true);
        final RequestQueue queue = Volley.newRequestQueue(mActivity);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Utils.trackEvent("DownloadFrameActivity", "DIALOG_CANCEL");
                queue.cancelAll(FetchOnlineData.this);
                queue.stop();
                fetchFrameOffline();
            }
        });
        progressDialog.show();


        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            // The dialog is dismissed before parsing, so a bad reply leaves only
                            // the parser's toast on screen.
                            progressDialog.dismiss();
                            queue.stop();

                            fillBlenderBackground(result);
                            Utils.trackEvent("BirthdayActivity", "BDAY_CARDS_ONLINE_FETCH");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                queue.stop();
                // Any network or HTTP error, including the timeout set below, leads to the asset
                // fallback.
                fetchFrameOffline();
            }
        });
        // The tag lets cancelAll(FetchOnlineData.this) in the cancel listener match this request.
        request.setTag(this);
        // 5000 ms timeout with 0 retries gives a single attempt, so a server that does not answer
        // reaches the offline fallback after about 5 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
