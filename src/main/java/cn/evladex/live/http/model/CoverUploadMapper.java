/*
 * Turns an uploaded cover path into a user update. It sends the path as the cover field of an
 * UpdateBody, then returns an Observable that re-emits that same path once the update response
 * arrives.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.http.body.UpdateBody;

import rx.functions.Func1;

public final class CoverUploadMapper implements Func1 {
    final UserAPIModel model;

    public CoverUploadMapper(UserAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        String path = (String) param;
        UpdateBody body = new UpdateBody();
        body.setCover(path);
        return model.updateUser(body).map(new CoverUploadResultMapper(this, path));
    }
}
