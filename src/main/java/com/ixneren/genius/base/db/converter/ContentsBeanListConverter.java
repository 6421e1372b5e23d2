/*
 * Maps a list of book content entries to a single JSON string column for greenDAO and back, using
 * Gson with a TypeToken so the element type is kept when parsing.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ContentsBeanListConverter implements PropertyConverter<ArrayList<GeniusBookItem.ContentsBean>, String> {

    @Override
    public ArrayList<GeniusBookItem.ContentsBean> convertToEntityProperty(String databaseValue) {
       ArrayList<GeniusBookItem.ContentsBean> contentsBeans = new ArrayList<>();
       // Null or empty text yields a fresh empty list, so a field saved as null or as an empty
       // list reloads as an empty list, never null.
       if (!TextUtils.isEmpty(databaseValue)) {
           contentsBeans = new Gson().fromJson(databaseValue, new TypeToken<ArrayList<GeniusBookItem.ContentsBean>>() {
            }.getType());
        }
        return contentsBeans;
    }

    @Override
    public String convertToDatabaseValue(ArrayList<GeniusBookItem.ContentsBean> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        }
        String cbs = new Gson().toJson(entityProperty);
        return cbs;
    }
}
