/*
 * Plugs into Retrofit as a converter factory that reads only responses declared as JSONObject; for
 * any other type it returns null, so Retrofit asks the next registered factory.
 */
package com.zenraren.luckybike.utils.converter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a whole response body as an org.json.JSONObject, for the Call&lt;JSONObject&gt; services. A
 * body that is not a JSON object fails the call.
 */
public final class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    private JsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An identity check on the class, so a JSONObject subclass or any other declared type is
        // not handled here.
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<ResponseBody, JSONObject>() {
            @Override
            public JSONObject convert(ResponseBody value) throws IOException {
                try {
                    return new JSONObject(value.string());
                } catch (JSONException e) {
                    // Wrapping the JSONException makes a malformed body fail the call the same way
                    // an I/O error does.
                    throw new IOException(e);
                } finally {
                    // Closes the body whether parsing succeeded or threw.
                    value.close();
                }
            }
        };
    }
}
