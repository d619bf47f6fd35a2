/*
 * A boolean and a title fixed at construction; hidden is primitive, so false is always written.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST live (start streaming): whether the preview is hidden, and the live's title.
 */
public class UrlBody {
    private boolean hidden;
    private String title;

    public UrlBody(boolean hidden, String title) {
        this.hidden = hidden;
        this.title = title;
    }
}
