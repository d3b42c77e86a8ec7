/*
 * A Gson deserializer that returns a new, non-null ArrayList in every branch. JSON null, and also
 * objects, give an empty list. Arrays are copied element by element, and a primitive is split on
 * commas.
 */
package com.syvidex.store.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表字段：服务器可能返回数组 ["1","2"]，也可能返回逗号分隔的字符串 "1,2" 或空字符串，都转为List
 */
public class StringListJsonDeserializer implements JsonDeserializer<List<String>> {

    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<String> list = new ArrayList<>();
        if (json == null || json.isJsonNull()) {
            return list;
        }
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                // Null array entries are dropped. Other entries go through getAsString, so a
                // number such as 5 becomes "5".
                if (!element.isJsonNull()) {
                    list.add(element.getAsString());
                }
            }
        } else if (json.isJsonPrimitive()) {
            // Items are trimmed and blanks dropped: " 1, ,2" gives ["1","2"], and "" gives an
            // empty list.
            for (String item : json.getAsString().split(",")) {
                if (!item.trim().isEmpty()) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }
}
