/*
 * Serializable value object describing one listed app: id, category, order, priority, a promo
 * flag, display texts, three URLs and a package name. Each field has a plain getter and setter
 * with no checks, so an unset field reads as null, 0 or false. No field is transient, so every
 * field goes into the serialized form.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import java.io.Serializable;

public class AppModel implements Serializable {

	private String appId;
	private String appCate;
	
    private int order;
    private int priority;
    /**
     * Exposed as the bean property "promo" through isPromo and setPromo.
     */
    private boolean isPromo;

	private String appName;
	private String appDesc;
	private String logoUrl;
	private String promoUrl;
	private String downloadUrl;
	/**
	 * Package name in the form that AppUtils.isPackageInstalled takes.
	 */
	private String packageName;
	
	public String getAppCate() {
		return appCate;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public int getOrder() {
		return order;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getPriority() {
		return priority;
	}

	public String getPromoUrl() {
		return promoUrl;
	}

	public boolean isPromo() {
		return isPromo;
	}
	
	public void setAppCate(String appCate) {
		this.appCate = appCate;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPromo(boolean isPromo) {
		this.isPromo = isPromo;
	}

	public void setPromoUrl(String promoUrl) {
		this.promoUrl = promoUrl;
	}

}
