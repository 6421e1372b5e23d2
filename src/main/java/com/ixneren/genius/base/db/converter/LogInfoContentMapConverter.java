/*
 * Converts a string-to-string map to a JSON object string and back with Gson, so the whole map
 * fits in one text column; for example, a map of a to 1 is stored as {"a":"1"}.
 */
package com.ixneren.genius.base.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LogInfoContentMapConverter implements PropertyConverter<Map<String, String>, String> {
    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
