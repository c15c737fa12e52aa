/*
 * Registers a Gson adapter factory that wraps the adapter Gson would otherwise pick for each type.
 * Writes pass through unchanged, and every object read that implements PostProcessable gets
 * postProcess called before it is returned.
 */
package com.digits.sdk.android.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessingTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper cannot end up wrapping itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                delegate.write(jsonWriter, t);
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                T obj = delegate.read(jsonReader);
                // A null result fails instanceof, so JSON null is returned without
                // post-processing.
                if (obj instanceof PostProcessable) {
                    ((PostProcessable) obj).postProcess();
                }
                return obj;
            }
        };
    }

    public interface PostProcessable {
        void postProcess();
    }
}
