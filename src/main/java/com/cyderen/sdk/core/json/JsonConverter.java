/*
 * Abstracts JSON conversion: parsing into a class or an element list, serializing objects, and
 * resolving generic types.
 */
package com.cyderen.sdk.core.json;

import java.lang.reflect.Type;
import java.util.List;

public interface JsonConverter {

    /**
     * Parses a single object; lists go through fromJsonList.
     */
    public <T> T fromJson(String json, Class<T> clazz);


    /**
     * 将JSON解析为指定元素类型的列表
     */
    List fromJsonList(String json, Class type);

    String toJson(Object object);


    /**
     * 解析带泛型的类型，得到一个Type
     *
     * @param type 例如 TypeToken<Response<List<T>>>() {}.getType()
     */
    Type resolveType(Type type);


}
