/*
 * Stores a GeniusUser.Grade in a single greenDAO string column as Gson JSON and rebuilds it on
 * read. A null grade is written as an empty string, and an empty or null column reads back as
 * null, so the absent case round-trips.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserGradeConverter implements PropertyConverter<GeniusUser.Grade, String> {
    @Override
    public GeniusUser.Grade convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the concrete target type that Gson needs
            // to build the object.
            Type type = new TypeToken<GeniusUser.Grade>() {
            }.getType();
            return gson.fromJson(databaseValue, type);
        }
    }

    @Override
    public String convertToDatabaseValue(GeniusUser.Grade entityProperty) {
        if (entityProperty == null) {
            return "";
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
