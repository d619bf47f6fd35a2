/*
 * Holds one gift's catalogue data, read from JSON through Gson and written to the local SQLite
 * table "gift" through getContentValues. The column-name constants are used twice: once in
 * CREATE_TABLE to build the schema, and again as the keys of the ContentValues row, so the two
 * always use the same names. The JSON keys "id", "img" and "imgEffect" land in giftId, imgUrl and
 * imgEffectUrl. The transient showCount and totalCount are per-use counters that are never
 * persisted.
 */
package cn.evladex.live.bean;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gift implements Serializable {

    public static final int GIFT_TYPE_LIAN = 1;

    /**
     * CREATE_TABLE joins these names into the schema string, with giftId as a VARCHAR(20) primary
     * key, so a second row with the same giftId collides with the first.
     */
    public static final String TABLE_NAME = "gift";
    public static final String GIFT_ID = "giftId";
    public static final String GIFT_NAME = "name";
    public static final String GIFT_UNIT = "unit";
    public static final String GIFT_URL = "url";
    public static final String GIFT_EFFECT_URL = "effectUrl";
    public static final String GIFT_VALUE = "value";
    public static final String GIFT_TYPE = "type";
    public static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + " ("
            + GIFT_ID + " VARCHAR(20) PRIMARY KEY,"
            + GIFT_NAME + " TEXT,"
            + GIFT_VALUE + " INTEGER,"
            + GIFT_UNIT + " TEXT,"
            + GIFT_URL + " TEXT,"
            + GIFT_TYPE + " INTEGER,"
            + GIFT_EFFECT_URL + " TEXT"
            + ")";

    @SerializedName("id")
    private String giftId;//礼物Id
    private String name;//礼物名
    private String unit;//单位
    @SerializedName("img")
    private String imgUrl;//图片
    @SerializedName("imgEffect")
    private String imgEffectUrl;//特效图片
    private int value;
    private int type;

    /**
     * Being transient, these counters are left out of Java serialization and are skipped by Gson
     * by default. They are boxed, so an unset value reads as null, not 0.
     */
    private transient Integer showCount;
    private transient Integer totalCount;

    public Gift() {

    }

    /**
     * Copies only giftId, totalCount, name, imgUrl, value and type. Unit, imgEffectUrl and
     * showCount stay at their defaults in the new Gift.
     */
    public Gift(Gift gift) {
        this.giftId = gift.getGiftId();
        this.totalCount = gift.getTotalCount();
        this.name = gift.getName();
        this.imgUrl = gift.getImgUrl();
        this.value = gift.getValue();
        this.type = gift.getType();
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    public Gift(String name, String imgUrl, Integer value) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.value = value;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getImgEffectUrl() {
        return imgEffectUrl;
    }

    public void setImgEffectUrl(String imgEffectUrl) {
        this.imgEffectUrl = imgEffectUrl;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    /**
     * Builds one table row with a key for each of the seven columns in CREATE_TABLE. Null strings
     * are put as null values, and the transient counters are not written.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(GIFT_ID, this.giftId);
        values.put(GIFT_NAME, this.name);
        values.put(GIFT_UNIT, this.unit);
        values.put(GIFT_URL, this.imgUrl);
        values.put(GIFT_EFFECT_URL, this.imgEffectUrl);
        values.put(GIFT_VALUE, this.value);
        values.put(GIFT_TYPE, this.type);
        return values;
    }

    /**
     * Puts each field on its own line, including the two counters, which print as "null" when
     * unset.
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("\n giftId:" + this.giftId)
                .append("\n name:" + this.name)
                .append("\n value:" + this.value)
                .append("\n type:" + this.type)
                .append("\n imgUrl:" + this.imgUrl)
                .append("\n effectUrl:" + this.imgEffectUrl)
                .append("\n total:" + this.totalCount)
                .append("\n show:" + this.showCount);
        return buffer.toString();
    }
}
