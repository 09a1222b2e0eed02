/*
 * Room entity storing one row per publisher_id, converted to and from the network SimpleResource.
 * makePublisher flattens a SimpleResource into columns: moduleName goes to category, summary to
 * intro, and the display image is reduced to its url. getSimpleResource rebuilds a SimpleResource
 * from those columns. The round trip is not symmetrical, since mainColor is stored but not copied
 * back and image width and height are never kept.
 */
package com.quavevex.reading.mvp.model.entity.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

@Entity(
    tableName = "user_website_publisher",
    indices = @Index(value = "publisher_id", unique = true)
)
public class UserWebsitePublisher {
    @PrimaryKey(autoGenerate = true)
    private long id;
    @NonNull
    @ColumnInfo(name = "publisher_id")
    private String publisherId;
    @NonNull
    @ColumnInfo(name = "publisher_name")
    private String publisherName;
    @ColumnInfo(name = "publisher_type")
    private int publisherType;
    /**
     * The column is named webSite, in camel case unlike the other columns, so hand-written queries
     * must use that exact spelling.
     */
    @ColumnInfo(name = "webSite")
    private String webSite;


    /**
     * Holds the SimpleResource's moduleName under a different name.
     */
    @ColumnInfo(name = "category")
    private String category;
    @ColumnInfo(name = "main_color")
    private String mainColor;
    @ColumnInfo(name = "intro")
    private String intro;
    @ColumnInfo(name = "display_image")
    private String displayImage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(@NonNull String publisherId) {
        this.publisherId = publisherId;
    }

    @NonNull
    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(@NonNull String publisherName) {
        this.publisherName = publisherName;
    }

    public int getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(int publisherType) {
        this.publisherType = publisherType;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public SimpleResource getSimpleResource(){
        SimpleResource resource = new SimpleResource();
        resource.setResourceId(this.publisherId);
        resource.setResourceName(this.publisherName);
        resource.setResourceType(this.publisherType);
        resource.setWebSite(this.webSite);
        resource.setModuleName(this.category);
        resource.setSummary(this.intro);
        // Wraps the stored url in a new ImageResource; any width or height the original image had
        // is not restored.
        resource.setDisplayImage(new ImageResource(this.displayImage));

        return resource;
    }

    public static UserWebsitePublisher makePublisher(SimpleResource resource) {
        // A null display image becomes an empty ImageResource so getUrl can be called, and the
        // stored url then comes from that default instance.
        ImageResource head = resource.getDisplayImage();
        if (head == null) {
            head = new ImageResource();
        }
        // moduleName fills the category parameter and getSummary fills intro, in the order the
        // private overload declares them.
        return makePublisher(resource.getResourceId(), resource.getResourceName(), resource.getResourceType(),
                resource.getWebSite(),resource.getModuleName(),
                resource.getMainColor(), resource.getSummary(), head.getUrl());
    }

    /**
     * Sets every field as given, nulls included; publisherId and publisherName are declared
     * non-null, so the SimpleResource needs an id and a name before the row is inserted.
     */
    private static UserWebsitePublisher makePublisher(String id, String name, int type, String webSite, String category,
                                                      String mainColor, String intro,  String displayImage) {
        UserWebsitePublisher publisher = new UserWebsitePublisher();
        publisher.setPublisherId(id);
        publisher.setPublisherName(name);
        publisher.setPublisherType(type);
        publisher.setWebSite(webSite);
        publisher.setCategory(category);
        publisher.setMainColor(mainColor);
        publisher.setIntro(intro);
        publisher.setDisplayImage(displayImage);
        return publisher;
    }

    @Override
    public String toString() {
        // Lists every column, including the local id, and wraps string fields in quotes; a null
        // field prints as 'null' inside the quotes.
        final StringBuffer sb = new StringBuffer("UserWebsitePublisher{");
        sb.append("id=").append(id);
        sb.append(", publisherId='").append(publisherId).append('\'');
        sb.append(", publisherName='").append(publisherName).append('\'');
        sb.append(", publisherType=").append(publisherType);
        sb.append(", webSite='").append(webSite).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", mainColor='").append(mainColor).append('\'');
        sb.append(", intro='").append(intro).append('\'');
        sb.append(", displayImage='").append(displayImage).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
