/*
 * Stores a list of note records as one JSON string through Gson and restores it, passing values
 * straight through with no empty-string or null checks.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GeniusNoteInfoListConverter implements PropertyConverter<List<GeniusNoteInfo>, String> {
    @Override
    public List<GeniusNoteInfo> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass captures List<GeniusNoteInfo>, so Gson builds
        // GeniusNoteInfo elements instead of generic maps.
        return new Gson().fromJson(databaseValue, new TypeToken<List<GeniusNoteInfo>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<GeniusNoteInfo> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
