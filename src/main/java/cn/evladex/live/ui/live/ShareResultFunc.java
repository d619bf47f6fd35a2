package cn.evladex.live.ui.live;

import rx.functions.Func1;

/**
 * Discards the sendTextMessage result and re-emits the share count.
 */
final class ShareResultFunc implements Func1 {

    final ShareRequestFunc parent;
    final Integer count;

    ShareResultFunc(ShareRequestFunc parent, Integer count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public Object call(Object o) {
        return count;
    }
}
