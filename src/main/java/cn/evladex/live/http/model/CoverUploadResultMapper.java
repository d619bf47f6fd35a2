/*
 * Replaces the user-update response with the path captured at construction, so the cover chain
 * ends with the saved path and not the server result.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

final class CoverUploadResultMapper implements Func1 {
    final CoverUploadMapper parent;
    final String value;

    CoverUploadResultMapper(CoverUploadMapper parent, String value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final Object call(Object param) {
        return value;
    }
}
