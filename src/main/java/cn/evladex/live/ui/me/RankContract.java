/*
 * Declares the ranking screen's MVP pair: a view that receives pages or errors, and an abstract
 * presenter bound to UserAPIModel and that view.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseView;

/**
 * 排行榜界面契约
 */
public interface RankContract {
    interface RankView extends BaseView {
        /**
         * Both callbacks carry the presenter's page number at delivery time.
         */
        void showRanks(int page, Data<Rank> ranks);
        void showRankError(int page, Throwable t);
    }

    abstract class RankPresenter extends BasePresenter<UserAPIModel, RankView> {
    }
}
