/*
 * Called by PageChangeManager.onSwitch with the position of the page to show.
 */
package cn.garratec.listener;

/**
 * Asked to move to another page.
 */
public interface OnPageChangeListener {
    void onChange(int position);
}
