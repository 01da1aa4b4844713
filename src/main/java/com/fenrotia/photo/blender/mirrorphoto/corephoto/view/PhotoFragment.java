package com.fenrotia.photo.blender.mirrorphoto.corephoto.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * One page of the photo pager: shows one saved photo, fitted into the page.
 */
public class PhotoFragment extends Fragment {
	private static final String ARG_FILE = "file";
	private ImageView imageView;

	public static PhotoFragment newInstance(File file) {
		PhotoFragment fragment = new PhotoFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_FILE, file);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		updateImage();
		return imageView;
	}

	/** (Re)reads the photo, e.g. after it was edited; a photo of more than about 2048 px is read scaled down. */
	public void updateImage() {
		// Before onCreateView there is no view to fill; onCreateView reads the photo itself.
		if (imageView == null) {
			return;
		}
		File file = (File) getArguments().getSerializable(ARG_FILE);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight and allocates no pixels. An unreadable
		// file leaves both at -1, so the loop below ends at once.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size until the longer side fits. With 5000 px, 5000/2 = 2500 is still
		// too large and 5000/4 = 1250 fits, so inSampleSize = 4.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
			options.inSampleSize *= 2;
		}
		imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
	}
}
