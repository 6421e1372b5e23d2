/*
 * Saves a list of RectF values as one JSON array string and rebuilds it on read, using the empty
 * string as the stored form of both null and empty lists.
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.RectF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RectFListConverter implements PropertyConverter<List<RectF>, String> {
    @Override
    public List<RectF> convertToEntityProperty(String databaseValue) {
        List<RectF> contentsBeans = new ArrayList<>();
        // Gson is skipped for null or empty text, so such rows always load as an empty list, never
        // null.
        if (!TextUtils.isEmpty(databaseValue)) {
            contentsBeans = new Gson().fromJson(databaseValue, new TypeToken<List<RectF>>() {
            }.getType());
        }
        return contentsBeans;
    }

    @Override
    public String convertToDatabaseValue(List<RectF> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        }
        String cbs = new Gson().toJson(entityProperty);
        return cbs;
    }
}
