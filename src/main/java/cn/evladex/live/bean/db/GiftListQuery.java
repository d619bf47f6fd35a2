/*
 * Callable for DbSource.execute. It builds a WHERE clause from the ContentValues keys, runs the
 * query on the source's table and maps each row into a Gift. The cursor is closed whether or not
 * mapping succeeds.
 */
package cn.evladex.live.bean.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.evladex.live.bean.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the gift rows whose columns equal the given values (all rows for empty values).
 */
public final class GiftListQuery implements Callable<List<Gift>> {
    final DbSource source;
    final ContentValues values;

    public GiftListQuery(DbSource source, ContentValues values) {
        this.source = source;
        this.values = values;
    }

    @Override
    public List<Gift> call() {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        // Each key becomes "key = ?", joined by AND, and its value is bound as a string. For
        // {type: 1, name: "rose"} the clause is "type = ? AND name = ?" with args ["1", "rose"],
        // in keySet order.
        for (String key : values.keySet()) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(key).append(" = ?");
            args.add(values.getAsString(key));
        }
        // An empty selection is passed as null, so every row is returned and the empty args array
        // goes unused.
        Cursor cursor = source.getDatabase().query(source.getTable(), null,
                selection.length() > 0 ? selection.toString() : null,
                args.toArray(new String[args.size()]), null, null, null);
        List<Gift> gifts = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Gift gift = new Gift();
                // getColumnIndex gives -1 for a missing column, so the table has to have every
                // Gift column read here.
                gift.setGiftId(cursor.getString(cursor.getColumnIndex(Gift.GIFT_ID)));
                gift.setName(cursor.getString(cursor.getColumnIndex(Gift.GIFT_NAME)));
                gift.setValue(cursor.getInt(cursor.getColumnIndex(Gift.GIFT_VALUE)));
                gift.setUnit(cursor.getString(cursor.getColumnIndex(Gift.GIFT_UNIT)));
                gift.setImgUrl(cursor.getString(cursor.getColumnIndex(Gift.GIFT_URL)));
                gift.setType(cursor.getInt(cursor.getColumnIndex(Gift.GIFT_TYPE)));
                gift.setImgEffectUrl(cursor.getString(cursor.getColumnIndex(Gift.GIFT_EFFECT_URL)));
                gifts.add(gift);
            }
        } finally {
            cursor.close();
        }
        return gifts;
    }
}
