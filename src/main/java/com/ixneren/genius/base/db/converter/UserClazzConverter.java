/*
 * Stores a GeniusUser.Clazz object as a JSON string and restores it with Gson; a null object is
 * written as the empty string, and null or empty text reads back as null.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserClazzConverter implements PropertyConverter<GeniusUser.Clazz, String> {
    @Override
    public GeniusUser.Clazz convertToEntityProperty(String databaseValue) {

       return TextUtils.isEmpty(databaseValue) ? null
               : new Gson().fromJson(databaseValue, new TypeToken<GeniusUser.Clazz>() {
                }.getType());
    }

    @Override
    public String convertToDatabaseValue(GeniusUser.Clazz entityProperty) {
        return entityProperty == null ? "" : new Gson().toJson(entityProperty);

    }


}
