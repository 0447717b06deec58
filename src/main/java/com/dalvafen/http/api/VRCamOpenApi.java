package com.dalvafen.http.api;

/**
 * Addresses and ids of the cloud service. The host is a setting: the system property
 * "cloud.host", else the local address below.
 */
public class VRCamOpenApi {
    public static final String APP_BUNDLE = "com.generalcomp.yunsee";
    /** The bundle the cloud knows this app by (ads, cloud plans, orders). */
    public static final String REAL_APP_BUNDLE = "com.generalcomp.yunsee";

    private static String sHostName;

    /** Web pages of the company and the terms of service, Chinese and other languages; on the host. */
    public static String ODM_company_zh;
    public static String ODM_company_de;
    public static String ODM_terms_service_zh;
    public static String ODM_terms_service_de;

    static {
        setHostName(System.getProperty("cloud.host", "http://127.0.0.1:8700"));
    }

    public static String getHostName() {
        return sHostName;
    }

    public static void setHostName(String hostName) {
        sHostName = hostName;
        ODM_company_zh = hostName + "/odm/company_zh.html";
        ODM_company_de = hostName + "/odm/company_de.html";
        ODM_terms_service_zh = hostName + "/odm/terms_service_zh.html";
        ODM_terms_service_de = hostName + "/odm/terms_service_de.html";
    }

    /** Path of the cloud-storage store page; callers add the host and the query. */
    public static String getCloudStorage() {
        return "/cloud/storage/index.html";
    }

    /** Path of the cloud shop's pages; callers add the host before and the page after it. */
    public static String getCloudShop() {
        return "/cloud/shop/";
    }
}
