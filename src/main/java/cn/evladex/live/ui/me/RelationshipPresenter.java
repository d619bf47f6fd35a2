/*
 * Loads relation lists: refresh resets the shared page to 1 and queries the model by type, and
 * RelationshipPageAction and RelationshipPageErrorAction handle the outcome.
 */
package cn.evladex.live.ui.me;

public final class RelationshipPresenter extends RelationshipContract.RelationshipBasePresenter {
    /**
     * Package-private so the callback actions can read and adjust it.
     */
    int page = 1;

    public final void refresh(int type) {
        page = 1;
        mRxFactory.add(mModel.queryRelations(type, page)
                       .subscribe(new RelationshipPageAction(this),
                          new RelationshipPageErrorAction(this)));
    }

    @Override
    public final void subscribe() {
    }
}
