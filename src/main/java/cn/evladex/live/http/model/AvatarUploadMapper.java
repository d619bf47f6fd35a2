/*
 * Turns an uploaded avatar path into a user update. It sends the path as the avatar field of an
 * UpdateBody, then returns an Observable that re-emits that same path once the update response
 * arrives.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.http.body.UpdateBody;

import rx.functions.Func1;

public final class AvatarUploadMapper implements Func1 {
    final UserAPIModel model;

    public AvatarUploadMapper(UserAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object url) {
        String path = (String) url;
        UpdateBody body = new UpdateBody();
        body.setAvator(path);
        return model.updateUser(body).map(new AvatarUploadResultMapper(this, path));
    }
}
