// Replaces CBViewHolderCreator of ConvenientBanner (com.bigkoo.convenientbanner), which Maven Central
// does not serve. Written from its callers.
package com.bigkoo.convenientbanner.holder;

/** Makes one {@link Holder} per banner page. */
public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
