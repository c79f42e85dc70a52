/*
 * Captures a generic type at runtime: for an anonymous subclass such as new
 * TypeToken<List<X>>(){}, the type argument is read from its generic superclass and canonicalized.
 * The token keeps that type with its raw class and a hash computed once, and two tokens are equal
 * when their types are equal. The package-private constructor and the static factories build
 * tokens from a given Type or Class instead.
 */
package gson.reflect;

import java.util.Objects;
import com.google.gson.internal.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    final int hash;
    final Type runtimeType;
    final Class<? super T> rawType;

    protected TypeToken() {
        // getClass() is the concrete subclass, so the type argument comes from that subclass's
        // declaration.
        Type superclassTypeParameter = getSuperclassTypeParameter(getClass());
        this.runtimeType = superclassTypeParameter;
        this.rawType = (Class<? super T>) GsonTypes.getRawType(superclassTypeParameter);
        // All three fields are final, so the hash computed here stays valid for the token's life.
        this.hash = this.runtimeType.hashCode();
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> get(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    static Type getSuperclassTypeParameter(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        // For new TypeToken<List<ChapterItem>>(){} the superclass is a ParameterizedType whose
        // first argument is List<ChapterItem>; a subclass without a type argument has a plain
        // Class superclass and reaches the exception.
        if (!(genericSuperclass instanceof Class)) {
            return GsonTypes.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public final Type getType() {
        return this.runtimeType;
    }

    public final boolean equals(Object obj) {
        // Compares the captured types through GsonTypes.equals rather than the tokens' classes,
        // matching hashCode, which hashes the same type.
        return (obj instanceof TypeToken) && GsonTypes.equals(this.runtimeType, ((TypeToken) obj).runtimeType);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return GsonTypes.typeToString(this.runtimeType);
    }

    TypeToken(Type type) {
        // A null type throws NullPointerException before any field is set.
        this.runtimeType = GsonTypes.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }
}
