/*
 * Adapts a list of Gift objects into grid cells, each showing the gift image, its name, and its
 * value followed by a unit. Each cell's child views are cached in a ViewHolder kept in the cell's
 * tag, so findViewById runs only when a new cell is inflated. A tap on a cell goes to the
 * GiftClickListener given to the constructor, along with the parent, the tapped view, the gift and
 * its position.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.gift.GiftClickListener;
import cn.garratec.base.imageloader.ImageLoaderFactory;

import java.util.List;

public class GiftGridAdapter extends BaseListAdapter<Gift> {

    /**
     * This may be null; the click handler checks it before every call, so taps are ignored when no
     * listener was given.
     */
    GiftClickListener listener;


    public GiftGridAdapter(Context context, List<Gift> list, GiftClickListener listener) {
        super(context, list);
        this.listener = listener;
    }


    /**
     * Holds one cell's child views; it is stored as the cell's tag so a recycled convertView skips
     * the lookups.
     */
    static class ViewHolder {
        RelativeLayout rl_item_gift;
        ImageView      iv_gift_pic;
        ImageView      iv_lian;
        TextView       tv_gift_name;
        TextView       tv_gift_money;
    }

    @Override
    public View bindView(final int position, View convertView, final ViewGroup parent) {

        // position must be a valid index into getList(), or get throws.
        final Gift gift = getList().get(position);

        final ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null root means the layout's root layout_ attributes are not
            // resolved against the grid parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift, null);
            holder = new ViewHolder();
            holder.rl_item_gift = (RelativeLayout) convertView.findViewById(R.id.rl_item_gift);
            holder.iv_gift_pic = (ImageView) convertView.findViewById(R.id.iv_gift_pic);
            holder.iv_lian = (ImageView) convertView.findViewById(R.id.iv_lian);
            holder.tv_gift_name = (TextView) convertView.findViewById(R.id.tv_gift_name);
            holder.tv_gift_money = (TextView) convertView.findViewById(R.id.tv_gift_money);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder it got when inflated, because only the branch
            // above creates views and it always sets the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call so a recycled view reports its current gift and position
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(parent, v, gift, position);
                }
            }
        });

        ImageLoaderFactory.getLoader().load(gift.getImgUrl(), R.mipmap.ic_user, holder.iv_gift_pic, null);
        holder.tv_gift_name.setText(gift.getName());

        // A null unit falls back to a fixed default text; for example, value 10 with a null unit
        // shows 10 followed by that default.
        String unit = gift.getUnit() == null ? "猫粮" : gift.getUnit();
        holder.tv_gift_money.setText(gift.getValue() + unit);

        // iv_lian is reset to hidden, with a false tag, on each bind, so a recycled cell does not
        // keep a state left over from an earlier gift.
        holder.iv_lian.setTag(false);
        holder.iv_lian.setVisibility(View.GONE);
        return convertView;
    }

}
