/*
 * Checks the config-and-gift update that runs as the first started service, using the test server
 * and the real database tables. Setup stores one config row and one gift row. Each test then runs
 * the started intents and polls the stored versions and row counts until the update has saved its
 * data. It reads the result back through ConfigManager and the tables. Before a read-back the
 * cached configInfo is dropped, so getConfigInfo rebuilds it from the Config table instead of
 * returning the copy in memory.
 */
package cn.evladex.live.service;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.bean.Config;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.db.LiveDBManage;
import cn.evladex.live.manager.ConfigManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The config update that LiveApplication starts: GET config with the stored versions, saved as ConfigApplyAction says. */
public class ConfigUpdateTest extends LiveTestBase {

    /**
     * One writable handle, opened in setup and reused by the assertions and by rows, so every
     * count reads the database the service writes.
     */
    private SQLiteDatabase db;

    /** global.db as an older config and gift list left it: one config row, one gift row. */
    @Before
    public void olderConfigAndGifts() {
        db = LiveDBManage.getWritableDb();
        // Both tables are emptied first, so each test starts from exactly one row per table,
        // whatever earlier tests stored.
        db.delete(Config.TABLE_NAME, null, null);
        db.delete(Gift.TABLE_NAME, null, null);
        db.insert(Config.TABLE_NAME, null, new Config("chatLimit", "7").getContentValues());
        ContentValues gift = new ContentValues();
        // The gift row carries only its id, and the tests only look for that id to see whether the
        // old list survived.
        gift.put(Gift.GIFT_ID, "99");
        db.insert(Gift.TABLE_NAME, null, gift);
    }

    @Test
    public void appStartFetchesConfigAndGiftsAndReplacesTheStoredOnes() {
        runStartedConfigUpdate();
        // The save is awaited by polling both the gift version and the six gift rows, since either
        // alone could be true before the other write is done.
        waitFor(() -> PreferenceHelper.getInstance().getInt("gift_v") == 2 && rows(Gift.TABLE_NAME) == 6);

        // Versions other than 1 clear the tables before saving: the older rows are gone.
        assertEquals(2, PreferenceHelper.getInstance().getInt("config_v"));
        // Eight rows, and chatLimit now reads 50 instead of setup's 7, so the old row was replaced
        // and not kept beside the new ones.
        assertEquals(8, rows(Config.TABLE_NAME));
        // Counting only rows with the old id 99 catches a skipped clear even when the total
        // happens to be right.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, Gift.TABLE_NAME, Gift.GIFT_ID + " = ?", new String[]{"99"}));
        assertEquals(50, ConfigManager.getInstance().getInt("chatLimit"));
        // Read back from the Config table.
        ConfigManager.getInstance().configInfo = null;
        // With configInfo nulled just above, this read rebuilds the lists from the stored rows.
        ConfigInfo info = ConfigManager.getInstance().getConfigInfo();
        assertTrue(info.getChatDesc().get(0).startsWith("欢迎来到直播间"));
        assertTrue(info.getNickKeys().contains("官方"));
        assertEquals(Long.valueOf(5000), info.getDrawalMoneys().get(0));
    }

    @Test
    public void configWithoutChatTextsNickKeysOrAmountsIsReadBackWithoutThem() throws Exception {
        // The server config is read before the change, so the finally block can put back the three
        // lists this test nulls for all later tests.
        JsonObject config = api("GET", "config?cv=0&gv=1000000", null, null).getAsJsonObject("data");
        api("POST", "admin/config", "{\"ChatDesc\":null,\"NickKeys\":null,\"WithDrawalValidMoneys\":null}", null);
        try {
            runStartedConfigUpdate();
            waitFor(() -> PreferenceHelper.getInstance().getInt("gift_v") == 2);
        } finally {
            api("POST", "admin/config", "{\"ChatDesc\":" + config.get("ChatDesc") + ",\"NickKeys\":" + config.get("NickKeys")
                    + ",\"WithDrawalValidMoneys\":" + config.get("WithDrawalValidMoneys") + "}", null);
        }

        // Read back from the Config table, as on the app's next start.
        ConfigManager.getInstance().configInfo = null;
        ConfigInfo info = ConfigManager.getInstance().getConfigInfo();
        // A list sent as null is read back as null, not as an empty list, while other keys such as
        // chatLimit keep their values.
        assertNull(info.getChatDesc());
        assertNull(info.getNickKeys());
        assertNull(info.getDrawalMoneys());
        assertEquals(Integer.valueOf(50), info.getChatLimit());
    }

    @Test
    public void storedVersionsGoOutSoACurrentPartIsLeftAsItIs() {
        // The config is current, the gift list is not.
        PreferenceHelper.getInstance().put("config_v", 2);
        // Only config_v is preset, so the request carries the current config version and an older
        // gift version.
        runStartedConfigUpdate();
        waitFor(() -> rows(Gift.TABLE_NAME) == 6);

        // The server sent no config part, so its version and rows stay (they are applied first).
        assertEquals(1, rows(Config.TABLE_NAME));
        assertEquals(7, ConfigManager.getInstance().getInt("chatLimit"));
        assertEquals(2, PreferenceHelper.getInstance().getInt("gift_v"));
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    /** Runs the service intents LiveApplication.onCreate started: the config update comes first. */
    private static void runStartedConfigUpdate() {
        // The first started intent must be LiveService with the config update action; get(0)
        // throws if nothing was started.
        Intent intent = runStartedServices().get(0);
        assertEquals(LiveService.class.getName(), intent.getComponent().getClassName());
        assertEquals("cn.live.service.action.CONFIG_UPDATE", intent.getAction());
    }
}
