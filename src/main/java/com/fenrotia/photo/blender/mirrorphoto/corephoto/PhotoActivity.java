/*
 * Shows the .jpg files from the app's root folder as swipeable pages, one PhotoFragment per file,
 * opening at the position passed in the intent. The button and menu handlers first resolve the
 * current page's File into the shared file field, and sharing, Instagram sharing and deletion then
 * act on that field. The editing entry points are empty hooks here, and an OK result with request
 * code 1 refreshes the live pages. An interstitial ad is prepared on create.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.view.AppAlertDialog;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.view.PhotoFragment;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class PhotoActivity extends FragmentActivity implements View.OnClickListener {
	protected ViewPager vPager;
	protected List files;
	protected PhotoAdapter adapter;
	/**
	 * Holds the photo the last button acted on, set from the pager's current position before each
	 * action.
	 */
	protected File file;
	protected boolean isAfterEdit;
	InterstitialAd interstitialAd;

	protected void initAdv() {
		interstitialAd = new InterstitialAd(this);
		Utils.initAds(this, interstitialAd);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);

		AppUtils.init(this);

		// With no extras, an empty Bundle is used so the reads below need no null check; getInt
		// then yields 0 and getBoolean yields false.
		Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		// A launch without extras (the selfie camera's gallery button) opens at the newest photo.
		int position = bundle
				.getInt("INTENT_POSITION");
		isAfterEdit = bundle.getBoolean(
				"INTENT_IS_AFTER_EDIT", false);
		// The list is read once here, and its entries are cast to File wherever they are used.
		files = AppUtils.readFiles(AppUtils.getInstance().getRootFolder(),
				".jpg");
		vPager = (ViewPager) findViewById(R.id.photos_pager);
		adapter = new PhotoAdapter(getSupportFragmentManager());
		vPager.setAdapter(adapter);
		vPager.setCurrentItem(position);


		// Sets the hidden ViewConfiguration flag sHasPermanentMenuKey to false through reflection,
		// so the action bar shows an overflow button even on devices with a hardware menu key. Any
		// reflection failure is ignored.
		ViewConfiguration config = ViewConfiguration.get(this);
		initAdv();
		try {
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			// Ignore
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_photo, menu);
		// The Instagram item is removed when that app is not installed.
		if (!AppUtils.getInstance().isPackageExisted("com.instagram.android"))
			menu.removeItem(R.id.instagram_btn);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		
		if(id == android.R.id.home) {
			this.finish();
		}
		else {
			// If the pager position is past the end of the list, file keeps whatever it held
			// before.
			int position = vPager.getCurrentItem();
			if(position < files.size()) {
				file = (File) files.get(position);
			}
	
			if (file != null) {
				switch (id) {
					case R.id.instagram_btn:
						shareToInstagram();
						break;
	
					default:
						break;
				}
			}
		}
		
		return true;
	}

	protected void shareToInstagram() {
		Uri uri = Uri.fromFile(file);
		 Intent share = new Intent(Intent.ACTION_SEND);
		 share.setType("image/*");
		 share.putExtra(Intent.EXTRA_STREAM, uri);
		 share.putExtra(Intent.EXTRA_TEXT, getString(R.string.instagram_tag));
		 share.setPackage("com.instagram.android");
		 startActivity(share);
	}

	protected void adjustPhoto() {

	}

	protected void shapeEditPhoto() {
	}

	protected void editPhoto() {
	}

	class PhotoAdapter extends FragmentStatePagerAdapter implements
			ViewPager.OnPageChangeListener {

		public PhotoAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return PhotoFragment.newInstance((File) files.get(position));
		}

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}


		@Override
		public int getCount() {
			return files.size();
		}

		/**
		 * Refreshes each live fragment's image, then returns the default position so
		 * notifyDataSetChanged redraws the existing pages instead of rebuilding them.
		 */
		@Override
		public int getItemPosition(Object object) {
			((PhotoFragment) object).updateImage();
			return super.getItemPosition(object);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// photo edited
			case 1:
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	private void sharePhoto() {
		 Uri uri = Uri.fromFile(file);
		 Intent share = new Intent(Intent.ACTION_SEND);
		 share.setType("image/jpeg");
		 share.putExtra(Intent.EXTRA_STREAM, uri);
		 share.putExtra(Intent.EXTRA_TEXT, getString(R.string.instagram_tag));
		 try
		 {
		   // Shows a chooser of the apps that accept a JPEG. If starting it throws, the error is
		   // printed and a toast appears.
		   startActivity(Intent.createChooser(share, "Share Photo"));
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
			 AppUtils.showToast(this, "Instagram not installed on your device.");
		 }

	}

	private void deletePhoto() {
		// The dialog is given a Message bound to this handler, and handleMessage reads the pressed
		// button from arg1. Only the positive button deletes. A successful delete passes the old
		// path to AppUtils.scanDeleteFile and closes the screen, while a failed delete leaves it
		// open.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.arg1) {
				case Dialog.BUTTON_POSITIVE:
					String path = file.getAbsolutePath();
					if(file.delete()) {
						AppUtils.scanDeleteFile(PhotoActivity.this, path);
						finish();
					}
					break;

				default:
					break;
				}
			}
		};
		Message message = Message.obtain(handler);

		new AppAlertDialog(this, R.string.title_warning,
				R.string.str_message_delete, android.R.string.cancel,
				android.R.string.ok, message).show();

	}

	public void onBtnClick(View v) {
		// An empty list returns early. Otherwise the current page's file is resolved before
		// dispatching to the hook for the pressed button.
		if (files == null || files.size() == 0) {
			return;
		}
		int position = vPager.getCurrentItem();
		file = (File) files.get(position);
		if(file == null) {
			return;
		}

		switch (v.getId()) {
		case R.id.btn_adjust:
			adjustPhoto();
			break;
		case R.id.btn_edit:
			editPhoto();
			break;
		case R.id.btn_shape_edit:
			shapeEditPhoto();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {

		if (files == null || files.size() == 0) {
			return;
		}
		int position = vPager.getCurrentItem();
		file = (File) files.get(position);
		if(file == null) {
			return;
		}

		int id = v.getId();
		
		if(id == R.id.btn_share) {
			sharePhoto();
		}
		else if(id == R.id.btn_delete) {
			deletePhoto();
		}
	}

}
