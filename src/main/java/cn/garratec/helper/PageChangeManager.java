/*
 * Process-wide singleton holding at most one page listener and forwarding onSwitch(position) to
 * it. A later setPageListener replaces the earlier listener, and after clear() switch requests are
 * dropped until a new one is set.
 */
package cn.garratec.helper;

import cn.garratec.listener.OnPageChangeListener;

/**
 * Passes page switch requests to the one registered page listener.
 */
public class PageChangeManager {
    private static final PageChangeManager INSTANCE = new PageChangeManager();

    private OnPageChangeListener listener;

    public static PageChangeManager getInstance() {
        return INSTANCE;
    }

    public void setPageListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the registered listener to show position; does nothing when none is registered.
     */
    public void onSwitch(int position) {
        if (listener != null) {
            listener.onChange(position);
        }
    }

    public void clear() {
        listener = null;
    }
}
