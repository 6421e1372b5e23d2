package com.ixneren.genius.base.entity

/**
 * 应用中 任教科目
 *
 * @param subject_id         学科唯一id
 * @param subject_short_name 学科短名
 * @param subject_full_name  学科全称
 */
data class AppTeachingSubject(val subject_id: String,
                              val subject_short_name: String,
                              val subject_full_name: String = subject_short_name)
