/*
 * Adds camera, zoom seek bar and action bar view accessors to the editor holder; here each getter
 * returns null and setCamera does nothing unless a subclass overrides them.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder;

import android.hardware.Camera;
import android.view.View;
import android.widget.SeekBar;

public class CameraBaseActivityHolder extends EditorBaseActivityHolder{
	public Camera getCamera(){
		return null;
	}

	public void setCamera(Camera camera){}

	public SeekBar getZoomSb(){
		return null;
	}

	public View getActionBarView(){ return null; }
}
