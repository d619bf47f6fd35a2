/*
 * Gson TypeToken subclass whose generic superclass records List<Long>, so a parse can recover that
 * element type; it also keeps a ConfigInfo reference.
 */
package cn.evladex.live.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class LongListToken extends TypeToken<List<Long>> {

    final ConfigInfo configInfo;

    LongListToken(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
}
