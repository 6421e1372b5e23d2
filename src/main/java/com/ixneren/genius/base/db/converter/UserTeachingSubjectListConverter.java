/*
 * Stores a list of teaching subjects, nested under GeniusUser.Clazz.Teacher, in a single greenDAO
 * string column as a Gson JSON array and parses it back. Neither direction guards against null or
 * empty input before calling Gson.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserTeachingSubjectListConverter implements PropertyConverter<List<GeniusUser.Clazz.Teacher.TeachingSubject>, String> {
    @Override
    public ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<GeniusUser.Clazz.Teacher.TeachingSubject>>() {
        }.getType();
        return gson.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<GeniusUser.Clazz.Teacher.TeachingSubject> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
