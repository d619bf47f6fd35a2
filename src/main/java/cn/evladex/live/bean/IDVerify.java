/*
 * Serializable holder of a user's identity check. name, phone, id and alipay have setters, while
 * pic, status and error have only getters. status is an Integer, so a missing value reads as null
 * rather than 0, and both mean that no check exists.
 */
package cn.evladex.live.bean;

import java.io.Serializable;

/**
 * The identity check of the user. status: 0 or null none, 1 pending, 2 approved, 3 rejected (the
 * reason in error).
 */
public class IDVerify implements Serializable {
    private String name;
    private String phone;
    private String id;
    private String alipay;
    private String pic;
    private Integer status;
    private String error;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getPic() {
        return pic;
    }

    public Integer getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
