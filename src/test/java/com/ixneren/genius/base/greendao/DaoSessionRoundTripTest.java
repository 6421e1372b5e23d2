/*
 * Opens a database through GeniusOpenHelper before each test and a DaoSession over it. The tests
 * write entities with nested beans, clear the session cache, and read them back to compare fields.
 * Two tests also pass users to GeniusUserManager.INSTANCE, a singleton shared by every test, so
 * tearDown clears its current user before closing the database. Another test checks that
 * refreshAvatar sends exactly one data-binding change for the avatar.
 */
package com.ixneren.genius.base.greendao;

import android.databinding.Observable;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.genius.base.BR;
import com.ixneren.genius.base.db.helper.GeniusOpenHelper;
import com.ixneren.genius.base.entity.AppTeacherForStudent;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.manager.GeniusUserManager;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Entities written through a DaoSession on a database opened by GeniusOpenHelper come back whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoSessionRoundTripTest {

    /**
     * Opened in setUp and closed in tearDown, once for each test.
     */
    private Database db;
    private DaoSession session;

    @Before
    public void setUp() {
        db = new GeniusOpenHelper(RuntimeEnvironment.getApplication(), "round_trip.db", DaoMaster.SCHEMA_VERSION).getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void tearDown() {
        // Clearing the singleton's user keeps one test's current user from leaking into the next.
        GeniusUserManager.INSTANCE.clearUser();
        db.close();
    }

    @Test
    public void bookItemKeepsCatalogueResourcesAndExtras() {
        GeniusBookItem book = new GeniusBookItem();
        book.setBook_id("b1");
        book.setBook_full_name("语文 七年级上册");
        book.setAuthor("人民教育出版社");
        book.setCurrent(true);
        book.setBody_start_page(5);
        book.setDecodedPath("/books/b1/b1.pdfca");
        // Extra is an inner class, so it has to be created through a GeniusBookItem instance.
        GeniusBookItem.Extra extra = book.new Extra();
        extra.type = GeniusBookItem.Extra.TYPE_EXERCISE;
        extra.url = "http://127.0.0.1/exercise";
        book.setExtras(new ArrayList<>(Collections.singletonList(extra)));

        GeniusBookItem.ContentsBean.SubItemBean.AttachmentsBean attachment = new GeniusBookItem.ContentsBean.SubItemBean.AttachmentsBean();
        attachment.setFile_name("poem.mp3");
        GeniusBookItem.ContentsBean.SubItemBean section = new GeniusBookItem.ContentsBean.SubItemBean();
        section.setName("1 春");
        section.setStart_page(6);
        section.setEnd_page(9);
        section.setAttachments(Collections.singletonList(attachment));
        GeniusBookItem.ContentsBean chapter = new GeniusBookItem.ContentsBean();
        chapter.setName("第一单元");
        chapter.setStart_page(5);
        chapter.setEnd_page(30);
        chapter.setSub_item(Collections.singletonList(section));
        book.setContents(new ArrayList<>(Collections.singletonList(chapter)));

        GeniusBookItem.ResourcesBean.PagesBean.RegionsBean region = new GeniusBookItem.ResourcesBean.PagesBean.RegionsBean();
        region.setPosition_x(120);
        region.setPosition_y(340);
        region.setFile_name("p6.mp3");
        GeniusBookItem.ResourcesBean.PagesBean page = new GeniusBookItem.ResourcesBean.PagesBean();
        page.setPage_no(6);
        page.setRegions(Collections.singletonList(region));
        GeniusBookItem.ResourcesBean resources = new GeniusBookItem.ResourcesBean();
        resources.setCount(1);
        resources.setPages(Collections.singletonList(page));
        book.setResources(resources);

        // Writes inside a transaction and replaces any row with the same key.
        session.getGeniusBookItemDao().insertOrReplaceInTx(book);
        // Without clear, the queries could return the same cached object, and the round trip would
        // prove nothing.
        session.clear();

        // Queried the way the shelf and the book search do.
        List<GeniusBookItem> byId = session.getGeniusBookItemDao().queryBuilder()
                .where(GeniusBookItemDao.Properties.Book_id.in(Arrays.asList("b1", "b2"))).list();
        // The book name does not contain the first pattern but the author matches the second, so
        // one hit shows that the two conditions are joined with OR.
        List<GeniusBookItem> byAuthor = session.getGeniusBookItemDao().queryBuilder()
                .whereOr(GeniusBookItemDao.Properties.Book_full_name.like("%数学%"), GeniusBookItemDao.Properties.Author.like("%教育%")).build().list();
        assertEquals(1, byId.size());
        assertEquals(1, byAuthor.size());

        GeniusBookItem loaded = byId.get(0);
        assertTrue(loaded.getCurrent());
        assertEquals(5, loaded.getBody_start_page());
        assertEquals("/books/b1/b1.pdfca", loaded.getDecodedPath());
        // The extra's type reads back as a string, and the test expects "2" for TYPE_EXERCISE.
        assertEquals("2", loaded.getExtras().get(0).type);
        GeniusBookItem.ContentsBean.SubItemBean loadedSection = loaded.getContents().get(0).getSub_item().get(0);
        assertEquals(6, loadedSection.getStart_page());
        assertEquals("poem.mp3", loadedSection.getAttachments().get(0).getFile_name());
        GeniusBookItem.ResourcesBean.PagesBean.RegionsBean loadedRegion = loaded.getResources().getPages().get(0).getRegions().get(0);
        assertEquals(340, loadedRegion.getPosition_y());
        assertEquals("p6.mp3", loadedRegion.getFile_name());
    }

    @Test
    public void userKeepsNestedClassesAndManagerReadsThem() throws Exception {
        // This one subject object is used both by the student's class teacher and by the teacher
        // user below.
        GeniusUser.Clazz.Teacher.TeachingSubject chinese = subject("01", "语文");
        GeniusUser.Clazz.Teacher teacher = new GeniusUser.Clazz.Teacher();
        teacher.setUser_id("t1");
        teacher.setUser_name("王老师");
        teacher.setLogin_name("wang");
        // The subject the lookup searches for is placed second, so finding it requires scanning
        // the list rather than taking its first entry.
        teacher.setTeaching_subject_list(Arrays.asList(subject("02", "数学"), chinese));
        GeniusUser.Clazz clazz = new GeniusUser.Clazz();
        clazz.setClass_id("c7");
        clazz.setClass_name("七年级(1)班");
        clazz.setSchool_id("s1");
        clazz.setTeachers(Collections.singletonList(teacher));
        GeniusUser student = new GeniusUser();
        student.setUser_id("u1");
        student.setUser_type_code("01");
        student.setClazz(clazz);

        GeniusUser.TeachingGrade.ClazzListBean taught = new GeniusUser.TeachingGrade.ClazzListBean();
        taught.setClass_id("c8");
        taught.setClass_name("八年级(2)班");
        taught.setGrade_id("g8");
        GeniusUser.TeachingGrade grade = new GeniusUser.TeachingGrade();
        grade.setGrade_id("g8");
        grade.setClazz_list(Collections.singletonList(taught));
        GeniusUser.School school = new GeniusUser.School();
        school.setSchool_id("s2");
        GeniusUser teacherUser = new GeniusUser();
        teacherUser.setUser_id("t2");
        teacherUser.setUser_type_code("02");
        teacherUser.setSchool(school);
        teacherUser.setTeaching_grade_list(Collections.singletonList(grade));
        teacherUser.setTeaching_subject_list(Collections.singletonList(chinese));

        // Both users are keyed by user_id; insertOrReplace overwrites any earlier row with the
        // same id.
        session.getGeniusUserDao().insertOrReplace(student);
        session.getGeniusUserDao().insertOrReplace(teacherUser);
        session.clear();

        // The saved user is restored from the activity's state as a Serializable.
        GeniusUser loadedStudent = copyBySerialization(session.getGeniusUserDao().load("u1"));
        // Serializing the loaded user only succeeds if GeniusUser and every nested bean are
        // Serializable; otherwise writeObject throws NotSerializableException.
        GeniusUserManager.INSTANCE.setCurrentUser(loadedStudent);
        assertEquals("s1", GeniusUserManager.INSTANCE.getSchoolId());
        assertEquals("c7", GeniusUserManager.INSTANCE.getStudentClazzId());
        // Returns the class teachers who teach a subject with this short name, converted to
        // AppTeacherForStudent; exactly one teacher matches.
        List<AppTeacherForStudent> chineseTeachers = GeniusUserManager.INSTANCE.getTeachersByBookSubject("语文");
        assertEquals(1, chineseTeachers.size());
        assertEquals("wang", chineseTeachers.get(0).getTeacher_login_name());

        // The teacher's school comes from its School bean, its classes from the class lists of its
        // teaching grades, and its subjects from its own subject list.
        GeniusUserManager.INSTANCE.setCurrentUser(session.getGeniusUserDao().load("t2"));
        assertEquals("s2", GeniusUserManager.INSTANCE.getSchoolId());
        assertEquals("c8", GeniusUserManager.INSTANCE.getAppTeachingClasses().get(0).getClass_id());
        assertEquals("语文", GeniusUserManager.INSTANCE.getAppTeachingSubjects().get(0).getSubject_short_name());
    }

    @Test
    public void refreshedAvatarIsNotifiedToBinding() {
        GeniusUser user = new GeniusUser();
        user.setUser_id("u1");
        final List<Integer> changed = new ArrayList<>();
        // Records every property id the user reports, so extra or missing notifications would show
        // up in the list.
        user.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        GeniusUserManager.INSTANCE.setCurrentUser(user);

        GeniusUserManager.INSTANCE.refreshAvatar("http://127.0.0.1/avatar.jpg");

        // Exactly one notification, for BR.avatar, is expected, and the new value must already be
        // stored on the same user object.
        assertEquals(Collections.singletonList(BR.avatar), changed);
        assertEquals("http://127.0.0.1/avatar.jpg", user.getAvatar());
    }

    @Test
    public void noteKeepsItsPointsAndRects() {
        GeniusNoteInfo note = new GeniusNoteInfo();
        note.setBookId("b1");
        note.setType(1);
        // Two rectangles, so the read-back can check that list order is kept.
        note.setSelectAreas(Arrays.asList(new RectF(10, 20, 110, 40), new RectF(10, 45, 60, 65)));
        note.setPoint(new PointF(3.5f, 4f));
        note.setRectF(new RectF(1, 2, 3, 4));
        note.setLabelIds(Arrays.asList("7", "9"));
        note.setGeniusFreeBrushInfos(Collections.singletonList(
                new GeniusFreeBrushInfo(10, 0xffff0000, new ArrayList<>(Arrays.asList(new PointF(1, 1), new PointF(2, 5))))));
        // insert returns the generated row id, which is used as the key for load.
        long id = session.getGeniusNoteInfoDao().insert(note);
        session.clear();

        GeniusNoteInfo loaded = session.getGeniusNoteInfoDao().load(id);
        // Reads the second rectangle to show that both were stored and their order kept.
        assertEquals(new RectF(10, 45, 60, 65), loaded.getSelectAreas().get(1));
        assertEquals(new PointF(3.5f, 4f), loaded.getPoint());
        assertEquals(new RectF(1, 2, 3, 4), loaded.getRectF());
        assertEquals(Arrays.asList("7", "9"), loaded.getLabelIds());
        GeniusFreeBrushInfo stroke = loaded.getGeniusFreeBrushInfos().get(0);
        assertEquals(0xffff0000, stroke.getMStrokeColor());
        // The second point of the stroke shows the point list was kept in order.
        assertEquals(new PointF(2, 5), stroke.getPointFS().get(1));
    }

    private static GeniusUser.Clazz.Teacher.TeachingSubject subject(String code, String shorthand) {
        GeniusUser.Clazz.Teacher.TeachingSubject subject = new GeniusUser.Clazz.Teacher.TeachingSubject();
        subject.setSubject_code(code);
        subject.setShorthand(shorthand);
        return subject;
    }

    /**
     * A Java serialization round trip returns a deep copy that shares no objects with the
     * session's cached entity.
     */
    private static GeniusUser copyBySerialization(GeniusUser user) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(user);
        return (GeniusUser) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
