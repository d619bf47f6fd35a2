package cn.evladex.live.ui.live;

import rx.functions.Func1;

/**
 * Emits the count sent to updateWatch instead of the server response.
 */
final class RandomCountResultFunc implements Func1 {

    final RandomCountRequestFunc parent;
    final int count;

    RandomCountResultFunc(RandomCountRequestFunc parent, int count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public Object call(Object o) {
        return count;
    }
}
