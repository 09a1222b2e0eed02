package dy.greendao;

/**
 * Entity of table ARTICLE_SEAT: the last reading position ("seat") of an article, by its key.
 */
public class ArticleSeat {

    private String key;
    private int seat;

    public ArticleSeat() {
    }

    public ArticleSeat(String key, int seat) {
        this.key = key;
        this.seat = seat;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }
}
