/*
 * Stand-in for the Weibo SDK: SsoHandler (com.sina.weibo.sdk.a.a.a_2). The app drives the sign-in
 * itself through these fields: a = web sign-in, b = the app's listener, c = the activity,
 * d = request code, e = the installed Weibo client (none here, so e is null and the app takes
 * the web way), f = AuthInfo, g_3 = the connection to the Weibo client's sign-in service.
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sina.weibo.sdk.a.c_2;
import com.sina.weibo.sdk.a.d;

public class a_2 {
    public d a;
    public c_2 b;
    public Activity c;
    public int d;
    public com.sina.weibo.sdk.b_2.a_2 e;
    public com.sina.weibo.sdk.a.a_2 f;
    public ServiceConnection g_3;

    public enum a_3 {
        ALL, SsoOnly, WebOnly
    }

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
        this.c = activity;
        this.f = authInfo;
        this.a = new d(activity, authInfo);
        this.e = null;
        this.g_3 = new SsoServiceConnection();
    }

    /**
     * Without a Weibo client sign-in service to ask, a connection that comes up is closed again
     * and the sign-in goes the web way.
     */
    final class SsoServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c.getApplicationContext().unbindService(this);
            if (b != null) {
                a.a(b);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
