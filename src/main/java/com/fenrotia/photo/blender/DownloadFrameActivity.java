/*
 * Lets the user pick a frame from categorised lists and returns that frame's full-size image URL
 * to the caller. The frame catalogue is JSON with a "category" array. displayImages parses it into
 * four parallel lists (name, preview URL, colour and sub_category array) indexed by category
 * position, then puts a MainStickerAdapter on the list view, which also fills the grid with the
 * first category. Clicking a category rebuilds the grid from that category's sub_category array.
 * Clicking a grid cell finishes the activity with result code 90 and the matching fullImages entry
 * as "fullImagePath". onCreate loads the catalogue from a saved server response or from the
 * bundled frames.txt asset, and fetchStickers can request a fresh copy that is saved when the
 * reply reports a change.
 */
package com.fenrotia.photo.blender;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadFrameActivity extends Activity {
    private static final String TAG = "BirthdayCardsActivity";
    GridView gridView;
    ListView listView;
    /**
     * Target size passed to ImageLoader for both category previews and frame previews.
     */
    ImageSize imageSize = new ImageSize(140, 140);
    /**
     * Parallel lists: index i in each one describes the same category. displayImages fills all
     * four together, and the list click handler and MainStickerAdapter read them by position.
     */
    ArrayList<String> arrayListName = new ArrayList<String>();
    ArrayList<String> arrayListCategoryURLs = new ArrayList<String>();
    ArrayList<String> arrayListColorCodes = new ArrayList<String>();
    ArrayList<JSONArray> arrayListJSONArray = new ArrayList<JSONArray>();
    /**
     * Full-image URLs for the grid currently shown, in grid order. SubStickerAdapter appends to
     * this list and the category click clears it first, so grid position p maps to
     * fullImages.get(p).
     */
    ArrayList<String> fullImages = new ArrayList<String>();
    /**
     * Created in onCreate with a title and a message. fetchStickers creates its own separate
     * dialog.
     */
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the content view is
        // inflated.
        setTheme(R.style.BlueTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_frame_activity);
        Utils.trackEvent("DownloadFrameActivity", "DOWNLOAD_FRAME_OPEN");
        listView = (ListView) findViewById(R.id.lstSticker);
        gridView = (GridView) findViewById(R.id.gridSticker);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait...");

        // The frame list comes from the saved server response or the bundled asset. Nothing is
        // fetched from the network here, so it is shown online or not.
        fetchFrameOffline();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before the new SubStickerAdapter is built, because that constructor
                // appends the chosen category's full-image URLs and the grid's positions must
                // start at index zero in this list.
                fullImages.clear();
                // Spaces in the category name become underscores, so "Love Frames" is logged as
                // FRAME_Love_Frames.
                Utils.trackEvent("DownloadFrameActivity", "FRAME_" + arrayListName.get(position).replace(" ","_"));

                gridView.setAdapter(new SubStickerAdapter(arrayListColorCodes.get(position), arrayListJSONArray.get(position)));
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                in.putExtra("fullImagePath", fullImages.get(position));
                // The caller receives result code 90 and the chosen full-image URL under
                // "fullImagePath". finish then returns control to the caller.
                setResult(90, in);

                finish();
            }
        });


        Utils.initAds(DownloadFrameActivity.this, null);
    }

    private void fetchFrameOffline(){
        // A saved server response takes precedence over the asset, which is read only when nothing
        // non-empty is saved. If both are empty or reading fails, the lists keep their previous
        // contents and no adapter is set.
        String jsonResponse = Utils.getValue(this, "FrameJsonResponce");
        if (jsonResponse != null && !jsonResponse.equals("")) {
            Utils.trackEvent("DownloadStickerActivity", "READ_OFFLINE_OFJECT");
            displayImages(jsonResponse);
        } else {
            try {
                String assetJson = Utils.readFromAssets(DownloadFrameActivity.this, "frames.txt");
                if (assetJson != null && !assetJson.equals("")) {
                    Utils.trackEvent("DownloadFrameActivity", "READ_ASSET");
                    displayImages(assetJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests the frame catalogue from the server while a cancelable dialog is shown. Cancelling
     * the dialog or a network error falls back to fetchFrameOffline.
     */
    private void fetchStickers() {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of frames...");
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Utils.trackEvent("DownloadFrameActivity", "DIALOG_CANCEL");
                fetchFrameOffline();
            }
        });
        progressDialog.show();

        RequestQueue queue = Volley.newRequestQueue(this);
        // The URL is the url_frame string followed by what Utils.getDateTime returns for the
        // "datetimeFrame" key. onResponse updates that key after a "Changed" reply.
        String url = getResources().getString(R.string.url_frame) + Utils.getDateTime(this, "datetimeFrame");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();

                    JSONObject responseObject = new JSONObject(response);
                    String status = responseObject.optString("status");
                    // An empty or missing status leaves the display untouched. "Changed" with a
                    // non-empty datetime stores both the datetime and the whole response, so later
                    // offline loads show it. "Changed" without a datetime does nothing. Any other
                    // status redisplays the saved response.
                    if (status != null && !status.equals("")) {
                        if (status.equals("Changed")) {
                            String datetime = responseObject.optString("datetime");

                            if (datetime != null && !datetime.equals("")) {
                                Utils.saveValue(DownloadFrameActivity.this, "datetimeFrame", datetime);
                                Utils.saveValue(DownloadFrameActivity.this, "FrameJsonResponce", response);
                                displayImages(response);

                            }
                        } else {
                            String jsonResponse = Utils.getValue(DownloadFrameActivity.this, "FrameJsonResponce");
                            displayImages(jsonResponse);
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
                Utils.printLogException(error);
                Utils.trackEvent("DownloadFrameActivity", "ERROR_ONLINE");
                fetchFrameOffline();
            }
        });
        // 5000 ms timeout and zero retries, so one slow attempt goes straight to the error
        // listener and the offline fallback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * Caches a category row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout linearLayoutMain;
        ImageView ivMainStickerPreview;
        TextView tvTitle;
    }

    /**
     * Caches a grid cell's preview image and spinner in the cell's tag for reuse.
     */
    class SubStickerViewHolder {
        ImageView ivSubStickerPreview;
        ProgressBar spinner;
    }

    class MainStickerAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * Puts the first category into the grid as soon as the list adapter is created, so frames
         * show before any category is clicked. With no categories, get(0) throws, the catch in
         * displayImages prints it, and no list adapter is set.
         */
        MainStickerAdapter() {
            mInflater = LayoutInflater.from(DownloadFrameActivity.this);
            gridView.setAdapter(new SubStickerAdapter(arrayListColorCodes.get(0), arrayListJSONArray.get(0)));
        }

        @Override
        public int getCount() {
            return arrayListName.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            Utils.printLog(TAG,"getItemId() called with: position = [" + position + "]");
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.sticker_list_item, null);
                holder = new ViewHolder();
                holder.linearLayoutMain = (LinearLayout) convertView.findViewById(R.id.linearLayoutMain);
                holder.ivMainStickerPreview = (ImageView) convertView.findViewById(R.id.ivPreview);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // ImageLoader loads the preview at the 140x140 target size. The title comes from the
            // same index in the parallel lists.
            ImageLoader.getInstance().displayImage(arrayListCategoryURLs.get(position), holder.ivMainStickerPreview, imageSize);
            holder.tvTitle.setText(arrayListName.get(position));
            holder.ivMainStickerPreview.setTag(position);

            return convertView;
        }
    }

    class SubStickerAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ArrayList<String> previewImages = new ArrayList<String>();
        String backgroundColor = "";

        /**
         * Colours the grid with this category's background and collects each sub-category's
         * preview and full-image URLs into previewImages and fullImages.
         */
        SubStickerAdapter(String backgroundColor, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(DownloadFrameActivity.this);

            try {
                // Color.parseColor throws on an invalid string, such as "#" alone when color_code
                // was missing, and black is used in that case; "#FF8800", for example, gives
                // orange.
                gridView.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (Exception e) {
                gridView.setBackgroundColor(Color.BLACK);
            }


            // Entries that are not objects are skipped. Both URLs are read before either list
            // changes, so a missing "full_image" or "preview" skips the whole entry and keeps
            // previewImages and fullImages aligned by position.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObjectSub = jsonArray.optJSONObject(i);
                    if (jsonObjectSub != null) {
                        String fullImage = jsonObjectSub.getString("full_image");
                        previewImages.add(jsonObjectSub.getString("preview"));
                        fullImages.add(fullImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }

        @Override
        public int getCount() {
            return previewImages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SubStickerViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gridview_frame_item, null);
                holder = new SubStickerViewHolder();
                holder.ivSubStickerPreview = (ImageView) convertView.findViewById(R.id.ivIcon);
                holder.spinner = (ProgressBar) convertView.findViewById(R.id.loading);
                convertView.setTag(holder);
            } else {
                holder = (SubStickerViewHolder) convertView.getTag();
            }
            // The grid cell and its fullImages entry share this position, which the grid click
            // handler relies on.
            ImageLoader.getInstance().displayImage(previewImages.get(position), holder.ivSubStickerPreview, imageSize);
            holder.ivSubStickerPreview.setTag(position);

            return convertView;
        }
    }

    /**
     * Replaces the four category lists with the categories in jsonResponse and sets a new
     * MainStickerAdapter on the list.
     */
    private void displayImages(String jsonResponse) {
        // The lists are cleared before parsing, so invalid or null JSON leaves them empty while
        // the list view keeps its previous adapter.
        arrayListName.clear();
        arrayListCategoryURLs.clear();
        arrayListColorCodes.clear();
        arrayListJSONArray.clear();
            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);

                JSONArray jsonArrayCategory = jsonObject.optJSONArray("category");
                if (jsonArrayCategory != null) {
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        JSONObject jsonCategoryObject = jsonArrayCategory.optJSONObject(i);
                        if (jsonCategoryObject != null) {
                            // optString never returns null, so the null check below only filters
                            // out categories without a "sub_category" array. A missing name or
                            // preview becomes an empty string.
                            String name = jsonCategoryObject.optString("name");
                            String previewURL = jsonCategoryObject.optString("preview");
                            // Adds the "#" that Color.parseColor needs, so "3F51B5" becomes
                            // "#3F51B5".
                            String colorCode = "#" + jsonCategoryObject.optString("color_code");
                            JSONArray jsonArraySub = jsonCategoryObject.optJSONArray("sub_category");
                            if (name != null && previewURL != null && colorCode != null && jsonArraySub != null) {
                                arrayListName.add(name);
                                arrayListCategoryURLs.add(previewURL);
                                arrayListColorCodes.add(colorCode);
                                arrayListJSONArray.add(jsonArraySub);
                            }
                        } else {
                            Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
                        }


                    }
                } else {
                    Log.i(TAG, "displayImages: JSONArray is " + jsonArrayCategory);
                }


                // The new adapter reads the lists just filled and, through its constructor, also
                // refreshes the grid.
                listView.setAdapter(new MainStickerAdapter());
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

}
