package cn.evladex.live.ui.home;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.Notice;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.HomeAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseView;

import java.util.List;

/**
 * Contract for the home tabs. The presenter reports list pages, errors and notices back to the
 * view, each tagged with its page.
 */
public interface HomeContract {
    interface HomeView extends BaseView{
        //call when succes load some items
        void onDataLoaded(int page, Data<Live> data);
        //call when error occurs
        void onLoadError(int page, Throwable error);
        //call when get notices message
        void onNoticesLoaded(List<Notice> notices);
    }

    //bridge class between view and model
    abstract class HomePresenter extends BasePresenter<HomeAPIModel, HomeView> {

    }
}
