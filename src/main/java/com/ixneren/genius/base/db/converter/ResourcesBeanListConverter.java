/*
 * Converts one GeniusBookItem.ResourcesBean object, not a list, to a JSON string column and back
 * with Gson.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ResourcesBeanListConverter implements PropertyConverter<GeniusBookItem.ResourcesBean, String> {
    @Override
    public GeniusBookItem.ResourcesBean convertToEntityProperty(String databaseValue) {

       // Empty or null text gives null, which pairs with the empty string written for a null bean,
       // so null round-trips as null.
       return TextUtils.isEmpty(databaseValue) ? null
               : new Gson().fromJson(databaseValue, new TypeToken<GeniusBookItem.ResourcesBean>() {
                }.getType());
    }

    @Override
    public String convertToDatabaseValue(GeniusBookItem.ResourcesBean entityProperty) {
        return entityProperty == null ? "" : new Gson().toJson(entityProperty);
    }
}
