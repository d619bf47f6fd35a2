/*
 * Maps one configuration entry, a type key plus a text value, to and from a two-column SQLite
 * table, and flattens a ConfigInfo into such entries. getContentValues and parseCursor write and
 * read rows by the column constants, and parseConfigs builds the list that ConfigInfo's list
 * constructor reads back.
 */
package cn.evladex.live.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Config {

    public static final String TABLE_NAME = "Config";

    public static final String CONFIG_TYPE = "type";

    public static final String CONFIG_VALUE = "value";

    /**
     * Neither column is a key or unique, so inserting the same type twice keeps both rows.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + CONFIG_TYPE + " VARCHAR(64)," + CONFIG_VALUE + " TEXT" + ")";

    private String type;

    private String value;

    public Config() {

    }

    public Config(String key, String value) {
        super();
        this.type = key;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String key) {
        this.type = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(CONFIG_TYPE, type);
        cv.put(CONFIG_VALUE, value);
        return cv;
    }

    /**
     * Reads only the row the cursor is on, so it must already be positioned; a closed cursor
     * throws IllegalArgumentException.
     */
    public static Config parseCursor(Cursor cursor) {
        if (cursor.isClosed()) {
            throw new IllegalArgumentException("cursor is closed");
        }
        Config config = new Config();
        config.setType(cursor.getString(cursor.getColumnIndex(CONFIG_TYPE)));
        config.setValue(cursor.getString(cursor.getColumnIndex(CONFIG_VALUE)));
        return config;
    }

    /**
     * Integer settings go through create, so a null becomes the text 0; the map and lists are
     * stored as Gson JSON, which for a null field is the text null that ConfigInfo skips when
     * reading. A null ConfigInfo gives an empty list.
     */
    public static List<Config> parseConfigs(ConfigInfo config) {
        List<Config> configs = new ArrayList<Config>();
        if (config != null) {
            configs.add(create("chatLimit", config.getChatLimit()));
            configs.add(create("chatGap", config.getChatGap()));
            configs.add(create("flowerGap", config.getFlowerGap()));
            configs.add(create("liveBitrate", config.getLiveBitrate()));
            configs.add(create("fakeWatch", config.getFakeWatch()));
            configs.add(new Config("chatDesc", new Gson().toJson(config.getChatDesc())));
            configs.add(new Config("nickKeys", new Gson().toJson(config.getNickKeys())));
            configs.add(new Config("drawalMoney", new Gson().toJson(config.getDrawalMoneys())));

        }
        return configs;
    }

    private static Config create(String key, Integer value) {
        Config config = new Config();
        config.setType(key);
        config.setValue(value == null ? "0" : String.valueOf(value));
        return config;
    }

    @Override
    public String toString() {
        return type + "," + value;
    }

}
