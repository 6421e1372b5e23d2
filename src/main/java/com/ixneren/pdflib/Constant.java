/*
 * Collects the string keys for brush, eraser, undo, layer refresh, content visibility and
 * load-complete actions, plus the integer error codes for a failed PDF open.
 */
package com.ixneren.pdflib;

public class Constant {
    public static final String FREE_BRUSH = "free_brush";//自由画笔
    public static final String CANCEL_FREE_BRUSH = "cancel_free_brush";//取消自由画笔
    public static final String CLEAR_FREE_BRUSH = "clear_all_free_brush";//清除画笔
    public static final String REFRESH_IMAGEVIEW = "refresh_imageview";//刷新画笔层
    public static final String REFRESH_LAYOUT = "refresh_layout";
    public static final String REFRESH_LINE_LAYER = "refresh_line_layer";
    public static final String REFRESH_RES_LAYER = "refresh_res_layer";
    public static final String SHOW_ALL_CONTENT = "show_all_content";//显示所有内容图层
    public static final String DISMISS_ALL_CONTENT = "dismiss_all_content";//隐藏所有内容图层
    public static final String OPEN_ERASE = "open_erase";//打开橡皮擦
    public static final String CLOSE_ERASE = "close_erase";//关闭橡皮擦

    public static final String DISMISS_FREE_BRUSH = "dismiss_free_brush";//隐藏自由画笔
    public static final String REVOKE_ACTION = "revoke_action";//撤销
    public static final String LOAD_COMPLETE = "load_complete";//pdf加载完成

    /**
     * The codes are not in declaration order: a file error is 0, other errors 1 and a password
     * request 2.
     */
    public static final int ERROR_CODE_PDFFILE = 0;//文件错误
    public static final int ERROR_CODE_NEEDPASSWORD = 2;//需要密码
    public static final int ERROR_CODE_OTHER = 1;//其它错误
}
