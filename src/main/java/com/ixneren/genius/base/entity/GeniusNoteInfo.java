/*
 * Holds one note record as plain mutable fields: the book and page it belongs to, its local and
 * server ids, its type code, text, stroke style, marked areas, labels, classes, folder and sharing
 * state. Nothing here validates or derives values. Each setter stores exactly what it is given,
 * and the full constructor does the same for most fields at once. Lists, RectF and PointF values
 * are kept by reference, so a caller that changes them after passing them in, or after reading
 * them out, changes this object too. clone makes a shallow copy that shares those same references.
 */
package com.ixneren.genius.base.entity;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class GeniusNoteInfo implements Cloneable{
    private String bookId;//当前数据属于那一本书
    /**
     * Boxed Long, so it is null after the no-arg constructor until assigned; unboxing it into a
     * long while null throws NullPointerException.
     */
    private Long annotationId;//本地数据库中这一份数据的id
    /**
     * Also boxed and null by default, and independent of annotationId: a record may carry one id,
     * both or neither.
     */
    private Long serverNoteId;//服务器数据库中这一份数据的id
    private int type;
    private String postil;
    private String resPath;
    private int pageIndex;
    private String content;
    private int lineWidth;
    private int lineColor;
    private String coverPath;
    /**
     * Like every list field here except share_ids, this starts null and stays null until a setter
     * or the full constructor supplies a list, so readers must check before iterating.
     */
    private List<String> labelIds;
    private List<String> labelNames;
    private int lineType;
    /**
     * selectAreas and displayAreas are separate lists that nothing here keeps in step; the getters
     * return the stored lists themselves, not copies.
     */
    private List<RectF> selectAreas;
    private List<RectF> displayAreas;
    /**
     * userCode, userName, isFolderOpen and classID are public and can be written directly. The
     * full constructor never sets them, nor isInFolder, share_ids or share_id, so those keep their
     * defaults (null, false, the empty list, 0) unless assigned afterwards. userName, share_ids
     * and share_id have no accessors.
     */
    public String userCode;
    public String userName;
    public boolean isFolderOpen;
    private boolean isInFolder;

    /**
     * The only list field created up front, so it is not null unless reassigned from outside; it
     * is stored separately from the single share_id value.
     */
    public  List<Long> share_ids = new ArrayList<>();
    public  long share_id;
    private List<GeniusFreeBrushInfo> geniusFreeBrushInfos;
    private String htmlUrl;
    private String title;
    /**
     * date and expireTime are plain longs stored as given and default to 0; no unit or clock is
     * applied here.
     */
    private long date;
    private boolean isCloudNote;
    private boolean isShare;
    private long expireTime;
    private List<String> classIds;
    private List<String> classNames;
    private String teacher_code;

    private String folder_id;
    // 笔记夹名称
    private String folderName;
    /**
     * isFolder describes this record itself, while isInFolder above is a separate flag; this class
     * does not tie either one to folder_id or folderName.
     */
    private boolean isFolder;
    private int catalog_id;//笔记本类型
    private String file_type;

    /**
     * point and rectF are mutable Android geometry objects kept by reference, so later edits
     * through any holder show here.
     */
    private PointF point;
    /**
     * totalMember and currentMember are stored independently; nothing checks that currentMember
     * stays within totalMember.
     */
    private int totalMember;
    private int currentMember;

    private String resourcePath;
    private RectF rectF;
    public String classID;
    private String extra1;

    /**
     * Reads the same public field that outside code may also assign directly.
     */
    public boolean isFolderOpen() {
        return isFolderOpen;
    }

    public void setFolderOpen(boolean folderOpen) {
        isFolderOpen = folderOpen;
    }
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Long getAnnotationId() {
        return annotationId;
    }

    public void setAnnotationId(Long annotationId) {
        this.annotationId = annotationId;
    }

    public Long getServerNoteId() {
        return serverNoteId;
    }

    public void setServerNoteId(Long serverNoteId) {
        this.serverNoteId = serverNoteId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPostil() {
        return postil;
    }

    public void setPostil(String postil) {
        this.postil = postil;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public List<RectF> getSelectAreas() {
        return selectAreas;
    }

    public void setSelectAreas(List<RectF> selectAreas) {
        this.selectAreas = selectAreas;
    }

    public List<RectF> getDisplayAreas() {
        return displayAreas;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String user_code) {
        this.userCode = user_code;
    }

    public void setDisplayAreas(List<RectF> displayAreas) {
        this.displayAreas = displayAreas;
    }

    public List<GeniusFreeBrushInfo> getGeniusFreeBrushInfos() {
        return geniusFreeBrushInfos;
    }

    public void setGeniusFreeBrushInfos(List<GeniusFreeBrushInfo> geniusFreeBrushInfos) {
        this.geniusFreeBrushInfos = geniusFreeBrushInfos;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean getIsCloudNote() {
        return isCloudNote;
    }

    public void setIsCloudNote(boolean isCloudNs) {
        this.isCloudNote = isCloudNs;
    }

    /**
     * getIsShare/setIsShare and the isShare/setShare pair further down read and write the same
     * isShare field, so either pair gives the same result.
     */
    public boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public List<String> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<String> classIds) {
        this.classIds = classIds;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public void setClassNames(List<String> classNames) {
        this.classNames = classNames;
    }

    public String getTeacher_code() {
        return teacher_code;
    }

    public void setTeacher_code(String teacher_code) {
        this.teacher_code = teacher_code;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public int getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(int catalog_id) {
        this.catalog_id = catalog_id;
    }

    public PointF getPoint() {
        return point;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public int getCurrentMember() {
        return currentMember;
    }

    public void setCurrentMember(int currentMember) {
        this.currentMember = currentMember;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    /**
     * Leaves every field at its Java default: object and list fields null except share_ids,
     * numbers 0, flags false.
     */
    public GeniusNoteInfo() {
    }

    /**
     * Assigns each argument straight to its field, without copying or checks. Several neighbouring
     * parameters share a type: lineWidth and lineColor are ints, htmlUrl, title and file_type are
     * Strings, and classIds and classNames are lists. A swapped argument therefore still compiles
     * and silently lands in the wrong field. The isCloudNs argument fills isCloudNote.
     */
    public GeniusNoteInfo(String bookId, Long annotationId, Long serverNoteId, int type, String postil, String resPath,
                          int pageIndex, String content, int lineWidth, int lineColor, String coverPath, List<String> labelIds,
                          List<String>labelNames, int lineType, List<RectF> selectAreas, List<RectF> displayAreas,
                          List<GeniusFreeBrushInfo> geniusFreeBrushInfos, String htmlUrl, String title, String file_type, long date,
                          boolean isCloudNs, boolean isShare, long expireTime, List<String> classIds, List<String> classNames,
                          String teacher_code, String folder_id, String folderName, boolean isFolder, int catalog_id ,PointF point,
                          int totalMember, int currentMember, String resourcePath, RectF rectF, String extra1) {
        this.bookId = bookId;
        this.annotationId = annotationId;
        this.serverNoteId = serverNoteId;
        this.type = type;
        this.postil = postil;
        this.resPath = resPath;
        this.pageIndex = pageIndex;
        this.content = content;
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
        this.coverPath = coverPath;
        this.labelIds = labelIds;
        this.labelNames = labelNames;
        this.lineType = lineType;
        this.selectAreas = selectAreas;
        this.displayAreas = displayAreas;
        this.geniusFreeBrushInfos = geniusFreeBrushInfos;
        this.htmlUrl = htmlUrl;
        this.title = title;
        this.file_type = file_type;
        this.date = date;
        this.isCloudNote = isCloudNs;
        this.isShare = isShare;
        this.expireTime = expireTime;
        this.classIds = classIds;
        this.classNames = classNames;
        this.teacher_code = teacher_code;
        this.folder_id = folder_id;
        this.folderName = folderName;
        this.isFolder = isFolder;
        this.catalog_id = catalog_id;
        this.point = point;
        this.totalMember = totalMember;
        this.currentMember = currentMember;
        this.resourcePath = resourcePath;
        this.rectF = rectF;
        this.extra1 = extra1;
    }

    public  String getClassID(){
        return classID;
    }
    public void setClassID(String classID){
        this.classID =classID;
    }

    public  List<String> getLabelNames(){
        return labelNames;
    }
    public void setLabelNames( List<String> labelNames){
        this.labelNames = labelNames;
    }

    /**
     * Second accessor pair for isShare; see getIsShare.
     */
    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isInFolder() {
        return isInFolder;
    }

    public void setInFolder(boolean inFolder) {
        isInFolder = inFolder;
    }

    /**
     * Builds a debug string by concatenation, so null fields print as "null" and lists print
     * through their own toString; file_type, classID and extra1 are not included.
     */
    @Override
    public String toString() {
        return "GeniusNoteInfo{" +
                "bookId='" + bookId + '\'' +
                ", annotationId=" + annotationId +
                ", serverNoteId=" + serverNoteId +
                ", type=" + type +
                ", postil='" + postil + '\'' +
                ", resPath='" + resPath + '\'' +
                ", pageIndex=" + pageIndex +
                ", content='" + content + '\'' +
                ", lineWidth=" + lineWidth +
                ", lineColor=" + lineColor +
                ", coverPath='" + coverPath + '\'' +
                ", labelIds=" + labelIds +
                ", labelNames=" + labelNames +
                ", lineType=" + lineType +
                ", selectAreas=" + selectAreas +
                ", displayAreas=" + displayAreas +
                ", isFolderOpen=" + isFolderOpen +
                ", userCode='" + userCode + '\'' +
                ", userName='" + userName + '\'' +
                ", isInFolder=" + isInFolder +
                ", share_ids=" + share_ids +
                ", share_id=" + share_id +
                ", geniusFreeBrushInfos=" + geniusFreeBrushInfos +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", title='" + title + '\'' +
                ", date=" + date +
                ", isCloudNote=" + isCloudNote +
                ", isShare=" + isShare +
                ", expireTime=" + expireTime +
                ", classIds=" + classIds +
                ", classNames=" + classNames +
                ", teacher_code='" + teacher_code + '\'' +
                ", folder_id='" + folder_id + '\'' +
                ", folderName='" + folderName + '\'' +
                ", isFolder=" + isFolder +
                ", catalog_id=" + catalog_id +
                ", point=" + point +
                ", totalMember=" + totalMember +
                ", currentMember=" + currentMember +
                ", resourcePath='" + resourcePath + '\'' +
                ", rectF=" + rectF +
                '}';
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    /**
     * Object.clone copies each field value, giving a new GeniusNoteInfo whose lists, RectF, PointF
     * and share_ids are the very same objects as the original's, so a change to one of them
     * through either copy shows in both. Because the class implements Cloneable, super.clone does
     * not throw here, but callers must still handle the declared exception.
     */
    @Override
    public Object clone()  throws CloneNotSupportedException{
        return super.clone();
    }
    /**
     * extra1 is set only here or by the full constructor, and toString leaves it out.
     */
    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }
}
