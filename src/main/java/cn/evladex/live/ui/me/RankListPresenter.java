/*
 * Pages ranking data: refresh resets page to 1 and loadMore advances it before calling
 * loadMyContributions, and the action classes deliver results using this shared page field.
 */
package cn.evladex.live.ui.me;

public final class RankListPresenter extends RankContract.RankPresenter {
    protected int page = 1;

    public final void refresh(String type) {
        page = 1;
        mRxFactory.add(mModel.loadMyContributions(type, page)
                .subscribe(new RankRefreshAction(this),
                   new RankRefreshErrorAction(this)));
    }

    public final void loadMore(String type) {
        // Advanced before the request; RankLoadMoreErrorAction steps it back if the request fails.
        page += 1;
        mRxFactory.add(mModel.loadMyContributions(type, page)
                .subscribe(new RankLoadMoreAction(this),
                   new RankLoadMoreErrorAction(this)));
    }

    @Override
    public final void subscribe() {

    }
}
