/*
 * Collects shared keys, folder names, type codes, request codes and resource-id tables that other
 * classes read by name. Most fields are literals, but the login broadcast actions, TEST_BOOK_PATH
 * and ANNOTATION_LINE_COLOR_TYPE are computed when GeniusConstant is initialized. They come from
 * the application's package name, external storage and ConstantUtil.getColor, so
 * ReaderBaseApplication.getInstance() must already return the application at that point. The
 * nested LocalPath class builds paths under the app's files directory; its fields are fixed at its
 * own first use, while its methods follow the currently logged-in user. The two enums carry the
 * numeric codes used for note queries and login modes.
 */
package com.ixneren.genius.constant;

import android.os.Environment;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.manager.GeniusUserManager;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

/**
 * @Description: 应用中使用到的常量
 */
public class GeniusConstant {

    /**
     * book 实体类的key
     */
    public static final String SAVE_KEY_BOOK = "book";

    /**
     * user 实体类的key
     */
    public static final String SAVE_KEY_USER = "user";

    /**
     * 加密秘钥
     */
    public static final String SP_KEY_SECURITY_KEY = "security_key";

    /**
     * 记住登录用户名密码
     */
    public static final String SP_KEY_LAST_LOGIN_USER = "remember_password";

    /**
     * 是否记住登录信息
     */
    public static final String SP_KEY_IS_REMEMBER_USER_INFO = "sp_key_is_remember_user_info";

    /**
     * 记住上次登录条件
     */
    public static final String SP_KEY_LOGIN_MODE = "login_mode";

    /**
     * 最后登录日期
     */
    public static final String SP_KEY_LAST_LOGIN_DATE = "last_login_date";

    /**
     * 是否是第一次启动应用
     */
    public static final String SP_KEY_IS_FIRST_START_APP = "first_start_app";

    /**
     * 是否是第一次添加批注
     */
    public static final String SP_KEY_IS_FIRST_ADD_ANNOTATION = "sp_key_is_first_add_annotation";

    /**
     * 自动同步是否打开
     */
    public static final String SP_KEY_REFRESH_AUTOMATIC_SYNCHRONIZATION = "sp_key_refresh_automatic_synchronization";

    /**
     * 是否同意隐私条款
     */
    public static final String SP_KEY_IS_AGREE_PRIVACY_SOFTWARE_LICENSE = "sp_key_is_agree_privacy_software_license";

    /**
     * 点读笔SDK授权时使用的BOOK_PARAM
     */
    public static final String BOOK_PARAM = "YOUR_BOOK_PARAM";

    /**
     * 笔记本保存的名称
     */
    public static final String BOOKS_SAVE_FOLDER = "books";

    /**
     * 用户本地资源保存的文件夹,跟文件的上传下载无关
     */
    public static final String USERS_FOLDER = "users";
    /**
     * USERS_RES_FOLDER and BOOKS_RES_FOLDER hold the same text, "resources", so a path built from
     * either differs only by its parent folder.
     */
    public static final String USERS_RES_FOLDER = "resources";
    public static final String USERS_LINKRES_FOLDER = "genius_linkres";

    /**
     * 电子书资源存放文件夹
     */
    public static final String BOOKS_RES_FOLDER = "resources";

    /**
     * 文件附录保存的文件夹
     */
    public static final String BOOK_ATTACHMENTS_FOLDER = "attachments";

    /**
     * Excel 第一个sheet的标号
     */
    public static final int CATALOG_ID = 0;

    /**
     * 上级目录
     */
    public static final int CATA_TYPE_PARENT_LEVEL = 0;

    /**
     * 下属目录
     */
    public static final int CATA_TYPE_SUB_LEVEL = 1;

    /**
     * 系统版本在O以上时 应用未知来源后获取权限后跳转安装
     */
    public static final int REQUEST_CODE_ANDROID_O_INSTALL = 221;

    /**
     * 广播
     */
    public static final String ACTION_LOGIN_CHANGE = ReaderBaseApplication.getInstance().getPackageName()
            + ".login_change";

    /**
     * 广播：登录方式改变
     */
    public static final String ACTION_LOGIN_MODE_CHANGE = ReaderBaseApplication.getInstance().getPackageName()
            + ".login_mode_change";

    /**
     * 登录状态改变的 extra
     */
    public static final String EXTRA_LOGIN_CHANGE = "login_logout";

    /**
     * 笔记类型名称
     */
    public static final String FILE_NAME = "其他类型笔记等";
    public static final String IMAGE_NAME = "图片笔记等";
    public static final String VIDEO_NAME = "视频笔记等";
    public static final String AUDIO_NAME = "音频笔记等";
    public static final String LINE_NAME = "划线笔记等";
    public static final String LINK_NAME = "第三方资源笔记等";
    public static final String ANNOTATION_TITLE = "笔记标题";
    public static final String TEXT_NAME = "文本框笔记等";
    public static final String FREEBRUSH_NAME = "自由画笔等";

    /**
     * fragment传递的值
     */
    public static final String SHARE_DETAIL_FRAGMENT_PARAM = "SHARE_PARAM";

    /**
     * 个人上传的作业文件夹
     */
    public static final String FOLDER_TEACHER_HOMEWORK = "Task";

    /**
     * 个人分享的资源文件夹
     */
    public static final String FOLDER_TEACHER_SHARE_FILE = "Share";

    /**
     * 分享方式 老师之间
     */
    public static final int SHARE_TYPE_TEACHER = 1;

    /**
     * 分享方式 资源分享给班级
     */
    public static final int SHARE_TYPE_FOLDER = 2;

    /**
     * 本地资源目录
     */
    public static class LocalPath {
        /**
         * 下载后APK保存的目录
         */
        public static final String DOWNLOAD_FOLDER_NAME = "genius";

        public static final String DOWNLOAD_FILE_NAME = "genius_new.apk";

        /**
         * Every LocalPath field is computed once, the first time LocalPath is touched, and never
         * changes after that. ReaderBaseApplication.getInstance() must already return the
         * application at that moment. The folders under a user id are methods, so they follow the
         * user logged in at each call.
         */
        public static final String LOCAL_PATH = ReaderBaseApplication.getInstance().getFilesDir() + File.separator;

        /**
         * LOCAL_PATH already ends in File.separator, so appending a bare folder name gives <files
         * dir>/users with no doubled or missing separator.
         */
        public static final String LOCAL_USERS_FOLDER = LOCAL_PATH + USERS_FOLDER;

        /**
         * The user id is read from GeniusUserManager at each call rather than cached, so the
         * result changes when the current user changes; e.g. user id 42 gives <files dir>/42.
         */
        public static String getLocalUidFolder() {
            return LOCAL_PATH + GeniusUserManager.INSTANCE.getCurrentUserId();
        }

        /**
         * Books sit in one <files dir>/books folder with no user id in the path, so every user
         * gets the same location.
         */
        public static final String LOCAL_BOOKS_FOLDER = LOCAL_PATH + BOOKS_SAVE_FOLDER;

        /**
         * Builds on getLocalUidFolder to give <files dir>/<user id>/Attaches; NOTE_ATTACH_FOLDER
         * is declared later in the outer class but is a compile-time constant, so it already holds
         * its value here.
         */
        public static String getLocalAttachesFolder() {
            return getLocalUidFolder() + File.separator + NOTE_ATTACH_FOLDER;
        }

        /**
         * Resolves to <external storage>/genius/genius_new.apk once, when LocalPath is first
         * initialized, so a later change of the external storage directory is not picked up.
         */
        public static final String DOWNLOAD_UPDATE_APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DOWNLOAD_FOLDER_NAME + File.separator + DOWNLOAD_FILE_NAME;

        /**
         * The result is <files dir>/<user id>/Attaches/place.jpg, for the user logged in now.
         */
        public static String getPlacePath() {
            return getLocalAttachesFolder() + File.separator + "place.jpg";
        }
    }


    /**
     * 笔记本文件存放文件夹
     */
    public static final String NOTE_ATTACH_FOLDER = "Attaches";

    /**
     * 测试书的位置,测试完需要删除
     */
    public static final String TEST_BOOK_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "data" +
            File.separator + "files" + File.separator + "Android.pdf";

    /**
     * 笔记类型 0:无共享也非共享笔记 1:共享笔记
     */
    public static final int GENIUS_NOTE_INFO_SHAREBEAN_NO_SHARE = 0;

    /**
     * Paired with GENIUS_NOTE_INFO_SHAREBEAN_NO_SHARE (0); these are the only two share-state
     * values defined in this class.
     */
    public static final int GENIUS_NOTE_INFO_SHAREBEAN_SHARE = 1;

    /**
     * 1:分享到学校 2:我的分享(分享给别人的） 3:别人的分享(分享给我的)
     */
    public enum QueryNoteType {
        /**
         * Codes run 1 to 3 in declaration order, while ordinal() gives 0 to 2, so use getCode when
         * the stored or sent value matters.
         */
        GENIUS_NOTE_INFO_TYPE_CLOUD(1),
        GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS(2),
        GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME(3);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int code;

        QueryNoteType(int code) {
            this.code = code;
        }

        /**
         * Returns the code passed to the constructor, e.g.
         * GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME.getCode() is 3.
         */
        public int getCode() {
            return code;
        }
    }

    /**
     * 登录方式
     */
    public enum LoginMode {
        /**
         * SCHOOL maps to 2 and PRIVATE to 1, so declaration order is the reverse of code order:
         * ordinal() gives SCHOOL 0 and PRIVATE 1.
         */
        SCHOOL(2),
        PRIVATE(1);

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The initializer value 1 is always overwritten by the constructor, since both constants
         * pass their own code.
         */
        private int logCode = 1;

        LoginMode(int logCode) {
            this.logCode = logCode;
        }

        /**
         * For example LoginMode.SCHOOL.getLogCode() is 2 and LoginMode.PRIVATE.getLogCode() is 1.
         */
        public int getLogCode() {
            return logCode;
        }
    }

    //   ------------------------------------------ 笔记 ------------------------------------------------

    /**
     * 普通笔记约束条数
     */
    public static final int MAXIMUM_NUMBER_NORMAL_ANNOTATION = 56;

    /**
     * 文本笔记约束条数
     */
    public static final int MAXIMUM_NUMBER_TEXT_ANNOTATION = 200;

    // ------------------------------------- 批注 ---------------------------------------------
    /**
     * 划线批注，type为1
     */
    public static final int ANNOTATION_TYPE_LINE = 1;

    /**
     * 文本批注，type为7
     */
    public static final int ANNOTATION_TYPE_TEXT = 7;

    //--------------------------------- 直线，虚线，荧光笔、波浪线 -----------------------------------------
    /**
     * 直线
     */
    public static final int LINE_NOTE_BEELINE = 0;

    /**
     * 虚线
     */
    public static final int LINE_NOTE_DOTTEDLINE = 1;

    /**
     * 荧光
     */
    public static final int LINE_NOTE_HIGHLIGHT = 3;
    //------------------------------------------------------------------------------

    /***
     * 图片笔记
     */
    public static final int ANNOTATION_TYPE_IMAGE = 19;

    /***
     * 文件笔记
     */
    public static final int ANNOTATION_TYPE_FILE = 11;

    /***
     * 视频笔记
     */
    public static final int ANNOTATION_TYPE_VIDEO = 18;

    /***
     * 自由画笔
     */
    public static final int ANNOTATION_TYPE_FREE_BRUSH = 13;

    /***
     * 音频笔记
     */
    public static final int ANNOTATION_TYPE_AUDIO = 17;

    /***
     * notelink
     */
    public static final int ANNOTATION_TYPE_NOTELINK = 14;

    //-----------------------注释快捷操作图标index----------------------------------------

    /***
     * 文本批注
     */
    public static final int ANNOTATION_TYPE_TEXT_INDEX = 0;

    /**
     * 图片笔记
     */
    public static final int ANNOTATION_TYPE_IMAGE_INDEX = 1;

    /**
     * 视频笔记
     */
    public static final int ANNOTATION_TYPE_VIDEO_INDEX = 2;

    /**
     * 音频笔记
     */
    public static final int ANNOTATION_TYPE_AUDIO_INDEX = 3;

    /**
     * 外部链接
     */
    public static final int ANNOTATION_TYPE_NOTELINK_INDEX = 4;

    /**
     * 外部文件 Excel
     */
    public static final int ANNOTATION_TYPE_EXCEL_INDEX = 6;

    /**
     * 外部文件 Word
     */
    public static final int ANNOTATION_TYPE_WORD_INDEX = 5;

    /**
     * 外部文件 PDF
     */
    public static final int ANNOTATION_TYPE_PDF_INDEX = 8;

    /**
     * 外部文件 PPT
     */
    public static final int ANNOTATION_TYPE_PPT_INDEX = 7;

    /**
     * PC 链接（第三方应用）
     */
    public static final int ANNOTATION_TYPE_PCLINK_INDEX = 9;

    /**
     * 标注 未知类型
     */
    public static final int ANNOTATION_TYPE_UNKNOWN = -1000;

    /**
     * 标注 文件夹
     */
    public static final int ANNOTATION_TYPE_FOLDER = -1;

    /**
     * Positions match the ANNOTATION_TYPE_*_INDEX constants: text 0, image 1, video 2, audio 3,
     * link 4, Word 5, Excel 6, PPT 7, PDF 8, PC link 9; changing an entry's position without its
     * index constant makes them disagree.
     */
    public static final int[] ANNOTATION_ICON_IDS = {
            R.drawable.note_icon_text,
            R.drawable.note_icon_picture,
            R.drawable.note_icon_video,
            R.drawable.note_icon_audio,
            R.drawable.note_icon_link,
            R.drawable.note_icon_word,
            R.drawable.note_icon_excel,
            R.drawable.note_icon_ppt,
            R.drawable.note_icon_pdf,
            R.drawable.note_icon_pclink
    };

    /**
     * Unselected variants in the same ten positions as ANNOTATION_ICON_IDS, so one index picks the
     * selected or unselected icon of the same kind.
     */
    public static final int[] ANNOTATION_ICON_UNSELECT_IDS = {
            R.drawable.note_icon_text_u,
            R.drawable.note_icon_picture_u,
            R.drawable.note_icon_video_u,
            R.drawable.note_icon_audio_u,
            R.drawable.note_icon_link_u,
            R.drawable.note_icon_word_u,
            R.drawable.note_icon_excel_u,
            R.drawable.note_icon_ppt_u,
            R.drawable.note_icon_pdf_u,
            R.drawable.note_icon_pclink_u
    };

    /**
     * 划线标签添加状态
     */
    public static final int LINE_LABEL_NORMAL_STATUS = 0;  //正常状态
    public static final int LINE_LABEL_ADD_LABEL_STATUS = 1; //添加标签状态

    /**
     * label对象
     */
    public static final int NOTE_LABEL_INIT_COUNT = 3; //初始化3个
    /**
     * The label kinds are 1 to 3; NOTE_LABEL_INIT_COUNT above is a count, not one of these kinds,
     * even though it is also 3.
     */
    public static final int LABEL_TYPE_SERVER = 1;
    public static final int LABEL_TYPE_CUSTOM = 2;
    public static final int LABEL_TYPE_ADD = 3;

    /**
     * Only a file-name suffix, not a full path; a prefix has to be put in front of it to form a
     * name ending in _output_image.jpg.
     */
    public static final String CAMERA_PATH = "_output_image.jpg";
    public static final String NOTEVIEW_INDEX = "noteview_index";   //跳转
    public static final String PDFVIEW_PAGECOUNT = "pdfview_pageconut";   //跳转
    public static final int BATCH_UPLOAD_BEGIN = 6; //上传文件
    public static final String PDFVIEW_PARAMS = "pdfview_params";   //跳转
    public static final String JSON_CONTENT_VALID = "valid"; //删除 为0时删除数据
    /**
     * The JSON_CONTENT_COORD_* strings are the field names of a coordinate object: x, y, w, h,
     * color and width, with line marking a line annotation.
     */
    public static final String JSON_CONTENT_COORD = "coord"; //坐标
    public static final String JSON_CONTENT_COORD_LINE = "line"; //划线标注
    public static final String JSON_CONTENT_COORD_X = "x";
    public static final String JSON_CONTENT_COORD_W = "w";
    public static final String JSON_CONTENT_COORD_H = "h";
    public static final String JSON_CONTENT_COORD_Y = "y";
    public static final String JSON_CONTENT_COORD_COLOR = "color";
    public static final String JSON_CONTENT_COORD_WIDTH = "width";
    public static final String JSON_CONTENT_ANNOTATION_ID = "annotation_id";

    /***文件夹id*/
    public static final String JSON_CONTANT_FOLDER_ID = "folder_id";
    public static final String JSON_CONTANT_USER_ID = "user_id";
    public static final String JSON_CONTANT_SHARE_ID = "share_id";
    public static final String JSON_CONTANT_SHARE_IDS = "share_ids";
    public static final String JSON_CONTANT_IMAGE_URL = "image_url";
    /**
     * ISUPLOADED (2) continues the upload states UNUPLOAD (0) and UPLOADING (1) declared further
     * down.
     */
    public static final int ISUPLOADED = 2; //已上传
    public static final String IDENTIFY_TYPE_STUDENT_NAME = "student";
    public static final String IDENTIFY_TYPE_TEACHER_NAME = "teacher";
    /**
     * Identity codes are two-character strings with a leading zero, so compare them with equals
     * against "01" or "02", not as numbers.
     */
    public static final String IDENTIFY_TYPE_STUDENT = "01"; //学生
    public static final String IDENTIFY_TYPE_TEACHER = "02"; //老师
    public static final String JSON_CONSTANT_TAG_ID = "tag_id";
    public static final String JSON_CONSTANT_TAG_NAME = "tag_name";
    public static final String JSON_CONSTANT_EXPIRE_DATE = "expire_date";
    public static final String JSON_CONSTANT_USE_COUNT = "use_count";
    public static final String JSON_CONSTANT_DATA = "data";
    public static final String JSON_CONSTANT_URL = "url";
    public static final String JSON_CONSTANT_CODE = "code";
    public static final String JSON_CONSTANT_CLASS_ID = "class_id";
    public static final String JSON_CONSTANT_ID = "id";
    public static final String JSON_CONSTANT_NAME = "name";
    /**
     * JSON_CONSTANT_FOLDER_ID and JSON_CONTANT_FOLDER_ID above both equal "folder_id", so either
     * spelling addresses the same JSON key.
     */
    public static final String JSON_CONSTANT_FOLDER_ID = "folder_id";
    /**
     * Image-choice modes are the strings "1" and "2", not ints.
     */
    public static final String CHOOSE_IMG_MODE_FROM_PHOTO = "1";
    public static final String CHOOSE_IMG_MODE_TAKE_PHOTO = "2";
    public static final String GENIUS_DEVICE_INFO_TYPE_ANDROID = "2";
    /**
     * 60 × 1000 ms, i.e. sixty times TIME_ONE_SECOND declared further down.
     */
    public static final long TIME_ONE_MINUTE_MILLIS = 60000L;
    /**
     * The request codes in this class differ from one another (3, 17 to 20, 221), so one result
     * callback can tell them apart by code alone.
     */
    public static final int PERMISSION_REQUESTCODE = 3;

    /****笔记操作类别*******/
    public static final int REFRESH_TYPE_ADD = 0;
    /**
     * Operation kinds are 0 add, 1 update and 2 delete.
     */
    public static final int REFRESH_TYPE_UPDATE = 1;
    public static final int REFRESH_TYPE_DELETE = 2;

    /*****编辑类别******/
    public static final int LINE_NOTE_WAVELINE = 2;
    public static final int NUMBER_FOUR = 4;
    public static final int ANNOTATION_PS = 30;

    /**
     * Names for the literals 0 to 4 (NUMBER_FOUR is declared above); CONTENT_START_POS is zero as
     * a string.
     */
    public static final int NUMBER_ONE = 1;
    public static final int NUMBER_TWO = 2;
    public static final int NUMBER_THREE = 3;
    public static final int NUMBER_ZERO = 0;
    public static final String CONTENT_START_POS = "0";

    public static final String ISVALID = "1";
    public static final String EMPTY_STRING_INFO = "";

    /****view类型*****/
    public static final String LINK = "link";
    public static final String PDF = "pdf";
    public static final String PPT = "ppt";

    /****上传状态*****/
    public static final int UNUPLOAD = 0;
    /**
     * UPLOADING, AUDIO_RECORDING and STATUS_RECORDING are all 1, so the value alone does not say
     * which group it came from.
     */
    public static final int UPLOADING = 1;
    public static final int AUDIO_RECORDING = 1;

    /**
     * 图片宽度
     */
    public static final int ANNOTATION_RESOURCE_STANDARD = 300;

    /**
     * 文件类型
     */
    public static final String WORD = "word";
    public static final String EXCEL = "excel";

    public static final String KEY_JSON_DATA = "json_data";//请求返回
    public static final String KEY_UPDATE_VERSION_NAME = "version_name";
    public static final String KEY_UPDATE_CONTENT = "content";
    public static final String KEY_UPDATE_URL = "apk_url";
    public static final String KEY_UPDATE_FORCE = "force";
    public static final String KEY_IGNORE_DATE = "ignore_date";
    public static final String SHARED_PREFERENCE_UPDATE = "update_sp";
    public static final String SP_KEY_LINE_TYPE_INDEX = "sp_key_line_type_index";
    public static final String SP_KEY_LINE_COLOR_INDEX = "sp_key_line_color_index";
    public static final String SP_NAME = "genius_sp";

    /********************划线，label分割线，/*******************************/

    /**
     * label画线
     */
    public static final int GENIUS_NOTE_STRAIGHT_LINE_POSITION = 5;
    /**
     * Positions 5 to 8 follow the style order of LINE_NOTE_* (straight 0, dotted 1, wavy 2,
     * highlight 3) shifted by 5, e.g. LINE_NOTE_HIGHLIGHT 3 maps to position 8.
     */
    public static final int GENIUS_NOTE_DOTTED_LINE_POSITION = 6;
    public static final int GENIUS_NOTE_WAVY_LINE_POSITION = 7;
    public static final int GENIUS_NOTE_HIGHT_LINE_POSITION = 8;
    /**
     * Five colors at indices 0 to 4, resolved through ConstantUtil.getColor once when
     * GeniusConstant is initialized and fixed after that.
     */
    public static final int[] ANNOTATION_LINE_COLOR_TYPE = {
            ConstantUtil.getColor(R.color.color_red),
            ConstantUtil.getColor(R.color.color_yellow),
            ConstantUtil.getColor(R.color.color_green),
            ConstantUtil.getColor(R.color.color_blue),
            ConstantUtil.getColor(R.color.color_purple),
    };

    public static final String SP_KEY_LINE_NOTE_TYPE = "sp_key_line_note_type";
    /**
     * Not final: the array reference and its entries can be changed at runtime, and every reader
     * shares the same instance; the entries run from largest (20) to smallest (5).
     */
    public static float[] lineSize = {20, 15, 10, 5};
    /**
     * ANNOTATION_FULLLINE through ANNOTATION_HIGHTLIGHTLINE name the four line styles in the same
     * order as LINE_NOTE_*; the strings after them name the other note kinds.
     */
    public static final String ANNOTATION_FULLLINE = "FullLine";
    public static final String ANNOTATION_DOTTEDLINE = "DottedLine";
    public static final String ANNOTATION_WAVYLINE = "WavyLine";
    public static final String ANNOTATION_HIGHTLIGHTLINE = "HighlightLine";
    public static final String ANNOTATION_NOTELINE = "NoteLine";
    public static final String ANNOTATION_NOTETEXTBOX = "NoteTextBox";
    public static final String ANNOTATION_NOTEVIDEO = "NoteVideo";
    public static final String ANNOTATION_NOTEIMAGE = "NoteImage";
    public static final String ANNOTATION_NOTEAUDIO = "NoteAudio";
    public static final String ANNOTATION_FILE = "NoteFile";
    public static final String ANNOTATION_FREEBRUSH = "NoteFreedom";
    public static final String ANNOTATION_NOTELINK = "NoteLink";
    public static final String SP_KEY_LINE_NOTE_COLOR_TYPE = "sp_key_line_note_color_type";


    /**
     * 更改头像成功
     */
    public static final String AVATAR_MODIFIED_SUCCESSFULLY = "avatar_modified_successfully";

    /**
     * geniusmediaplayer  播放interval
     */
    public static final int AUDIO_PLAYER_PROGRESS_BEGIN = 0; //进度条
    public static final long AUDIO_TIME_INITIAL_VALUE = 0L;
    public static final String AUDIO_PLAYER_TIME_BEGIN = "00:00"; //开始时间
    public static final long AUDIO_PLAYER_REFRESH_TIME_DELAY = 10;
    /**
     * Audio suffixes differ: .aac and .mp3 here, while FILE_FORMAT_AUDIO is .amr.
     */
    public static final String SUFFIX_AAC = ".aac";
    public static final String SUFFIX_MP3 = ".mp3";
    public static final String FILE_FORMAT_AUDIO = ".amr";
    public static final String FILE_FORMAT_MP4 = ".mp4";
    public static final String FILE_FORMAT_PICTURE = ".jpg";
    /**
     * Media request codes run 17 to 20: local image, camera image, local video and, below, camera
     * video.
     */
    public static final int IMAGE_LOCAL_REQUEST_CODE = 17;
    public static final int IMAGE_CAMERA_REQUEST_CODE = 18;
    public static final int VIDEO_LOCAL_REQUEST_CODE = 19;
    /**
     * Recording states are 0 normal, 1 recording and 2 paused.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int AUDIO_RECORDING_TIME_INCREMENTAL_VALUE = 1; //录音时间增长值
    public static final long TIME_ONE_SECOND = 1000;
    public static final int VIDEO_CAMERA_REQUEST_CODE = 20;

    /**
     * Handler.
     */
    public static final int MSG_CLOUD_NOTE_IMPORT_LOCAL_BEGIN = 7;
    /**
     * Import messages are 7 begin, 8 success and 9 failure, right after BATCH_UPLOAD_BEGIN (6).
     */
    public static final int MSG_CLOUD_NOTE_IMPORT_LOCAL_SUCCESS = 8;
    public static final int MSG_CLOUD_NOTE_IMPORT_LOCAL_FAILED = 9;

    /**
     * AdvancedFilterPopupWindow position
     */
    public static final int ADVANCED_FILTER_POPWINDOW_DATE_BEGIN = 1;
    /**
     * Begin is 1 and end is 2; neither uses 0.
     */
    public static final int ADVANCED_FILTER_POPWINDOW_DATE_END = 2;

}
