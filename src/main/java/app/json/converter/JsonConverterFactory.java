package app.json.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import jf.b0_2;
import jf.l_2;
import jf.n_2;
import jf.y_2;

import zj.j_2;
import zj.k_2;
import zj.t0_2;

/**
 * Builds the request and response body converters from adapters looked up through the moshi field,
 * with the same type and qualifiers for both directions.
 */
public final class JsonConverterFactory extends j_2 {
    public final b0_2 moshi;

    public JsonConverterFactory(b0_2 moshi) {
        this.moshi = moshi;
    }

    public static JsonConverterFactory create() {
        y_2 builder = new y_2();
        b0_2 moshi = new b0_2(builder);
        return new JsonConverterFactory(moshi);
    }

    // Keeps only the annotations whose type is itself marked as a qualifier.
    public static Set<Annotation> qualifierAnnotations(Annotation[] methodAnnotations) {
        // Stays null until the first qualifier is found, so a call with no match allocates no set
        // and returns the shared empty set.
        Set<Annotation> result = null;
        for (Annotation annotation : methodAnnotations) {
            if (annotation.annotationType().isAnnotationPresent(n_2.class)) {
                if (result == null) {
                    // Insertion order keeps the declaration order of the annotations, and equal
                    // annotations collapse into one entry.
                    result = new LinkedHashSet<>();
                }
                result.add(annotation);
            }
        }
        return result != null?
                Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public final k_2 a(Type type, Annotation[] annotations) {
        var qualifiedAnnotations = qualifierAnnotations(annotations);
        // Only qualifier annotations reach the lookup, so other annotations on the method do not
        // change which adapter is chosen.
        l_2 adapter = moshi.b(type, qualifiedAnnotations, null);
        return new JsonRequestBodyConverter(adapter);
    }

    @Override
    public final k_2 b(
            Type type, Annotation[] annotations, t0_2 retrofit) {
        var qualifiedAnnotations = qualifierAnnotations(annotations);
        l_2 adapter = moshi.b(type, qualifiedAnnotations, null);
        return new JsonResponseBodyConverter(adapter);
    }
}
