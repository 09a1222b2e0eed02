/*
 * Resource entity describing one subscription-account module group for display: theme colors,
 * button text and colors, logo and background images, a sub name, a data count and a list of
 * module items. Most accessors store and return values as given. getSubColor and getBtnSubColor
 * fall back to the matching main color when the sub value is empty. The two image getters create
 * an empty ImageResource when none is set. These fallbacks write into the fields, so later reads
 * return the filled-in value until a setter replaces it.
 */
package com.quavevex.reading.mvp.model.entity.resource.expand;

import android.text.TextUtils;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

import java.util.List;

/**
 * 一个订阅号中的模块组合
 * <p>
 * 订阅号
 */
public class Discover extends BaseResource {

	private static final long	serialVersionUID	= 7240661941349858195L;
	private String				mainColor;
	private String				subColor;
	private String				btnText;
	private String				btnMainColor;
	private String				btnSubColor;
	private List<ModuleResourceItem> resources;

	private String				resourceSubName;
	private int					dataCount;

	private ImageResource		logoImage;
	private ImageResource		backgroundImage;

	public String getResourceSubName() {
		return resourceSubName;
	}

	public void setResourceSubName(String resourceSubName) {
		this.resourceSubName = resourceSubName;
	}

	public String getMainColor() {
		return mainColor;
	}

	public void setMainColor(String mainColor) {
		this.mainColor = mainColor;
	}

	public String getSubColor() {
		// A null or empty subColor is replaced by mainColor and kept. For example, mainColor
		// "#FF0000" with subColor "" makes both calls return "#FF0000". If mainColor is also null,
		// the result is null.
		if (TextUtils.isEmpty(subColor)) {
			subColor = mainColor;
		}
		return subColor;
	}

	public void setSubColor(String subColor) {
		this.subColor = subColor;
	}

	public String getBtnText() {
		return btnText;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}

	public String getBtnMainColor() {
		return btnMainColor;
	}

	public void setBtnMainColor(String btnMainColor) {
		this.btnMainColor = btnMainColor;
	}

	public String getBtnSubColor() {
		// Same fallback as getSubColor: an empty button sub color takes and stores btnMainColor,
		// which may itself be null.
		if (TextUtils.isEmpty(btnSubColor)) {
			btnSubColor = btnMainColor;
		}
		return btnSubColor;
	}

	public void setBtnSubColor(String btnSubColor) {
		this.btnSubColor = btnSubColor;
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	public ImageResource getLogoImage() {
		// Creates and keeps an empty ImageResource on first access, even after setLogoImage(null),
		// so the result is never null.
		if (logoImage == null) logoImage = new ImageResource();
		return logoImage;
	}

	public void setLogoImage(ImageResource logoImage) {
		this.logoImage = logoImage;
	}

	public ImageResource getBackgroundImage() {
		// Same lazy creation as getLogoImage, so callers can read the background image without a
		// null check.
		if (backgroundImage == null) backgroundImage = new ImageResource();
		return backgroundImage;
	}

	public void setBackgroundImage(ImageResource backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public List<ModuleResourceItem> getResources() {
		return resources;
	}

	public void setResources(List<ModuleResourceItem> resources) {
		this.resources = resources;
	}
}
