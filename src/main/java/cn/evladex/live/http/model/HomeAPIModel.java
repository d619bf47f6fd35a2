/*
 * Builds the home screen's list and search Observables on top of HomeApi. Each call unwraps the
 * Result to its Data<Live> page through a mapper and applies RxFactory's schedulers.
 */
package cn.evladex.live.http.model;

import rx.Observable;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.APIModel;
import cn.evladex.live.http.api.HomeApi;
import cn.evladex.live.http.base.Data;
import cn.garratec.base.mvp.RxFactory;

/**
 * description: home页的网络model
 */

public class HomeAPIModel extends APIModel<HomeApi> {


    @Override
    protected final Class<HomeApi> getServiceClass() {
        return HomeApi.class;
    }


    /**
     * sort must be non-null, because sort.equals runs before any request is made. For example,
     * "new" requests 12 items and any other value requests 10.
     */
    public final Observable<Data<Live>> loadHomeList(String sort, int page) {
        // "new" 列表每页 12 条，其余每页 10 条
        return getService().getHomeList(sort, page, sort.equals("new") ? 12 : 10)
                .map(new HomeListMapper(this))
                .compose(RxFactory.<Data<Live>>applySchedulers());
    }


    /**
     * Search always asks for 10 items per page, and it passes the keyword to HomeApi.search ahead
     * of the page number.
     */
    public final Observable<Data<Live>> searchLives(int page, String keyword) {
        return getService().search(keyword, page, 10)
                .map(new HomeSearchMapper(this))
                .compose(RxFactory.<Data<Live>>applySchedulers());
    }
}
