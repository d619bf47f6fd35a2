/*
 * Loads contribution pages for one user. refresh resets page to 1 and loadMore advances it before
 * the request, and both add their subscription to mRxFactory. The callbacks read page at the
 * moment they run; after a refresh and two load-mores, pages 1, 2 and 3 have been requested.
 */
package cn.evladex.live.ui.live.contribute;

public final class BubbleContributePresenter extends
        BubbleContributeContract.Presenter {

    protected int page = 1;

    @Override public void subscribe() {

    }

    public final void refresh(final String userId) {
        page = 1;
        mRxFactory.add(mModel.loadContributions(userId, page)
                .subscribe(new RefreshSuccessCallback(this), new RefreshErrorCallback(this)));
    }

    public final void loadMore(final String userId) {
        page++;
        mRxFactory.add(mModel.loadContributions(userId, page)
                .subscribe(new LoadMoreSuccessCallback(this), new LoadMoreErrorCallback(this)));
    }
}
