/*
 * Mutable holder for one gift-animation request: the gift and its sender's display data, counts
 * kept as strings, a display time, and a "what" code set in the constructor; isVisible starts
 * false.
 */
package cn.evladex.live.bean;

public class GiftEffect {

    public String giftId;//礼物Id
    public String giftName;//礼物名
    public String giftUrl;
    public String userId;
    public String userName;
    public String userAvator;
    public String totalCount;
    public int giftValue;
    public String showCount;
    public int showTime;
    public int what;
    public boolean isVisible = false;

    public GiftEffect(int what){
        this.what = what;
    }


}
