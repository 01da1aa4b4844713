/*
 * Builds the shape editor's sticker catalogue from JSON and wires the photolib shape helper into
 * the core activity. initAdv starts ads and then fetchStickers, which sends one GET carrying the
 * last saved timestamp. A "Changed" reply is saved and parsed, any other status parses the saved
 * copy, and an error or cancel falls back to fetchStickerOffline, which uses the saved copy or a
 * bundled asset. Every path that parses ends in displayImages, which appends categories to the
 * inherited shapeStickers list.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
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
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.sticker.Sticker;
import com.fenrotia.photo.blender.mirrorphoto.model.ShapeSticker;
import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.PhotoShapeBaseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoShapeBaseActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoShapeBaseActivity {
    private static final String TAG = "PhotoShapeBaseActivity";

    ArrayList<String> fullImages = new ArrayList<String>();

    /**
     * Expects {"category":[{name, preview, sub_category:[{preview, full_image}]}]} and appends one
     * ShapeSticker per category object. Nothing is cleared first, so each call adds to earlier
     * results. Malformed JSON ends in the outer catch, and categories added before that point stay
     * in the list.
     */
    private void displayImages(String response) {
        try {
            JSONObject objResponse = new JSONObject(response);
            JSONArray jsonArrayCategory = objResponse.optJSONArray("category");
            if (jsonArrayCategory != null) {
                for (int i = 0; i < jsonArrayCategory.length(); i++) {
                    JSONObject jsonCategoryObject = jsonArrayCategory.optJSONObject(i);
                    if (jsonCategoryObject != null) {

                        ShapeSticker category = new ShapeSticker();

                        String name = jsonCategoryObject.optString("name");
                        category.setCategoryName(name);

                        String preview = jsonCategoryObject.optString("preview");
                        category.setCategoryImage(preview);

                        String colorCode = "#" + jsonCategoryObject.optString("color_code");

                        JSONArray subCategories = jsonCategoryObject.optJSONArray("sub_category");

                        // A category with no sub_category array is still added, with an empty
                        // sticker list.
                        ArrayList<IOperation> stickers = new ArrayList<IOperation>();
                        // optString never returns null, so in practice only subCategories decides
                        // whether stickers are read.
                        if (name != null && preview != null && colorCode != null && subCategories != null) {
                            for (int j = 0; j < subCategories.length(); j++) {
                                // The try wraps each sticker: getString throws when preview or
                                // full_image is absent, so only that entry is dropped and the loop
                                // goes on.
                                try {
                                    JSONObject jsonSubCategoryObject = subCategories.optJSONObject(j);
                                    if (jsonSubCategoryObject != null) {
                                        // Each sticker repeats its category's name and preview and
                                        // records i, the category's position in the reply;
                                        // stickers in the third category carry 2.
                                        Sticker sticker = new Sticker
                                                (jsonCategoryObject.optString("name"),
                                                        jsonCategoryObject.optString("preview"),
                                                        jsonSubCategoryObject.getString("preview"),
                                                        jsonSubCategoryObject.getString("full_image"),
                                                        i);

                                        stickers.add(sticker);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        category.setStickers(stickers);
                        shapeStickers.add(category);
                    } else
                        Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
                }
            } else
                Log.i(TAG, "displayImages: JSONArray is " + jsonArrayCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the body saved by the last "Changed" fetch and falls back to the stickers.json asset
     * only if that is empty. If the asset read throws, stickerResponse stays empty and the toast
     * is shown instead of parsing.
     */
    private void fetchStickerOffline() {
        String stickerResponse = Utils.getValue(this, "StickerJsonResponce");

        if (stickerResponse.equals("")) {
            try {

                stickerResponse = Utils.readFromAssets(this, "stickers.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (stickerResponse != null && !stickerResponse.equals("")) {
            displayImages(stickerResponse);
        } else {
            Toast.makeText(this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void fetchStickers() {
        // setCancelable(true) lets the back key cancel the dialog, which fires the cancel listener
        // below.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of stickers...");
        progressDialog.setCancelable(true);

        // A user cancel drops the request and runs the offline load; the error callback runs it
        // too. Each reply stops the queue, which serves this one request only.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                requestQueue.cancelAll(TAG);
                requestQueue.stop();
                fetchStickerOffline();

            }
        });

        progressDialog.show();


        // The query carries the datetimeCollage value saved from the last "Changed" reply; the
        // reply's status field then decides between the new body and the saved one.
        String url = "http://www.stickers-api.example/api/v16.0/admin/collage/getData.php?datetime=" + Utils.getDateTime(this, "datetimeCollage");

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissing and stopping before parsing closes the dialog even when the body
                    // is not valid JSON; the catch below then swallows it with no offline
                    // fallback.
                    progressDialog.dismiss();
                    requestQueue.stop();
                    JSONObject jsonResponse = new JSONObject(response);
                    String status = jsonResponse.optString("status");
                    // An empty status parses nothing. "Changed" with a non-empty datetime saves
                    // both values before parsing, so the next request sends the new timestamp and
                    // the offline path finds this body; "Changed" without a datetime saves and
                    // shows nothing.
                    if (status != null && !status.equals("")) {
                        if (status.equals("Changed")) {
                            String datetime = jsonResponse.optString("datetime");
                            if (datetime != null && !datetime.equals("")) {
                                Utils.saveValue(PhotoShapeBaseActivity.this, "datetimeCollage", datetime);
                                Utils.saveValue(PhotoShapeBaseActivity.this, "StickerJsonResponce", response);
                                displayImages(response);
                            }
                        } else {
                            // If the saved body is empty, the JSONObject constructor in
                            // displayImages throws and no categories appear.
                            String cachedResponse = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
                            displayImages(cachedResponse);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                requestQueue.stop();
                Utils.printLogException(error);
                fetchStickerOffline();
            }
        });

        // This tag is what cancelAll(TAG) in the cancel listener matches.
        request.setTag(TAG);
        // A 5000 ms timeout with zero retries makes this a single attempt: about 5 s without a
        // reply sends control to the error listener and the offline load.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }

    /**
     * Each call fetches again, and every parsed reply appends its categories, so repeated calls
     * can add them twice.
     */
    protected void initAdv() {
        Utils.initAds(this, null);
        fetchStickers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
