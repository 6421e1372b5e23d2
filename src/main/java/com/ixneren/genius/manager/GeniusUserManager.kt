/*
 * Holds the signed-in user, token, client id and a string config map as process-wide state, and
 * builds role-specific views from the stored GeniusUser. A user is stored by setCurrentUser or
 * setCurrentData and removed by clearUser, and every getter reads that one field, so results
 * change after either call. Role checks compare user_type_code with "01" and "02". Student lookups
 * go through the user's clazz, teacher lookups through teaching_grade_list and
 * teaching_subject_list, and the App methods copy those entries into new app entity objects.
 * String getters return "" when there is no user or the field is null.
 */
package com.ixneren.genius.manager

import com.ixneren.genius.base.BR
import com.ixneren.genius.base.entity.AppTeacherForStudent
import com.ixneren.genius.base.entity.AppTeachingClass
import com.ixneren.genius.base.entity.AppTeachingSubject
import com.ixneren.genius.base.entity.GeniusUser

import java.io.Serializable

object GeniusUserManager {
    var token: String = ""
    var userClientId: String = ""
    private var currentUser: GeniusUser? = null
    private val ConfigMap: HashMap<String, String> = HashMap()

    fun setCurrentUser(user: GeniusUser) {
        this.currentUser = user;
    }

    fun clearUser() {
        this.currentUser = null;
    }

    /**
     * Stores the value only when it is a GeniusUser; any other value, including null, leaves the
     * current user unchanged and returns false.
     */
    fun <T> setCurrentData(data: T): Boolean {
        if (data is GeniusUser) {
            setCurrentUser(data)
            return true
        }
        return false
    }

    fun getCurrentSerializable(): Serializable? {
        return this.currentUser as Serializable?
    }

    fun getCurrentData(): Any? {
        return this.currentUser
    }

    /*判断是否学生*/
    fun isStudent(): Boolean {
        return currentUser?.user_type_code == "01"
    }
    /*判断是否老师*/
    fun isTeacher(): Boolean {
        return currentUser?.user_type_code == "02"
    }

    fun hasUser(): Boolean {
        return currentUser != null
    }

    /*学生所属班级*/
    private fun getClazzStudentBelong(): GeniusUser.Clazz? {
        return currentUser?.clazz
    }

    fun getStudentClazzId(): String {
        return getClazzStudentBelong()?.class_id?:""
    }

    fun getStudentClazzName(): String {
        return getClazzStudentBelong()?.class_name?:""
    }

    fun getAvatar(): String {
        return currentUser?.avatar?:""
    }

    fun getConfigMap(): HashMap<String, String> {
        return ConfigMap
    }

    /**
     * Refills the same map instead of swapping the reference, so a map obtained earlier from
     * getConfigMap also sees the new entries.
     */
    fun setConfigMap(map: Map<String, String>) {
        ConfigMap.clear()
        ConfigMap.putAll(map)
    }

    fun getConfigUrl(key:String):String{
        return ConfigMap[key]?:""
    }

    fun getCurrentUserId(): String {
        return currentUser?.user_id?:""
    }

    fun getCurrentUserName(): String {
        return currentUser?.user_name?:""
    }

    fun getLoginName(): String {
        return currentUser?.login_name?:""
    }

    fun getSchoolId(): String {
        // Students take the school from their class, while everyone else reads currentUser.school;
        // the trailing elvis applies to whichever branch ran.
        return if(isStudent()) {
            getClazzStudentBelong()?.school_id
        } else {
            currentUser?.school?.school_id
        }?:""
    }

    fun getSchoolName(): String {
        return if(isStudent()) {
            getClazzStudentBelong()?.school_name
        } else {
            currentUser?.school?.school_name
        }?:""
    }

    fun refreshAvatar(resultAvatar: String) {
        currentUser?.avatar = resultAvatar
        // Raises a data-binding change for BR.avatar so bound views reload the new value; with no
        // user both calls do nothing.
        currentUser?.notifyPropertyChanged(BR.avatar)
    }

    /*老师教授的所有班级*/
    private fun getTeachingClasses(): ArrayList<GeniusUser.TeachingGrade.ClazzListBean> {
        var list = ArrayList<GeniusUser.TeachingGrade.ClazzListBean>().apply {
            // A return inside apply exits getTeachingClasses itself, so a missing user or a
            // student gets a new empty list. Otherwise the clazz_list of every grade is appended
            // in order, and a class listed under two grades appears twice.
            if(currentUser == null) return ArrayList()
            else if(isStudent()) return ArrayList()
            else {
                currentUser?.teaching_grade_list?.forEach { tg ->
                    this.addAll(tg.clazz_list)
                }
            }
        }
        return list
    }

    fun getAppTeachingClasses():ArrayList<AppTeachingClass> {
        var list = ArrayList<AppTeachingClass>()
        getTeachingClasses().forEach { tc ->
            list.add((AppTeachingClass(tc.class_id,tc.class_name,tc.grade_id,tc.class_name)))
        }
        return list
    }

    /*老师教授的所有科目*/
    private fun getTeachingSubjects(): ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> {
        return if(currentUser == null) ArrayList()
        else if(isStudent()) ArrayList()
        else currentUser?.teaching_subject_list?: ArrayList()
    }

    fun getAppTeachingSubjects():ArrayList<AppTeachingSubject> {
        var list = ArrayList<AppTeachingSubject>()
        getTeachingSubjects().forEach { ts ->
            list.add((AppTeachingSubject(ts.subject_code,ts.shorthand)))
        }
        return list
    }

    /*学生所有老师*/
    private fun getTeachers(): List<GeniusUser.Clazz.Teacher> {
        // Only a teacher gets an empty list outright; with no user, the null clazz also gives an
        // empty list, and any other type code falls through to the class teachers.
        return if(isTeacher()) {
            ArrayList()
        } else {
            getClazzStudentBelong()?.teachers?: ArrayList()
        }
    }

    fun getAppTeachersForStudent(): ArrayList<AppTeacherForStudent> {
        var list = getTeachers()
        var teachers: ArrayList<AppTeacherForStudent> = ArrayList()
        list.forEach{ t ->
            var subjects = ArrayList<AppTeachingSubject>()
            t.teaching_subject_list.forEach{ s ->
                subjects.add(AppTeachingSubject(s.subject_code,s.shorthand))
            }
            teachers.add(AppTeacherForStudent(t.user_id,t.user_name,t.login_name,
                subjects
            ))
        }
        return teachers
    }

    /*根据书籍学科获取所有学科老师*/
    fun getTeachersByBookSubject(subjectCode:String?): ArrayList<AppTeacherForStudent> {
        var list = getTeachers()
        var teachers: ArrayList<AppTeacherForStudent> = ArrayList()
        list.forEach{ t ->
            for (s in t.teaching_subject_list) {
                // Elvis binds tighter than ==, so a null shorthand and a null subjectCode both
                // become "" and match each other. The break adds each teacher at most once, even
                // if several subjects match, and the entry lists all of that teacher's subjects,
                // not only the matching one.
                if(s?.shorthand?:"" == subjectCode?:"") {
                    teachers.add(AppTeacherForStudent(t.user_id,t.user_name,t.login_name,
                        ArrayList(t.teaching_subject_list.map { ts -> AppTeachingSubject(ts.subject_code, ts.shorthand) })
                    ))
                    break
                }
            }
        }
        return teachers
    }
}
