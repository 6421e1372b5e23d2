/*
 * Stores an OrganBean as a JSON string column and restores it with Gson, converting a null bean to
 * the empty string on write and back to null on read.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.model.OrganBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OrganBeanConverter implements PropertyConverter<OrganBean, String> {
    @Override
    public OrganBean convertToEntityProperty(String databaseValue) {
        // Null or empty text reads back as null, which matches the empty string written for a null
        // bean.
        return TextUtils.isEmpty(databaseValue) ? null
                : new Gson().fromJson(databaseValue, new TypeToken<OrganBean>() {
                }.getType());
    }

    @Override
    public String convertToDatabaseValue(OrganBean entityProperty) {
        return entityProperty == null ? "" : new Gson().toJson(entityProperty);
    }
}
