/*
 * Plugs Moshi into Retrofit as its JSON converter. For each request or response type, the factory
 * asks Moshi for an adapter keyed by that type and by the JSON qualifier annotations on it. That
 * adapter is then wrapped in a request-body or response-body converter. All converters share the
 * one Moshi instance held here.
 */
package app.json.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    public final Moshi moshi;

    public JsonConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Uses a Moshi built with no added adapters, so only Moshi's built-in types can be converted.
     */
    public static JsonConverterFactory create() {
        Moshi.Builder builder = new Moshi.Builder();
        Moshi moshi = builder.build();
        return new JsonConverterFactory(moshi);
    }

    // Keeps only the annotations whose type is itself marked as a qualifier.
    public static Set<Annotation> qualifierAnnotations(Annotation[] methodAnnotations) {
        // The set is created only when a qualifier is found. With no qualifiers, the method
        // returns the shared empty set and allocates nothing. The LinkedHashSet keeps the
        // annotations in declaration order and collapses equal duplicates.
        Set<Annotation> result = null;
        for (Annotation annotation : methodAnnotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }
                result.add(annotation);
            }
        }
        return result != null?
                Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the parameter annotations choose the adapter. The method annotations are not
        // consulted.
        var qualifiedAnnotations = qualifierAnnotations(annotations);
        JsonAdapter adapter = moshi.adapter(type, qualifiedAnnotations, null);
        return new JsonRequestBodyConverter(adapter);
    }

    @Override
    public final Converter responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        var qualifiedAnnotations = qualifierAnnotations(annotations);
        JsonAdapter adapter = moshi.adapter(type, qualifiedAnnotations, null);
        return new JsonResponseBodyConverter(adapter);
    }
}
