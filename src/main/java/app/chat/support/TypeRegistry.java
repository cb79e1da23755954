/*
 * Holds the writer configuration that toJsonString in CallbackAdapter hands to a JsonEncoder: two
 * class-to-writer maps, a fallback writer and a nullSafe flag. The constructor presets writers for
 * String, Boolean and Date in one map. Register moves a class into the other map, so each class
 * sits in at most one of them.
 */
package app.chat.support;

import encoderconfig.EncoderRegistry;
import encoders.ObjectWriter;

import java.util.Date;
import java.util.HashMap;

public final class TypeRegistry implements EncoderRegistry {
    public static final FallbackWriter DEFAULT_WRITER = new FallbackWriter(0);
    public static final ValueDispatcher STRING_WRITER = new ValueDispatcher(0);
    public static final ValueDispatcher BOOLEAN_WRITER = new ValueDispatcher(1);
    public static final DateWriter DATE_WRITER = new DateWriter();
    public final HashMap typeSerializers = new HashMap<>();
    public final HashMap typeDeserializers = new HashMap<>();
    public final FallbackWriter fallbackSerializer = TypeRegistry.DEFAULT_WRITER;
    public boolean nullSafe = false;

    public TypeRegistry() {
        typeDeserializers.put(String.class, STRING_WRITER);
        typeSerializers.remove(String.class);
        typeDeserializers.put(Boolean.class, BOOLEAN_WRITER);
        typeSerializers.remove(Boolean.class);
        typeDeserializers.put(Date.class, DATE_WRITER);
        typeSerializers.remove(Date.class);
    }

    /**
     * A later call for the same class replaces the earlier writer. Returns this so calls can be
     * chained.
     */
    public final EncoderRegistry register(Class cls, ObjectWriter writer) {
        this.typeSerializers.put(cls, writer);
        this.typeDeserializers.remove(cls);
        return this;
    }
}
