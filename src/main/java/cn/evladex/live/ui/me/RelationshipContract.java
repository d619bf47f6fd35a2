/*
 * Declares the relationship screen's MVP pieces: an abstract presenter tied to the Model and view
 * types, the view callbacks for page loads and follow results, and a model that adds paged
 * relation queries to UserAPIModel.
 */
package cn.evladex.live.ui.me;

import rx.Observable;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface RelationshipContract {

    abstract class RelationshipBasePresenter extends BasePresenter<Model, RelationshipView> {
    }

    interface RelationshipView extends BaseStateView {
        void onLoadFailed(int type, Throwable t);
        void onFollowResult(SmileException e);
        void onLoadSuccess(int type, Data<User> data);
    }

    abstract class Model extends UserAPIModel{
        public abstract Observable<Data<User>> queryRelations(int direction, int page);
    }

}
