/*
 * Stores a list of strings as one comma-joined text column without Gson, so elements must not
 * contain commas, or they split into extra entries on load.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        ArrayList<String>  entityProperty = new ArrayList<>();
        if (!TextUtils.isEmpty(databaseValue)){
            // String.split drops trailing empty strings, so the trailing comma added on write
            // disappears: "a,b," reads back as [a, b].
            entityProperty.addAll(Arrays.asList(databaseValue.split(",")));
        }
        return entityProperty;
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // A null list is stored as null, which reads back as an empty list.
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            for (String link : entityProperty) {
                builder.append(link);
                builder.append(",");
            }
            return builder.toString();
        }
    }
}
