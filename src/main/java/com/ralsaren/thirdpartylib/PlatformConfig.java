/*
 * Holds per-platform keys, looked up by platform type string.
 */
package com.ralsaren.thirdpartylib;

import java.util.HashMap;
import java.util.Map;

/**
 * 各平台的 appId 配置，密钥以 "平台类型-SECRET" 为键保存
 */
public final class PlatformConfig {
    Map<String, String> appIds;

    public PlatformConfig(Map<String, String> values) {
        // Keeps the caller's map itself, so later changes to that map show through here.
        appIds = values;
    }

    public static final class Builder {
        public HashMap<String, String> values = new HashMap<>();
    }

}
