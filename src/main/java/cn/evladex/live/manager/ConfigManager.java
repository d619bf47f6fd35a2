/*
 * Lazily created singleton that writes server settings and gifts to SQLite through LiveDBManage
 * and reads them back. saveConfig stores the rows and also keeps the ConfigInfo in memory.
 * getConfigInfo serves that object first and rebuilds one from the table only when none is held.
 * getInt serves integers from a static map filled on the first read of each key, and saveConfig
 * and clearing the Config table drop that map so later reads go back to the table. Every method
 * that touches this state is synchronized on the single instance.
 */
package cn.evladex.live.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.evladex.live.bean.Config;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.db.LiveDBManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server config and the gift list, kept in the Config and gift tables of global.db. The last
 * config saved stays in memory, with the parts the table does not keep.
 */
public final class ConfigManager {

    private static ConfigManager instance;

    /**
     * Integer settings already read by getInt, by key.
     */
    public static Map<String, Integer> cache;

    /**
     * Held after saveConfig or a table load; only clear of the Config table sets it back to null.
     */
    public ConfigInfo configInfo;

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Writes the settings of info as Config rows and keeps info; returns the number of rows
     * written.
     */
    public synchronized int saveConfig(ConfigInfo info) {
        int count = 0;
        SQLiteDatabase db = LiveDBManage.getWritableDb();
        for (Config config : Config.parseConfigs(info)) {
            // insert returns -1 on failure, so only rows actually added are counted, and a failed
            // row does not stop the loop.
            if (db.insert(Config.TABLE_NAME, null, config.getContentValues()) != -1) {
                count++;
            }
        }
        configInfo = info;
        // Dropping the cache makes the next getInt read the new rows instead of a stale value.
        cache = null;
        return count;
    }

    /**
     * Writes the gifts as rows of the gift table; returns the number of rows written.
     */
    public synchronized int saveGifts(List<Gift> gifts) {
        int count = 0;
        SQLiteDatabase db = LiveDBManage.getWritableDb();
        for (Gift gift : gifts) {
            if (db.insert(Gift.TABLE_NAME, null, gift.getContentValues()) != -1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes every row of the table ("Config" or "gift").
     */
    public synchronized void clear(String table) {
        LiveDBManage.getWritableDb().delete(table, null, null);
        if (Config.TABLE_NAME.equals(table)) {
            configInfo = null;
            cache = null;
        }
    }

    /**
     * The config saved last, else the one stored in the Config table; null when none is stored.
     */
    public synchronized ConfigInfo getConfigInfo() {
        if (configInfo == null) {
            List<Config> configs = new ArrayList<>();
            Cursor cursor = LiveDBManage.getReadableDb().query(Config.TABLE_NAME, null, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    configs.add(Config.parseCursor(cursor));
                }
            } finally {
                cursor.close();
            }
            // An empty table leaves configInfo null, so each later call queries the table again
            // until something is saved.
            if (configs.size() > 0) {
                configInfo = new ConfigInfo(configs);
            }
        }
        return configInfo;
    }

    public ConfigInfo getConfig() {
        return getConfigInfo();
    }

    /**
     * The integer setting stored under key (chatGap, chatLimit, flowerGap, liveBitrate,
     * fakeWatch); 0 when it is missing.
     */
    public synchronized int getInt(String key) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        Integer value = cache.get(key);
        if (value == null) {
            value = 0;
            Cursor cursor = LiveDBManage.getReadableDb().query(Config.TABLE_NAME, new String[]{Config.CONFIG_VALUE},
                    Config.CONFIG_TYPE + " = ?", new String[]{key}, null, null, null);
            try {
                // Rows of a key may repeat; the last one counts, as in ConfigInfo.
                if (cursor.moveToLast()) {
                    // A stored "30" becomes 30. A non-numeric value throws NumberFormatException,
                    // is printed, and 0 is cached for that key.
                    value = Integer.valueOf(cursor.getString(0));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
            cache.put(key, value);
        }
        return value;
    }
}
