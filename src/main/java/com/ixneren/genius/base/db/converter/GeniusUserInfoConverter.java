/*
 * Persists a user info object as a JSON string column and decodes it back with Gson; each call
 * creates a new Gson instance, and values pass through without null or empty checks.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GeniusUserInfoConverter implements PropertyConverter<GeniusUserInfo, String> {
    @Override
    public GeniusUserInfo convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<GeniusUserInfo>(){}.getType());
    }

    @Override
    public String convertToDatabaseValue(GeniusUserInfo entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
