/*
 * Gives Retrofit Gson converters built from one shared Gson: response bodies are parsed and
 * checked for trailing content, and request values are written as a UTF-8 JSON body.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Reads response bodies into the declared model with Gson and writes request bodies as JSON. A
 * body that is not fully read as one JSON value fails with a JSON error.
 */
public final class GsonBodyConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // Null leaves raw ResponseBody results to Retrofit's other converters.
            return null;
        }
        // The adapter is looked up once for each declared type, not on every response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonReader reader = gson.newJsonReader(body.charStream());
                Object result = adapter.read(reader);
                // Only the end of the document may follow the value, so a body holding two objects
                // back to back fails here instead of being silently cut short.
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                // The body is closed whether parsing succeeds or throws, so the connection is
                // released either way.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, RequestBody>) value -> {
            try {
                return RequestBody.create(JSON, adapter.toJson(value));
            } catch (RuntimeException e) {
                throw new IOException(e);
            }
        };
    }
}
