/*
 * MVP contract for the user profile screens: a presenter base on UserAPIModel with an empty
 * subscribe, and a state view told about avatar updates, upload progress as a percentage and
 * upload success.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

import java.io.File;

public interface UserContract {

    public abstract class UserContractPresenter extends BasePresenter<UserAPIModel, UserContractView> {
        @Override
        public void subscribe() {
        }
    }

    public interface UserContractView extends BaseStateView {
        void onAvatarUpdated(File avatar);

        void onUploadProgress(int percent);

        void onUploadSuccess();
    }
}
