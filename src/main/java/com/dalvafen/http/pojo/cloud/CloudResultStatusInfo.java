package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The answer of a trial (open_status 1 when the plan started), of an Alipay order signature
 * (order_sign) or of an Alipay payment check (msg 1 paid, 0 not paid).
 */
public class CloudResultStatusInfo extends BaseInfo {
    private int open_status;
    private String order_sign;
    private int msg;

    public int getOpen_status() {
        return open_status;
    }

    public String getOrder_sign() {
        return order_sign;
    }

    public int getMsg() {
        return msg;
    }
}
