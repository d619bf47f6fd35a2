/*
 * Serializable record of one live room and its host, filled by Gson. The JSON key "lastLiveTime"
 * maps to airTime. toString prints the fields on four lines for logging.
 */
package cn.evladex.live.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Live implements Serializable {

    public String liveId;
    public String title;
    public String nickname;
    public String avator;
    public String userId;
    public int isLiving;
    @SerializedName("lastLiveTime")
    public long airTime;//开播时间
    public String rtmp;//播放地址
    public boolean isGuard;//是否是守护
    public boolean isFollow;//是否关注
    public boolean isVIP;
    public int gender;
    public int userLevel;
    public int liveLevel;
    public int acceptCats;
    public int userTitle;
    public int watch;//观看人数

    /**
     * Only liveId is set here; every other field stays null, 0 or false until Gson or a caller
     * fills it.
     */
    public Live(String liveId) {
        this.liveId = liveId;
    }

    /**
     * The lines hold, in order: room fields, host fields, the rtmp address, and the three flags.
     * For example: "42,title,nick,url,10,0", then the host line, then the address, then
     * "false,true,false".
     */
    @Override
    public String toString() {
        return liveId + "," + title + "," + nickname + "," + avator + ","
                + watch + "," + airTime + "\n"
                + userId + ","
                + gender + ","
                + userLevel + ","
                + liveLevel + ","
                + userTitle + "\n"
                + rtmp + "\n"
                + isGuard + ","
                + isFollow + ","
                + isVIP;
    }
}
