/*
 * Replaces the user-update response with the path captured at construction, so the avatar chain
 * ends with the saved path and not the server result.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

final class AvatarUploadResultMapper implements Func1 {
    final AvatarUploadMapper parent;
    final String value;

    AvatarUploadResultMapper(AvatarUploadMapper parent, String value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final Object call(Object obj) {
        return value;
    }
}
