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

/**
 * Shape editor that also fills shapeStickers from a remote sticker list, a cached copy or a
 * bundled asset.
 */
public class PhotoShapeBaseActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoShapeBaseActivity {
    private static final String TAG = "PhotoShapeBaseActivity";

    ArrayList<String> fullImages = new ArrayList<String>();

    /**
     * Parses a JSON object whose "category" array becomes one ShapeSticker each. Bad or non-object
     * categories are skipped, and a failed parse stops the loop, keeping the categories already
     * added.
     */
    private void displayImages(String Response) {
        try {
            JSONObject objResponse = new JSONObject(Response);
            JSONArray jsonArrayCategory = objResponse.optJSONArray("category");
            if (jsonArrayCategory != null) {
                for (int i = 0; i < jsonArrayCategory.length(); i++) {
                    JSONObject jsonCategoryObject = jsonArrayCategory.optJSONObject(i);
                    if (jsonCategoryObject != null) {

                        ShapeSticker f = new ShapeSticker();

                        String name = jsonCategoryObject.optString("name");
                        f.setCategoryName(name);

                        String preview = jsonCategoryObject.optString("preview");
                        f.setCategoryImage(preview);

                        // The leading "#" makes this non-null even when the field is missing, so
                        // it never fails the check below.
                        String color_code = "#" + jsonCategoryObject.optString("color_code");

                        // A category without "sub_category" is still added, with an empty sticker
                        // list.
                        JSONArray arr2 = jsonCategoryObject.optJSONArray("sub_category");

                        ArrayList<IOperation> arrsticker = new ArrayList<IOperation>();
                        // optString never returns null, so in practice only arr2 decides whether
                        // stickers are read.
                        if (name != null && preview != null && color_code != null && arr2 != null) {
                            for (int j = 0; j < arr2.length(); j++) {
                                // The try sits inside the loop so that a sub-category missing
                                // "preview" or "full_image" (getString throws) drops only that
                                // sticker.
                                try {
                                    JSONObject jsonSubCategoryObject = arr2.optJSONObject(j);
                                    if (jsonSubCategoryObject != null) {
                                        // The category index i is passed along, so each sticker
                                        // records its position in the category array.
                                        Sticker s = new Sticker
                                                (jsonCategoryObject.optString("name"),
                                                        jsonCategoryObject.optString("preview"),
                                                        jsonSubCategoryObject.getString("preview"),
                                                        jsonSubCategoryObject.getString("full_image"),
                                                        i);

                                        arrsticker.add(s);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        f.setArrayListThumbURLs(arrsticker);
                        shapeStickers.add(f);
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
     * Fallback order is the cached server response first, then the bundled stickers.json. A toast
     * is shown only when both are empty.
     */
    private void fetchStickerOffline() {
        String sticker_respo = Utils.getValue(this, "StickerJsonResponce");

        // getValue is assumed to return "" rather than null when nothing is cached; a null would
        // throw here.
        if (sticker_respo.equals("")) {
            try {

                sticker_respo = Utils.readFromAssets(this, "stickers.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (sticker_respo != null && !sticker_respo.equals("")) {
            displayImages(sticker_respo);
        } else {
            Toast.makeText(this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a cancelable progress dialog and requests the sticker list with the last saved
     * "datetimeCollage", so the server can answer whether the data changed.
     */
    private void fetchStickers() {
        final ProgressDialog progressBar = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressBar.setTitle("Please wait...");
        progressBar.setMessage("Getting list of stickers...");
        progressBar.setCancelable(true);

        // A user cancel drops the request and runs the offline load; the error callback runs it
        // too. Each reply stops the queue, which serves this one request only.
        final RequestQueue rq = Volley.newRequestQueue(this);
        progressBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                rq.cancelAll(TAG);
                rq.stop();
                fetchStickerOffline();

            }
        });

        progressBar.show();


        String url = "http://www.stickers-api.example/api/v16.0/admin/collage/getData.php?datetime=" + com.fenrotia.photo.blender.effect.utils.Utils.getDateTime(this, "datetimeCollage");

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressBar.dismiss();
                    rq.stop();
                    JSONObject jsonResponse = new JSONObject(response);
                    String status = jsonResponse.optString("status");
                    if (status != null && !status.toString().equals("") && status != null) {
                        // Only a "Changed" reply with a non-empty datetime replaces the cached
                        // timestamp and response. A "Changed" reply with no datetime displays
                        // nothing.
                        if (status.toString().equals("Changed")) {
                            String datetimecustom = jsonResponse.optString("datetime");
                            if (datetimecustom != null && !datetimecustom.equals("")) {
                                Utils.saveValue(PhotoShapeBaseActivity.this, "datetimeCollage", datetimecustom);
                                Utils.saveValue(PhotoShapeBaseActivity.this, "StickerJsonResponce", response);
                                displayImages(response);
                            }
                        } else {
                            // Any other non-empty status re-parses the cached response. An empty
                            // cache makes the JSON parse fail inside displayImages.
                            String emoji_respo = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
                            displayImages(emoji_respo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                rq.stop();
                Utils.printLogException(error);
                fetchStickerOffline();
            }
        });

        // Allows 5000 ms per attempt and no retries, so a slow server falls straight back to
        // offline data.
        request.setTag(TAG);
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rq.add(request);
    }

    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }

    /**
     * Runs when ads are set up, which also starts the sticker fetch.
     */
    protected void initAdv() {
        Utils.initAds(PhotoShapeBaseActivity.this, null);
        fetchStickers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
