/*
 * Maps each interval tick to a randomized watch count, posts that count with updateWatch and emits
 * the count itself rather than the server reply.
 */
package cn.evladex.live.ui.live;

import rx.functions.Func1;

import cn.evladex.live.bean.Live;
import cn.garratec.util.SLog;

import java.util.Random;

final class RandomCountRequestFunc implements Func1 {

    final LivePresenter presenter;
    final Live live;

    RandomCountRequestFunc(LivePresenter presenter, Live live) {
        this.presenter = presenter;
        this.live = live;
    }

    @Override
    public Object call(Object o) {
        Long time = (Long) o;

        // the first 18 ticks report 20-29, every later tick 50-99
        int random = 0,count;
        // Trace: tick 17 with afterThree false gives 20 + nextInt(10) and then sets the flag.
        // Every later call, even one whose tick restarts at 0, gives 50 + nextInt(50), so random 7
        // yields 57.
        if(!presenter.afterThree && time < 18){
            random = new Random().nextInt(10);
            if(time == 17)
                presenter.afterThree = true;
            count = 20 + random;
        }else{
            random = new Random().nextInt(50);
            count = 50 + random;
        }


        SLog.i("time:"+time+",afterThree:"+presenter.afterThree+",random:"+random+",count:"+count);
        // RandomCountResultFunc replaces the updateWatch result with count.
        return presenter.mModel.updateWatch(live.liveId,count).map(new RandomCountResultFunc(this, count));
    }
}
