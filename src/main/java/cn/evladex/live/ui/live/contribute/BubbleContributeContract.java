/*
 * Pairs the ranking presenter, which works on LiveAPIModel, with the view it drives; both view
 * methods carry the page number that the result or error belongs to.
 */
package cn.evladex.live.ui.live.contribute;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.LiveAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseView;

public interface BubbleContributeContract {

    abstract class Presenter extends BasePresenter<LiveAPIModel, BubbleContributeView> {

    }

    interface BubbleContributeView extends BaseView {

        void showRanks(int page, Data<Rank> data);

        void showError(int page, Throwable error);

    }
}
