package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Whether a WeChat order is paid: msg 1 paid, 0 not paid.
 */
public class CloudWeChatResultInfo extends BaseInfo {
    private int msg;

    public int getMsg() {
        return msg;
    }
}
