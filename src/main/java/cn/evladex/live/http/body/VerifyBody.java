/*
 * Copies five values from an IDVerify at construction; setCreditPic can replace the copied picture
 * afterwards.
 */
package cn.evladex.live.http.body;

import cn.evladex.live.bean.IDVerify;

/**
 * Body of PUT user for the identity check; creditPic is the URL of the uploaded ID photo.
 */
public class VerifyBody {
    private String name;
    private String phone;
    private String id;
    private String alipay;
    private String creditPic;

    public VerifyBody(IDVerify verify) {
        this.name = verify.getName();
        this.phone = verify.getPhone();
        this.id = verify.getId();
        this.alipay = verify.getAlipay();
        this.creditPic = verify.getPic();
    }

    /**
     * Lets a caller put in the URL an upload returned after the body was built from the IDVerify.
     */
    public void setCreditPic(String creditPic) {
        this.creditPic = creditPic;
    }
}
