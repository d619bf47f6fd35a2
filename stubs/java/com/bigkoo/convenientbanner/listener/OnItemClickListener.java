// Replaces OnItemClickListener of ConvenientBanner (com.bigkoo.convenientbanner), which Maven Central
// does not serve. Written from its callers.
package com.bigkoo.convenientbanner.listener;

/** Told the index (into the banner's list) of the page tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
