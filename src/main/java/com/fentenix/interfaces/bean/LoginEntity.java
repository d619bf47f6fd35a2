/*
 * A plain bean carrying the flags that decide how the login and register screens open. It is
 * Serializable, so it can be written whole into a Bundle or Intent extra. It only holds what
 * callers set, and nothing here checks that the flags agree with each other.
 */
package com.fentenix.interfaces.bean;

import java.io.Serializable;

/**
 * What the cashier login and register screens are opened with.
 */
public class LoginEntity implements Serializable {
    /**
     * Keep this id unchanged while the fields stay compatible, or instances serialized earlier
     * will fail to read back.
     */
    private static final long serialVersionUID = 1L;

    /** How registration was reached: 3 = from the login screen, 4 = Back is allowed. */
    private int regType;
    /** The phone number is already taken by an account. */
    private boolean phoneOccupied;
    /** true shows the login form, false the register form. */
    private boolean login;
    private boolean canBack;
    /** The user came with an open-platform id, so the new account can be bound to it. */
    private boolean hasOpenID;
    private boolean needBind;

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    public boolean isPhoneOccupied() {
        return phoneOccupied;
    }

    public void setPhoneOccupied(boolean phoneOccupied) {
        this.phoneOccupied = phoneOccupied;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public boolean isHasOpenID() {
        return hasOpenID;
    }

    public void setHasOpenID(boolean hasOpenID) {
        this.hasOpenID = hasOpenID;
    }

    public boolean isNeedBind() {
        return needBind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }
}
