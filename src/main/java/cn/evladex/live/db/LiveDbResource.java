/*
 * Closeable marker type for the values AutoCloseMap closes on removal.
 */
package cn.evladex.live.db;

import java.io.Closeable;

public interface LiveDbResource extends Closeable {

}
