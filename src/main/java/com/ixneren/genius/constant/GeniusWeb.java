/*
 * Builds every server address the app calls from one base address that is read again on each call.
 * getApiGateBase takes the system property genius.server, or genius.test_server when NetTestModel
 * is true, and trims a trailing slash; every other getter appends a fixed path to that base. Some
 * results still hold a %s placeholder that the caller must fill, for example with String.format.
 * Because nothing is cached, changing a property or NetTestModel affects the next address built.
 */
package com.ixneren.genius.constant;

/**
 * @Description: 服务器地址
 * Every address is built from one base address. The base is read from the system property
 * "genius.server" (default http://127.0.0.1:8080, the replacement server in stubs/stubserver);
 * in the test model (NetTestModel) from "genius.test_server", which defaults to the same base.
 */
public class GeniusWeb {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /**
     * 测试环境开关
     */
    public static boolean NetTestModel = false;

    /**
     * 接口网关地址，调用方拼接 /api/v2/...
     */
    public static String getApiGateBase() {
        // The default is used only when genius.server is unset, so a deployment can point the app
        // elsewhere without a rebuild.
        String base = System.getProperty("genius.server", DEFAULT_SERVER);
        if (NetTestModel) {
            // The test server falls back to the base just chosen, so in test mode with only
            // genius.server set, calls still go to that server.
            base = System.getProperty("genius.test_server", base);
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * 签名秘钥
     */
    public static String getKeyUrl() {
        return getApiGateBase() + "/api/v2/app/key";
    }

    /**
     * 用户所在区域的配置地址
     */
    public static String getRegionUrl() {
        return getApiGateBase() + "/api/v2/user/region";
    }

    /**
     * 登录
     */
    public static String getLoginUrl() {
        return getApiGateBase() + "/api/v2/user/login";
    }

    /**
     * 操作日志上传
     */
    public static String getUploadLogUrl() {
        return getApiGateBase() + "/api/v2/log/upload";
    }

    /**
     * 当前课本，%s 为用户id
     */
    public static String getCurrentBooksUrl() {
        // The %s is left in the result: String.format(getCurrentBooksUrl(), "42") ends with
        // "user_id=42", while using it unformatted sends a literal %s.
        return getApiGateBase() + "/api/v2/publish/get_cur_textbook_list?user_id=%s";
    }

    /**
     * 历史课本，%s 为用户id
     */
    public static String getHistoryBooksUrl() {
        return getApiGateBase() + "/api/v2/publish/get_his_textbook_list?user_id=%s";
    }

    /**
     * 课本使用上报
     */
    public static String getUploadBooksInfo() {
        return getApiGateBase() + "/api/v2/publish/valid_textbook_enable";
    }

    /**
     * 课本使用批量上报
     */
    public static String getBatchUploadBooksInfoUrl() {
        return getApiGateBase() + "/api/v2/publish/user_use_textbooks";
    }

    /**
     * 转发，%s 为编码后的目标地址
     */
    public static String getAPPForward() {
        return getApiGateBase() + "/api/v2/app/forward?url=%s";
    }

    /**
     * 跳转，%s 为编码后的目标地址
     */
    public static String getRedirect() {
        return getApiGateBase() + "/api/v2/app/redirect?url=%s";
    }

    /**
     * 按课本页码查资源
     */
    public static String getSearchResByBookCode() {
        return getApiGateBase() + "/api/v2/res-api/textbook/resouces";
    }

    /**
     * 按关键字查资源
     */
    public static String getSearchResByKeywords() {
        return getApiGateBase() + "/api/v2/res-api/keywords/resouces";
    }

    /**
     * 修改头像
     */
    public static String getUploadAvatar() {
        return getApiGateBase() + "/api/v2/user/avatar";
    }

    /**
     * 修改密码
     */
    public static String getChangePasswordUrl() {
        return getApiGateBase() + "/api/v2/user/password";
    }

    /**
     * 版本更新信息
     */
    public static String getGetUpdateUrl() {
        return getApiGateBase() + "/api/v2/app/update";
    }

    /**
     * 补丁信息
     */
    public static String getUrlGetPatchInfo() {
        return getApiGateBase() + "/api/v2/app/patch";
    }

    /**
     * 软件许可协议
     */
    public static String getSoftwareLicense() {
        // The two agreement pages hang off the gate base under /web rather than /api/v2, so the
        // same base also has to serve these pages.
        return getApiGateBase() + "/web/license";
    }

    /**
     * 隐私协议
     */
    public static String getPrivacyAgreement() {
        return getApiGateBase() + "/web/privacy";
    }
}
