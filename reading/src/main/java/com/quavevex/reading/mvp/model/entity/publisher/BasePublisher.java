package com.quavevex.reading.mvp.model.entity.publisher;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

/**
 * A publisher (store, website, personal page) as a resource.
 */
public class BasePublisher extends BaseResource {

    private static final long serialVersionUID = 7061380651295338413L;

    private ImageResource displayImage;
    private String intro;

    public ImageResource getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(ImageResource displayImage) {
        this.displayImage = displayImage;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /** The display image's address, or null while the publisher has none. */
    public String getDisplayImageUrl() {
        return displayImage == null ? null : displayImage.getUrl();
    }
}
