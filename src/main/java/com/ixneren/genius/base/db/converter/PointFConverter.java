/*
 * Stores an Android PointF as a JSON string built from its x and y fields, for example
 * {"x":1.0,"y":2.0}, and parses it back; null passes through unchanged in both directions.
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.PointF;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PointFConverter implements PropertyConverter<PointF, String> {
    public String convertToString(PointF data) {
        return new Gson().toJson(data);
    }

    /**
     * This public helper can be called outside greenDAO and does not check for null itself.
     */
    public PointF convertToPointF(String data) {
        return new Gson().fromJson(data, PointF.class);
    }

    @Override
    public PointF convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : convertToPointF(databaseValue);

    }

    @Override
    public String convertToDatabaseValue(PointF entityProperty) {
        return entityProperty == null ? null : convertToString(entityProperty);
    }
}
