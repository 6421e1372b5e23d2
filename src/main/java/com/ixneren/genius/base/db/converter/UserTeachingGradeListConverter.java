/*
 * Stores a list of GeniusUser.TeachingGrade in a single greenDAO string column as a Gson JSON
 * array and parses it back. Unlike the single-value converters, neither direction checks for null
 * or empty input before calling Gson.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserTeachingGradeListConverter implements PropertyConverter<List<GeniusUser.TeachingGrade>, String> {
    @Override
    public ArrayList<GeniusUser.TeachingGrade> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<GeniusUser.TeachingGrade>>() {
        }.getType();
        return gson.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<GeniusUser.TeachingGrade> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
