package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A one-time token from the cloud: a device share's QR code (its url is what the code holds) or a
 * sent verification code, which the confirming call names by this token.
 */
public class ShareQRCodeInfo extends BaseInfo {
    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
