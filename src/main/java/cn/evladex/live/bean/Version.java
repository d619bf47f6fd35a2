/*
 * Serializable description of one app release: version string, update log, force flag, and APK
 * size and URL.
 */
package cn.evladex.live.bean;

import java.io.Serializable;

public class Version implements Serializable {

    public String version;
    public String updateLog;
    public boolean isForce;
    public long apkSize;
    public String apkUrl;

}
