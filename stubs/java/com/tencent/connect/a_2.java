/*
 * Stand-in for the QQ open SDK: UserInfo (com.tencent.connect.a_2), the profile API of the
 * signed-in user.
 */
package com.tencent.connect;

import com.tencent.connect.b.g;
import com.tencent.connect.common.b_2;

public class a_2 extends b_2 {

    public a_2(g token) {
        super(token);
    }
}
