/*
 * Stores an Android RectF as a JSON string built from its left, top, right and bottom fields and
 * parses it back with Gson; null maps to null in both directions.
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.RectF;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RectFConverter implements PropertyConverter<RectF, String> {
    @Override
    public RectF convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : convertToRectF(databaseValue);

    }

    @Override
    public String convertToDatabaseValue(RectF entityProperty) {
        return entityProperty == null ? null : convertToString(entityProperty);
    }

    /**
     * The public helpers below can be called directly, and neither one checks for null.
     */
    public String convertToString(RectF data) {
        return new Gson().toJson(data);
    }

    public RectF convertToRectF(String data) {
        return new Gson().fromJson(data, RectF.class);
    }
}
