package cn.evladex.live.ui.me;

import rx.Observable;

import cn.evladex.live.http.body.FeedbackBody;
import cn.evladex.live.http.model.OtherAPIModel;
import cn.evladex.live.http.model.FeedbackResultMapper;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public final Observable<Void> submitFeedback(String contact, String content) {
        // A fresh OtherAPIModel is built on every call. Its service sends the FeedbackBody, and
        // FeedbackResultMapper maps the response before schedulers are applied.
        OtherAPIModel apiModel = new OtherAPIModel();
        return OtherAPIModel.applySchedulers(apiModel.getService().feedback(new FeedbackBody(contact, content)).map(new FeedbackResultMapper(apiModel)));
    }
}
