/*
 * Holds the app's server configuration, filled from JSON by Gson through the SerializedName names,
 * or rebuilt from stored Config rows by the list constructor. Config.parseConfigs writes some of
 * these fields as rows, and the constructor reads them back by key, parsing numbers from text and
 * rebuilding maps and lists from JSON. Stored row keys are camel case while the JSON names start
 * upper case, so the two paths use different names for the same setting.
 */
package cn.evladex.live.bean;

import android.text.TextUtils;

import cn.garratec.util.SLog;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigInfo implements Serializable {

    /**
     * Like giftVersion and gifts, never set by the row constructor; only Gson or the setter fills
     * it.
     */
    @SerializedName("ConfigVersion")
    private Integer configVersion;

    @SerializedName("GiftVersion")
    private Integer giftVersion;

    @SerializedName("HotCache")
    private Integer hotCache;

    @SerializedName("NewCache")
    private Integer newCache;

    @SerializedName("NoticeCache")
    private Integer noticeCache;

    @SerializedName("ChatLimit")
    private Integer chatLimit;

    @SerializedName("ChatGap")
    private Integer chatGap;

    @SerializedName("FlowerGap")
    private Integer flowerGap;

    @SerializedName("FakeWatch")
    private Integer fakeWatch;

    /**
     * Keys stay Integers whether Gson fills this from JSON or the row constructor reads it back
     * through IntStringMapToken.
     */
    @SerializedName("ChatDesc")
    private Map<Integer, String> chatDesc;

    @SerializedName("NickKeys")
    private List<String> nickKeys;

    @SerializedName("Gift")
    private List<Gift> gifts;

    /**
     * Stored in rows under the key drawalMoney, not under the JSON name.
     */
    @SerializedName("WithDrawalValidMoneys")
    private List<Long> drawalMoneys;

    @SerializedName("LiveBitrate")
    private Integer liveBitrate;

    @SerializedName("ShareContent")
    private List<String> shareContent;

    @SerializedName("SocketServer")
    private String socketServer;

    @Override
    public String toString() {
        return "ConfigInfo{" + "configVersion=" + configVersion + ", giftVersion=" + giftVersion + ", hotCache=" + hotCache + ", newCache=" + newCache + ", noticeCache=" + noticeCache + ", chatLimit=" + chatLimit + ", chatGap=" + chatGap + ", flowerGap=" + flowerGap + ", fakeWatch=" + fakeWatch + ", chatDesc="
                + chatDesc + ", nickKeys=" + nickKeys + ", gifts=" + gifts + ", drawalMoneys=" + drawalMoneys + ", liveBitrate=" + liveBitrate + ", shareContent=" + shareContent + ", socketServer=" + socketServer + '}';
    }

    /**
     * Walks the rows in order and sets the field named by each row's type, ignoring unknown types;
     * for a repeated type the later row wins unless its value fails to parse. A failed number
     * parse prints a stack trace and keeps the earlier value, or null if there was none, and every
     * field starts null, so types without a row stay null. Example: rows chatGap=5 then chatGap=x
     * leave chatGap at 5. A null or empty list only logs, and a row whose type is null throws
     * NullPointerException at key.equals.
     */
    @SuppressWarnings("unchecked")
    public ConfigInfo(List<Config> configs) {
        if (configs != null && configs.size() > 0) {
            int count = configs.size();
            for (int i = 0; i < count; i++) {
                Config config = configs.get(i);
                String key = config.getType();
                String value = config.getValue();
                // A setting that Config.create stored as 0 for a null comes back as 0, not null.
                if (key.equals("chatGap")) {
                    try {
                        chatGap = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("chatLimit")) {
                    try {
                        chatLimit = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("flowerGap")) {
                    try {
                        flowerGap = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("liveBitrate")) {
                    try {
                        liveBitrate = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("fakeWatch")) {
                    try {
                        fakeWatch = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("hotCache")) {
                    try {
                        hotCache = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("newCache")) {
                    try {
                        newCache = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("noticeCache")) {
                    try {
                        noticeCache = Integer.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("chatDesc")) {
                    // An empty value, or the text null that a config without descriptions was
                    // stored as, leaves chatDesc as it was; otherwise its contents are replaced,
                    // not merged.
                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                        if (chatDesc == null) {
                            chatDesc = new HashMap<>();
                        }
                        chatDesc.clear();
                        // Malformed JSON makes Gson throw JsonSyntaxException, which nothing here
                        // catches, so it leaves the constructor after chatDesc has already been
                        // cleared.
                        Map<Integer, String> parsRes = new Gson().fromJson(value, new IntStringMapToken(this).getType());
                        chatDesc.putAll(parsRes);
                    }
                } else if (key.equals("nickKeys")) {
                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                        if (nickKeys == null) {
                            nickKeys = new ArrayList<>();
                        }
                        nickKeys.clear();
                        // The raw List class gives Gson no element type, so elements keep whatever
                        // type the JSON holds, which is why the constructor suppresses unchecked
                        // warnings.
                        nickKeys.addAll(new Gson().fromJson(value, List.class));
                    }
                } else if (key.equals("drawalMoney")) {
                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                        if (drawalMoneys == null) {
                            drawalMoneys = new ArrayList<>();
                        }
                        drawalMoneys.clear();
                        // The LongListToken type gives Long elements, where a raw List would give
                        // Double for JSON numbers.
                        List<Long> list = new Gson().fromJson(value, new LongListToken(this).getType());
                        drawalMoneys.addAll(list);
                    }
                } else if (key.equals("shareContent")) {
                    // Config.parseConfigs writes no shareContent or socketServer row, so rows it
                    // made leave both fields null.
                    if (!TextUtils.isEmpty(value)) {
                        if (shareContent == null) {
                            shareContent = new ArrayList<>();
                        }
                        shareContent.clear();
                        List<String> list = new Gson().fromJson(value, List.class);
                        shareContent.addAll(list);
                    }
                } else if (key.equals("socketServer")) {
                    if (!TextUtils.isEmpty(value)) {
                        // An empty value keeps any earlier address rather than clearing it.
                        socketServer = value;
                    }
                }
            }
        } else {
            SLog.i("no config");
        }
    }

    /**
     * Returns the held list itself, not a copy, so changes by the caller show in this object; the
     * other collection getters behave the same way.
     */
    public List<Long> getDrawalMoneys() {
        return drawalMoneys;
    }

    public void setDrawalMoneys(List<Long> drawalMoneys) {
        this.drawalMoneys = drawalMoneys;
    }

    public Integer getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(Integer configVersion) {
        this.configVersion = configVersion;
    }

    public Integer getGiftVersion() {
        return giftVersion;
    }

    public void setGiftVersion(Integer giftVersion) {
        this.giftVersion = giftVersion;
    }

    public Integer getHotCache() {
        return hotCache;
    }

    public void setHotCache(Integer hotCache) {
        this.hotCache = hotCache;
    }

    public Integer getNewCache() {
        return newCache;
    }

    public void setNewCache(Integer newCache) {
        this.newCache = newCache;
    }

    public Integer getNoticeCache() {
        return noticeCache;
    }

    public void setNoticeCache(Integer noticeCache) {
        this.noticeCache = noticeCache;
    }

    public Integer getChatLimit() {
        return chatLimit;
    }

    public void setChatLimit(Integer chatLimit) {
        this.chatLimit = chatLimit;
    }

    public Integer getChatGap() {
        return chatGap;
    }

    public void setChatGap(Integer chatGap) {
        this.chatGap = chatGap;
    }

    public Integer getFlowerGap() {
        return flowerGap;
    }

    public void setFlowerGap(Integer flowerGap) {
        this.flowerGap = flowerGap;
    }

    public Map<Integer, String> getChatDesc() {
        return chatDesc;
    }

    public void setChatDesc(Map<Integer, String> chatDesc) {
        this.chatDesc = chatDesc;
    }

    public List<String> getNickKeys() {
        return nickKeys;
    }

    public void setNickKeys(List<String> nickKeys) {
        this.nickKeys = nickKeys;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public Integer getFakeWatch() {
        return fakeWatch;
    }

    public void setFakeWatch(Integer fakeWatch) {
        this.fakeWatch = fakeWatch;
    }

    public Integer getLiveBitrate() {
        return liveBitrate;
    }

    public void setLiveBitrate(Integer liveBitrate) {
        this.liveBitrate = liveBitrate;
    }

    public List<String> getShareContent() {
        return shareContent;
    }

    public void setShareContent(List<String> shareContent) {
        this.shareContent = shareContent;
    }

    public String getSocketServer() {
        return socketServer;
    }

    public void setSocketServer(String socketServer) {
        this.socketServer = socketServer;
    }
}
