/*
 * Preference key and default value for the chosen mirror id.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.support;

public class Constants {
    public static final String PREF_MIRROR_ID = "PREF_MIRROR_ID";
    public static final int DEFAULT_MIRROR_ID = 1;

}
