package com.ixneren.genius.base.entity

/**
 * 教师任教班级
 *
 * @param class_id    班级Id
 * @param class_name  班级名
 * @param grade_id    年级Id
 * @param grade_name  年级名
 **/
data class AppTeachingClass(val class_id: String,
                            val class_name: String,
                            val grade_id: String,
                            val grade_name: String
)
