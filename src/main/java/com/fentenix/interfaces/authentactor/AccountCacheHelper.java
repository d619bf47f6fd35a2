/*
 * Stores cashier accounts as JSON strings in one private preferences file, keyed by login name,
 * through a lazily made singleton. addOrUpdateAccount writes the ABSIO encoding of a User_Schema,
 * and removeUserDcAll wipes the whole file. Writes use apply, so they reach disk in the
 * background.
 */
package com.fentenix.interfaces.authentactor;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentenix.interfaces.network.framwork.ABSIO;
import com.fentenix.interfaces.network.protocol.schemas.User_Schema;

/**
 * Keeps the signed-in cashier accounts (with their login voucher, "userDC") in the SDK's
 * preferences, one entry per login name.
 */
public final class AccountCacheHelper {
    private static final String PREFS = "fentenix_accounts";

    private static AccountCacheHelper instance;

    private AccountCacheHelper() {
    }

    public static synchronized AccountCacheHelper getInstance() {
        if (instance == null) {
            instance = new AccountCacheHelper();
        }
        return instance;
    }

    /** Stores user under its login name, replacing an entry of the same name. */
    public void addOrUpdateAccount(Context context, User_Schema user) {
        // Null fields are left out of the stored JSON. Two users with the same login name share
        // one entry, and the later write wins.
        prefs(context).edit().putString(user.loginName, ABSIO.encodeSchema(user).toString()).apply();
    }

    /** Removes every stored account with its voucher. */
    public void removeUserDcAll(Context context) {
        // clear() empties the whole file, so every account goes along with its voucher.
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
