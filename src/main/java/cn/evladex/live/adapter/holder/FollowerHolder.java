/*
 * Caches the avatar image view and nickname text view found once in a row's view, so later binding
 * skips repeated lookups.
 */
package cn.evladex.live.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evladex.live.R;

public class FollowerHolder {
    public ImageView avator;
    public TextView  name;

    public FollowerHolder(View convertView) {
        avator = (ImageView) convertView.findViewById(R.id.iv_avator);
        name = (TextView) convertView.findViewById(R.id.tv_nickname);
    }


}
