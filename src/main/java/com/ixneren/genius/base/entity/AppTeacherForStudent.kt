package com.ixneren.genius.base.entity

/**
 * 应用中 老师记录(学生端)
 *
 * @param teacher_uid         老师id
 * @param teacher_name        老师姓名
 * @param teacher_login_name  老师登录名
 * @param teaching_subject_list 老师任教学科列表({@link AppTeachingSubject})
 **/
class AppTeacherForStudent(val teacher_uid: String,
                           val teacher_name: String,
                           val teacher_login_name: String,
                           val teaching_subject_list: ArrayList<AppTeachingSubject>
)
