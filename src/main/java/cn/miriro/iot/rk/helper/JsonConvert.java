package cn.miriro.iot.rk.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a response body with Gson. Used as an anonymous subclass, e.g.
 * {@code new JsonConvert<ResponseData<User>>(){}}, whose generic superclass gives the full type.
 */
public class JsonConvert<T> implements Converter<T> {

    private final Type type;

    public JsonConvert() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        String json = body == null ? null : body.string();
        if (json == null || json.trim().isEmpty()) {
            throw new JsonParseException("empty response body");
        }
        return new Gson().fromJson(json, type);
    }
}
