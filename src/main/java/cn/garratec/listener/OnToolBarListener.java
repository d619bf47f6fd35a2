/*
 * Implementers supply both handlers; neither takes arguments or returns a value.
 */
package cn.garratec.listener;

/**
 * Clicks on the left and right parts of the navigation bar.
 */
public interface OnToolBarListener {
    void clickLeft();

    void clickRight();
}
