/*
 * Persists a list of PointF values as one JSON array string and restores it through Gson,
 * delegating to two private helpers; null stays null in both directions, and an empty list
 * round-trips as [] rather than null.
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.PointF;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PointFListConverter implements PropertyConverter<ArrayList<PointF>, String> {
    @Override
    public ArrayList<PointF> convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : convertToPointFArrayList(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(ArrayList<PointF> entityProperty) {
        return entityProperty == null ? null : convertToString(entityProperty);
    }


    private String convertToString(ArrayList<PointF> data) {
        ArrayList<PointF> convertEntity = new ArrayList<>();
        if (data != null)
            return new Gson().toJson(data);
        return new Gson().toJson(convertEntity);
    }

    /**
     * The TypeToken names List<PointF>, and the parsed value is returned as an ArrayList; for
     * example, [{"x":0.0,"y":1.0}] becomes a list holding one point.
     */
    private ArrayList<PointF> convertToPointFArrayList(String data) {
        ArrayList<PointF> convertEntity = new ArrayList<>();
        if (data != null) {
            return new Gson().fromJson(data, new TypeToken<List<PointF>>() {
            }.getType());
        }
        return convertEntity;
    }
}
