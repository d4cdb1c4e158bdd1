/*
 * Holds one Gson that every caller reaches through SHARED or either holder alias. fromJson and
 * parseJson make the same Gson call.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson. Holder and GsonSingleton are the spellings callers use; both give the same object.
 */
public final class GsonHolder {

    public final Gson gson = new Gson();

    public static final GsonHolder SHARED = new GsonHolder();

    public static final class Holder {
        public static final GsonHolder instance = SHARED;
    }

    public static final class GsonSingleton {
        public static final GsonHolder instance = SHARED;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Use this overload for generic targets such as lists, where a Class cannot carry the element
     * type.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T parseJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
