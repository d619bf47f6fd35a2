/*
 * Holds a mutable global debug flag and a constant tag string.
 */
package cn.garratec;

public class SmileConfig {
    public static boolean DEBUG = false;
    public static final String TAG = "smile";
}
