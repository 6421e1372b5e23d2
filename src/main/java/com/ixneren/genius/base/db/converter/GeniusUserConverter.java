/*
 * Persists a user object as a JSON string column with Gson and rebuilds it on read; there is no
 * empty-value handling, so whatever Gson produces is passed through.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GeniusUserConverter implements PropertyConverter<GeniusUser, String> {
    @Override
    public GeniusUser convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<GeniusUser>(){}.getType());
    }

    @Override
    public String convertToDatabaseValue(GeniusUser entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
