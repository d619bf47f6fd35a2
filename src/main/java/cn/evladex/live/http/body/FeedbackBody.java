/*
 * Two strings, contact and content, fixed at construction for a request body.
 */
package cn.evladex.live.http.body;

public class FeedbackBody {
    private String contact;
    private String content;

    public FeedbackBody(String contact, String content) {
        this.contact = contact;
        this.content = content;
    }
}
