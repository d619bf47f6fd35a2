/*
 * Read-only holder of one recharge order. type, cats, attach and money are wrapper types and may
 * be null. createTime and status read as 0 when unset, and a status of 0 counts as unpaid.
 */
package cn.evladex.live.bean;

/**
 * One recharge order: type indexes R.array.pay_type, createTime is in seconds, status is 0 unpaid,
 * 1 paid, else failed, money is in fen.
 */
public class PayRecord {
    private Integer type;
    private long createTime;
    private int status;
    private Integer cats;
    private Integer attach;
    private Long money;

    public Integer getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public Integer getCats() {
        return cats;
    }

    public Integer getAttach() {
        return attach;
    }

    public Long getMoney() {
        return money;
    }
}
