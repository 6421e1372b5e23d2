/*
 * Maps a list of book extra items to a single JSON string column for greenDAO and back with Gson,
 * using the same empty-value rules as the contents list converter.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ExtraListConverter implements PropertyConverter<ArrayList<GeniusBookItem.Extra>, String> {

    @Override
    public ArrayList<GeniusBookItem.Extra> convertToEntityProperty(String databaseValue) {
       ArrayList<GeniusBookItem.Extra> contentsBeans = new ArrayList<>();
       if (!TextUtils.isEmpty(databaseValue)) {
           contentsBeans = new Gson().fromJson(databaseValue, new TypeToken<ArrayList<GeniusBookItem.Extra>>() {
            }.getType());
        }
        return contentsBeans;
    }

    @Override
    public String convertToDatabaseValue(ArrayList<GeniusBookItem.Extra> entityProperty) {
        // Null and empty lists are both stored as the empty string, which the read side turns back
        // into an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        }
        String cbs = new Gson().toJson(entityProperty);
        return cbs;
    }
}
