package cn.evladex.live.db;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.evladex.live.bean.Gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalDbHelperTest {

    @Test
    public void giftRowsKeepOneRowPerGiftId() {
        SQLiteDatabase db = new GlobalDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Gift gift = new Gift("玫瑰", "http://127.0.0.1/rose.png", 10);
        gift.setGiftId("1");
        db.insert(Gift.TABLE_NAME, null, gift.getContentValues());
        assertEquals(-1, db.insert(Gift.TABLE_NAME, null, gift.getContentValues()));
        try (Cursor c = db.query(Gift.TABLE_NAME, null, null, null, null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("玫瑰", c.getString(c.getColumnIndex(Gift.GIFT_NAME)));
            assertEquals(10, c.getInt(c.getColumnIndex(Gift.GIFT_VALUE)));
        }
    }
}
