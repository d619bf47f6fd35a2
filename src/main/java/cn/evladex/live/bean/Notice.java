/*
 * Read-only holder; AdHolderView loads getImg into a banner page, and each field is null when
 * unset.
 */
package cn.evladex.live.bean;

/**
 * A banner notice of the home page: its image, title and the link it opens.
 */
public class Notice {
    private String title;
    private String link;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }
}
