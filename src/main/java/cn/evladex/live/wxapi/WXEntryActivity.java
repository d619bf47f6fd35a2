package cn.evladex.live.wxapi;

import com.ralsaren.thirdpartylib.activity.WeChatEntryActivity;

/**
 * Entry activity that receives WeChat callbacks; all handling lives in the base class.
 */
public class WXEntryActivity extends WeChatEntryActivity {

}
