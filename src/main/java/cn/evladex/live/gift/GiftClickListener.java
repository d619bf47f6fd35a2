/*
 * Reports a tap on a gift row with its views, gift and position.
 */
package cn.evladex.live.gift;

import android.view.View;
import android.view.ViewGroup;

import cn.evladex.live.bean.Gift;

public interface GiftClickListener {

    void onClick(ViewGroup parent, View convertView, Gift gift, int position);
}
