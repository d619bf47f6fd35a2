/*
 * Looks up a drawable resource id by name in the app's own package and loads the drawable through
 * ContextCompat.
 */
package cn.evladex.live.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class DrawableResolver {

    public static Drawable getDrawableByName(Context ctx, String name) {
        int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        return ContextCompat.getDrawable(ctx, id);
    }
}
