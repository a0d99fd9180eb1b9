/*
 * Callback base that learns its target class at runtime from the subclass's declared type argument
 * and lets Gson parse the body.
 */
package com.pritania.util;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Turns the response's JSON into the T that the subclass names, through its serializator.
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // Works only for a direct subclass that names a plain class, such as
        // GenericsCallback<PictureBean>; a type argument like List<X> is not a Class, and the cast
        // fails.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // string() reads the whole body into memory.
        return serializator.transform(response.body().string(), entityClass);
    }
}
