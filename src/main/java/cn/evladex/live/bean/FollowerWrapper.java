/*
 * Pairs a follow state with a live id, or carries an audience type; each constructor fills only
 * its own fields and leaves the others at false or null.
 */
package cn.evladex.live.bean;

public class FollowerWrapper {

    private boolean isFocused;

    private String  liveId;

    private Integer audienceType;

    public FollowerWrapper(Integer audienceType) {
        super();
        this.audienceType = audienceType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public boolean getFocused() {
        return isFocused;
    }

    public void setFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    /**
     * The second argument is stored as the live id despite its parameter name msg.
     */
    public FollowerWrapper(boolean isFocused, String msg) {
        super();
        this.isFocused = isFocused;
        this.liveId = msg;
    }


    public Integer getAudienceType() {
        return audienceType;
    }


    public void setAudienceType(Integer audienceType) {
        this.audienceType = audienceType;
    }
}
