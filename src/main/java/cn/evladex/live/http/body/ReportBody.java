/*
 * An int liveId and a free-text reason, both fixed at construction, with no getters.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST report: the reported live and the reason chosen.
 */
public class ReportBody {
    private int liveId;
    private String reason;

    public ReportBody(int liveId, String reason) {
        this.liveId = liveId;
        this.reason = reason;
    }
}
