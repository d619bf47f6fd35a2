/*
 * Keeps one per-user database helper per user key, plus one helper for the global database. init
 * must run first: it stores the application context and creates the auto-closing map and the
 * global helper. getInstance returns or creates the entry for the current user. release closes
 * every per-user helper through the map, then the global helper.
 */
package cn.evladex.live.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.evladex.live.bean.User;
import cn.garratec.util.SLog;

import java.io.IOException;
import java.util.Map;

public final class LiveDBManage implements LiveDbResource {
	private static Context appContext;
    private static Map<String, LiveDBManage> instances;
    private static SQLiteOpenHelper dbHelper;
	private String userId;
    public LiveDbHelper helper;

	public static void init(Context context) {
        // Only the first init takes effect; later calls are ignored.
        if (appContext == null) {
            if (context instanceof Application) {
                appContext = context;
            } else {
                appContext = context.getApplicationContext();
            }
            instances = new AutoCloseMap<>();
            dbHelper = new GlobalDbHelper(appContext);
        }
    }

    public static LiveDBManage getInstance() {
        if (appContext == null) {
            // Only logs; execution continues into the map lookup.
            SLog.e(new IllegalStateException("call LiveDBManage.init() before getInstance"));
        }
        User liveUser = User.getCurrentUser();
        String key;
        // No current user maps to the key "guest", so guests share one database file.
        if (liveUser == null) {
            key = "guest";
        } else {
            key = String.valueOf(liveUser.getId());
        }
        // The key is the user id as a string, so each user keeps a single cached instance.
        LiveDBManage instance = instances.get(key);
        if (instance == null) {
            instance = new LiveDBManage(key);
            instances.put(key, instance);
        }
        return instance;
    }

    public static SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }

    public static SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }

    public static void release() {
        if (instances != null) {
            // clear on the auto-closing map closes each per-user helper before emptying the map.
            instances.clear();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

	private LiveDBManage(String userId) {
		this.userId = userId;
        this.helper = new LiveDbHelper(appContext, userId);
	}

	@Override
	public final void close() throws IOException {
        helper.close();
	}
}
