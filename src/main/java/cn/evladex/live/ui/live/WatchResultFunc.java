/*
 * Ignores the item it maps and returns the count captured at construction; WatchRequestFunc passes
 * the tick time here.
 */
package cn.evladex.live.ui.live;

import rx.functions.Func1;

final class WatchResultFunc implements Func1 {

    final WatchRequestFunc parent;
    final Integer count;

    WatchResultFunc(WatchRequestFunc parent, Integer count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public Object call(Object o) {
        return count;
    }
}
