/*
 * Reflection helper that turns a generic class declaration into live objects. For a class declared
 * as Foo extends Base<P, M>, index 0 gives a new P and index 1 a new M. It scans the class
 * hierarchy upward and builds the first class argument it finds at that index.
 */
package cn.garratec.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a presenter or model from the type arguments a screen gives its base class.
 */
final class TypeArguments {

    private TypeArguments() {
    }

    /**
     * Walks up from cls to the first superclass written with a class at type argument index and
     * creates that class with its no-arg constructor. Returns null for a raw screen and for an
     * argument that is not a concrete subtype of bound.
     */
    static <X> X newInstance(Class<?> cls, int index, Class<X> bound) {
        // The loop stops at Object or at a null superclass, so it always ends.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            // A type variable such as T at that index is not a Class, so the search moves on to
            // the next superclass, where the actual argument may be written.
            if (index >= arguments.length || !(arguments[index] instanceof Class)) {
                continue;
            }
            Class<?> argument = (Class<?>) arguments[index];
            if (!bound.isAssignableFrom(argument) || argument.isInterface()
                    || Modifier.isAbstract(argument.getModifiers())) {
                // The first class argument found decides the result. A type outside bound, or one
                // that cannot be instantiated, returns null instead of searching further.
                return null;
            }
            try {
                Constructor<?> constructor = argument.getDeclaredConstructor();
                // setAccessible lets a private or package-private no-arg constructor be used.
                constructor.setAccessible(true);
                return bound.cast(constructor.newInstance());
            } catch (ReflectiveOperationException e) {
                // A missing no-arg constructor, or one that throws, surfaces here as an unchecked
                // exception naming the class.
                throw new IllegalStateException("cannot create " + argument.getName(), e);
            }
        }
        return null;
    }
}
