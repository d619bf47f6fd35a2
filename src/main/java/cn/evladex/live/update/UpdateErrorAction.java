/*
 * Error branch of the update check: it only logs, so a failed check opens no screen.
 */
package cn.evladex.live.update;

import cn.garratec.util.SLog;

import rx.functions.Action1;

/**
 * A failed check is only logged, as the updater does.
 */
final class UpdateErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable e) {
        SLog.e(e);
    }
}
