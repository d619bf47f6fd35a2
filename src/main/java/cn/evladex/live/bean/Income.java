/*
 * Holds the drawal totals read from the JSON keys "cats" and "money", or, through the other
 * constructor, the SmileException that stood in place of a result.
 */
package cn.evladex.live.bean;

import cn.garratec.SmileException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Income implements Serializable {

    @SerializedName("cats")
    public long drawalCats;
    @SerializedName("money")
    public double drawalMoney;

    /**
     * Transient, so the exception is dropped on serialization and skipped by Gson.
     */
    public transient SmileException exception;

    public Income(SmileException ex) {
        this.exception = ex;
    }

    public Income(long cats, double money) {
        this.drawalCats = cats;
        this.drawalMoney = money;
    }

}
