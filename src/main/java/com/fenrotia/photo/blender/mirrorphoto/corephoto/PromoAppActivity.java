/*
 * Shows the promoted apps passed in the launching intent and opens the store page of the one
 * tapped. onCreate reads the serialized list and finishes at once when it is missing or empty.
 * Otherwise it enables the action bar's up arrow, inflates the list, and binds an adapter that
 * fills each row from an AppModel, with icons loaded from the external cache. A tap tries the
 * market: scheme first and falls back to the web store URL. The up arrow closes the screen.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppModel;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;

import java.util.List;

public class PromoAppActivity extends Activity {
    private ListView promoLv;
    private ArrayAdapter appAdapter;
    /**
     * A raw List whose elements are used as AppModel; the adapter and the click handler read items
     * from it by position.
     */
    private List appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.init(this);
        // The caller hands the promoted apps over as a serialized list of AppModel.
        appList = (List) getIntent().getSerializableExtra("INTENT_APP_LIST");

        // finish activity because of no data
        if (appList == null || appList.size() == 0) {
            finish();
            // Returning here stops the action bar and layout setup from running on a finishing
            // activity.
            return;
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_promo_app);

        promoLv = (ListView) findViewById(R.id.promo_lv);

        // An ArrayAdapter typed to AppModel wraps the raw list, so getItem returns AppModel
        // without casts inside getView.
        appAdapter = new ArrayAdapter<AppModel>(this, R.layout.item_promo_app, appList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout itemLayout;
                int layoutRes = R.layout.item_promo_app;
                // 1. Create inflater
                if (convertView == null) {
                    // The item layout is inflated into a new LinearLayout with attachToRoot true,
                    // so each row is one wrapper deeper. Reused rows are cast back to
                    // LinearLayout, which holds because getView only ever returns these wrappers.
                    itemLayout = new LinearLayout(getContext());
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    //2. Inflate the layout
                    inflater.inflate(layoutRes, itemLayout, true);
                } else {
                    itemLayout = (LinearLayout) convertView;
                }
                //3. Get the text views and the image view from the layout and fill them
                TextView appNameTv = (TextView) itemLayout.findViewById(R.id.promo_item_tv1);
                TextView appDescTv = (TextView) itemLayout.findViewById(R.id.promo_item_tv2);
                ImageView iv = (ImageView) itemLayout.findViewById(R.id.promo_item_iv);

                AppModel itemData = getItem(position);

                if (itemData != null) {
                    appNameTv.setText(itemData.getAppName());
                    appDescTv.setText(itemData.getAppDesc());

                    // Icons are read from files in the external cache named by getPromoUrl; a
                    // missing file clears the image, so a recycled row shows no previous icon.
                    Bitmap itemImg = AppUtils.readFileBitmap(getExternalCacheDir() + "/" + itemData.getPromoUrl(), 1);
                    if (itemImg != null)
                        iv.setImageBitmap(itemImg);
                    else
                        iv.setImageDrawable(null);
                }

                return itemLayout;
            }
        };
        promoLv.setAdapter(appAdapter);

        promoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // open market
                String packageName = ((AppModel) appAdapter.getItem(position)).getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // true is returned for every item, so all menu selections count as handled, whether or not
        // they matched home.
        return true;
    }
}
