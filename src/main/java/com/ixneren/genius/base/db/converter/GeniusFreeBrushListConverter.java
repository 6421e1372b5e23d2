/*
 * Serializes a list of free brush records to a JSON string with Gson and parses it back, with no
 * special handling of null or empty values.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GeniusFreeBrushListConverter implements PropertyConverter<List<GeniusFreeBrushInfo>, String> {
    @Override
    public ArrayList<GeniusFreeBrushInfo> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the element type, and the result is cast to ArrayList to match the
        // declared return type.
        return (ArrayList<GeniusFreeBrushInfo>) new Gson().fromJson(databaseValue, new TypeToken<List<GeniusFreeBrushInfo>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<GeniusFreeBrushInfo> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
