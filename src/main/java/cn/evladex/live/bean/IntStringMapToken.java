/*
 * Gson TypeToken subclass whose generic superclass records Map<Integer, String>, so a parse can
 * recover that full type; it also keeps a ConfigInfo reference.
 */
package cn.evladex.live.bean;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class IntStringMapToken extends TypeToken<Map<Integer, String>> {

    final ConfigInfo configInfo;

    IntStringMapToken(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
}
