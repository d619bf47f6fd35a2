package cn.evladex.live.ui.home;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.HomeAPIModel;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseView;

public interface SearchContract {
    /**
     * onLoadError takes SmileException here, where HomeView takes Throwable.
     */
    interface SearchView extends BaseView {
        void onLoadError(int page, SmileException error);
        //call when get some items;
        void onDataLoaded(int page, Data<Live> data);
        //call when there a warning like input is empty
        void onSearchMessage(String message);
    }

    //bridge class between view and model
    abstract class SearchPresenter extends BasePresenter<HomeAPIModel, SearchView> {
        /**
         * Nothing loads on subscribe. The first request comes from searchFirstPage.
         */
        @Override
        public void subscribe() {
            //use searchFirstPage(...)
        }
    }
}
