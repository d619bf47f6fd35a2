/*
 * A map whose values are closed as they leave it. remove closes the removed resource before
 * returning it. clear closes every value and then empties the map. An IOException from close is
 * printed and does not stop the removal or the rest of the clear.
 */
package cn.evladex.live.db;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public final class AutoCloseMap<K, V extends LiveDbResource> extends HashMap {
    @Override
    public final Object remove(Object key) {
        return removeAndClose(key);
    }

    @Override
    public final void clear() {
        // Values are cast to Closeable, so every value must implement it; LiveDbResource does.
        for (Iterator iterator = this.values().iterator(); iterator.hasNext(); ) {
            Object val = iterator.next();
            try {
                ((Closeable) val).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.clear();
    }

    private V removeAndClose(Object key) {
        // A missing key gives null, which skips closing and is returned as is.
        LiveDbResource value = (LiveDbResource) super.remove(key);
        if (value != null) {
            try {
                value.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (V) value;
    }
}
