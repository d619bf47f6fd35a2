/*
 * Model and view contracts for the ranking screen, both empty extensions of the base MVP
 * interfaces.
 */
package cn.evladex.live.ui.home;

import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BaseStateView;

public interface RankContract {
    interface Model extends BaseModel{

    }
    interface RankView extends BaseStateView{

    }
}
