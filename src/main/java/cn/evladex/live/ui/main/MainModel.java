/*
 * Supplies the icon resources for the three tabs; the middle entry uses its normal icon in both
 * arrays, so that tab never looks selected.
 */
package cn.evladex.live.ui.main;

import cn.evladex.live.R;

public class MainModel implements MainContract.Model {

    @Override
    public int[] getNormalTabs() {
        // Both arrays are index-aligned with bottom bar positions 0 to 2.
        return new int[]{R.mipmap.btn_tab1_nor, R.mipmap.btn_tab2_nor, R.mipmap.btn_tab3_nor};
    }

    @Override
    public int[] getSelectTabs() {
        return new int[]{R.mipmap.btn_tab1_select, R.mipmap.btn_tab2_nor, R.mipmap.btn_tab3_select};
    }

}
