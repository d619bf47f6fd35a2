// Replaces Holder of ConvenientBanner (com.bigkoo.convenientbanner), which Maven Central does not
// serve. Written from its callers.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and shows an item in it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
