package cn.evladex.live.ui.balance;

/**
 * Concrete model with no members. All behaviour comes from OrderAPIModel.
 */
public class PayHistoryModel extends PayHistoryContract.Model {

}
