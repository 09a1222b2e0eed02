package com.quavevex.reading.mvp.model.entity.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;

@Entity(
    tableName = "publisher",
    indices = @Index(value = "publisher_id", unique = true)
)
public class Publisher {
    /**
     * Local row key assigned by Room; the server's id is kept in publisherId. A Publisher built by
     * makePublisher has id 0 until Room assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Unique through the index above, so inserting a second row with the same publisher_id
     * violates the constraint instead of adding a row.
     */
    @NonNull
    @ColumnInfo(name = "publisher_id")
    private String publisherId;
    /**
     * Declared non-null, yet both makePublisher and updatePublisher copy the server name as is, so
     * the SimplePublisher must carry a name before the row is written.
     */
    @NonNull
    @ColumnInfo(name = "publisher_name")
    private String publisherName;
    @ColumnInfo(name = "publisher_type")
    private int publisherType;
    @ColumnInfo(name = "main_color")
    private String mainColor;
    @ColumnInfo(name = "intro")
    private String intro;
    @ColumnInfo(name = "head_image")
    private String headImage;
    @ColumnInfo(name = "image_width")
    private int imageWidth;
    @ColumnInfo(name = "image_height")
    private int imageHeight;
    /**
     * Filled from the SimplePublisher's cover image url, not from its head image.
     */
    @ColumnInfo(name = "display_image")
    private String displayImage;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public int getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(int publisherType) {
        this.publisherType = publisherType;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public static Publisher makePublisher(SimplePublisher simplePublisher) {
        // A missing head image becomes an empty ImageResource, so its url, width and height can be
        // read below without null checks. The stored values then come from that default instance.
        ImageResource head = simplePublisher.getHeadImage();
        if (head == null) {
            head = new ImageResource();
        }
        // Argument order matters: the cover image url fills displayImage and the head url fills
        // headImage, matching the private overload's parameters.
        return makePublisher(simplePublisher.getResourceId(), simplePublisher.getResourceName(), simplePublisher.getResourceType(),
                simplePublisher.getMainColor(), simplePublisher.getIntro(), simplePublisher.getCoverImageUrl(), head.getUrl(),
                head.getWidth(), head.getHeight());
    }

    /**
     * Copies every value as given, nulls and zeros included, unlike updatePublisher, which skips
     * empty ones.
     */
    private static Publisher makePublisher(String id, String name, int type, String mainColor, String intro,
                                           String displayImage, String headImage, int imageWidth, int imageHeight) {
        Publisher publisher = new Publisher();
        publisher.setPublisherId(id);
        publisher.setPublisherName(name);
        publisher.setPublisherType(type);
        publisher.setMainColor(mainColor);
        publisher.setIntro(intro);
        publisher.setDisplayImage(displayImage);
        publisher.setHeadImage(headImage);
        publisher.setImageWidth(imageWidth);
        publisher.setImageHeight(imageHeight);
        return publisher;
    }

    /**
     * Changes this row in place and returns it, so the caller can hand the same object to a
     * database update; id and publisherId stay untouched.
     */
    public Publisher updatePublisher(SimplePublisher simplePublisher) {
        ImageResource head = simplePublisher.getHeadImage();
        if (head == null) {
            head = new ImageResource();
        }
        return updatePublisher(simplePublisher.getResourceName(), simplePublisher.getResourceType(), simplePublisher.getMainColor(), simplePublisher.getIntro(),
                simplePublisher.getCoverImageUrl(), head.getUrl(), head.getWidth(), head.getHeight());
    }

    private Publisher updatePublisher(String name, int type, String mainColor, String intro,
                                      String displayImage, String headImage, int imageWidth, int imageHeight) {
        // The name is always overwritten, even with null or empty text.
        setPublisherName(name);
        // Zero counts as no type sent: a stored type of 3 with an incoming 0 stays 3, so a type of
        // 0 can never replace an existing one.
        if (type != 0) {
            setPublisherType(type);
        }
        if (!TextUtils.isEmpty(mainColor)) {
            setMainColor(mainColor);
        }
        if (!TextUtils.isEmpty(intro)) {
            setIntro(intro);
        }
        if (!TextUtils.isEmpty(displayImage)) {
            setDisplayImage(displayImage);
        }
        // Width and height change only together with a non-empty head url, so the stored url and
        // size always come from the same image; an empty url leaves all three as they were.
        if (!TextUtils.isEmpty(headImage)) {
            setHeadImage(headImage);
            setImageWidth(imageWidth);
            setImageHeight(imageHeight);
        }
        return this;
    }
}
