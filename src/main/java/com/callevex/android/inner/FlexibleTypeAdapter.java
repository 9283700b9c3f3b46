/*
 * Converts values to and from JSON in one of three ways, chosen by kind. Kind 0 handles a
 * ZonedDateTime as an object with dateTime, offset and zone members. Kind 1 builds maps from
 * either an array of key-value pairs or a JSON object. Any other kind reads with a declared
 * adapter but writes through the adapter for the value's runtime class. The three Object-typed
 * fields hold different things in each kind, so every branch casts them to match its constructor.
 */
package com.callevex.android.inner;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.Set;

public final class FlexibleTypeAdapter extends ValueAdapter {

    /**
     * In kind 0 this is the ZoneOffset adapter; in kind 1 it is a wrapper whose own delegate reads
     * values; in other kinds it is the adapter for the declared type.
     */
    public final ValueAdapter delegate;
    /**
     * In kind 0 this is the DateTimeAdapter for the local part; in kind 1 it is a wrapper whose
     * delegate reads keys; in other kinds it is the Gson used for runtime lookups.
     */
    public final Object source;
    /**
     * In kind 0 this is the ZoneId adapter; in kind 1 it is the ValueProvider that makes each map;
     * in other kinds it is the declared Type.
     */
    public final Object extra;
    public final int kind;

    /**
     * Fixes kind at 1; the configuration argument is not stored.
     */
    public FlexibleTypeAdapter(MapAdapterFactory configuration, FlexibleTypeAdapter delegate, FlexibleTypeAdapter elementAdapter, ValueProvider factory) {
        this.kind = 1;
        this.source = delegate;
        this.delegate = elementAdapter;
        this.extra = factory;
    }

    public FlexibleTypeAdapter(Object delegate, ValueAdapter offsetAdapter, Object zoneAdapter, int i) {
        this.kind = i;
        this.source = delegate;
        this.delegate = offsetAdapter;
        this.extra = zoneAdapter;
    }

    @Override
    public final Object read(JsonInput jsonReader) throws ParseFailure, MalformedURLException, UnknownHostException {
        int token;
        switch (this.kind) {
            case 0:
                jsonReader.beginObject();
                LocalDateTime localDateTime = null;
                ZoneOffset zoneOffset = null;
                ZoneId zoneId = null;
                // Members may come in any order, and a name that matches nothing has its value
                // skipped, so extra members are tolerated.
                while (jsonReader.peek() != 4) {
                    String name = jsonReader.nextName();
                    // The value 65535 means no match and leads to skipValue; the hashCode switch
                    // only narrows the candidates, and equals confirms the name.
                    char field = 65535;
                    switch (name.hashCode()) {
                        case -1019779949:
                            if (name.equals("offset")) {
                                field = 0;
                                break;
                            }
                            break;
                        case 3744684:
                            if (name.equals("zone")) {
                                field = 1;
                                break;
                            }
                            break;
                        case 1792539912:
                            if (name.equals("dateTime")) {
                                field = 2;
                                break;
                            }
                            break;
                    }
                    switch (field) {
                        case 0:
                            zoneOffset = (ZoneOffset) this.delegate.read(jsonReader);
                            continue;
                        case 1:
                            zoneId = (ZoneId) ((ValueAdapter) this.extra).read(jsonReader);
                            break;
                        case 2:
                            localDateTime = (LocalDateTime) ((DateTimeAdapter) this.source).read(jsonReader);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Missing members are detected only after the whole object is consumed, and they
                // are checked in the order dateTime, offset, zone.
                FieldChecks.requirePresent(localDateTime, "dateTime", jsonReader);
                FieldChecks.requirePresent(zoneOffset, "offset", jsonReader);
                FieldChecks.requirePresent(zoneId, "zone", jsonReader);
                // The instant comes from the local date-time plus the offset, and the zone is then
                // attached to that instant.
                return ZonedDateTime.ofInstant(localDateTime, zoneOffset, zoneId);
            case 1:
                token = jsonReader.peek();
                // A peeked token 9 is consumed with nextNull, and the whole map reads as null.
                if (token == 9) {
                    jsonReader.nextNull();
                    return null;
                }
                Map map = (Map) ((ValueProvider) this.extra).provide();
                // Token 1 selects the array form, in which each entry is its own two-element
                // array; for example, [[1,"a"],[2,"b"]] maps 1 to a and 2 to b.
                if (token == 1) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginArray();
                        Object read = ((FlexibleTypeAdapter) this.source).delegate.read(jsonReader);
                        Object read2 = ((FlexibleTypeAdapter) this.delegate).delegate.read(jsonReader);
                        // Keys are checked with containsKey before put, so [[1,"a"],[1,"b"]]
                        // throws instead of letting the later value win.
                        if (map.containsKey(read)) {
                            throw new AppException(LogUtils.concat(read, "duplicate key: "));
                        }
                        map.put(read, read2);
                        jsonReader.endArray();
                    }
                    jsonReader.endArray();
                } else {
                    // Any other token is taken as the object form, in which each member name
                    // becomes a key.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        Descriptor descriptor = Descriptor.INSTANCE;
                        descriptor.getClass();
                        // lets an object member name be read as a key value
                        int i = jsonReader.peeked;
                        if (i == 0) {
                            i = jsonReader.doPeek();
                        }
                        // Peeked states 13, 12 and 14 are rewritten to 9, 8 and 10; any other
                        // state throws a syntax error that expects a name.
                        if (i == 13) {
                            jsonReader.peeked = 9;
                        } else if (i == 12) {
                            jsonReader.peeked = 8;
                        } else {
                            if (i != 14) {
                                throw jsonReader.syntaxError("a name");
                            }
                            jsonReader.peeked = 10;
                        }
                        // After the rewrite, the key adapter consumes the name as it would consume
                        // a value, and then the value adapter reads the member value.
                        Object read3 = ((FlexibleTypeAdapter) this.source).delegate.read(jsonReader);
                        Object read4 = ((FlexibleTypeAdapter) this.delegate).delegate.read(jsonReader);
                        if (map.containsKey(read3)) {
                            throw new AppException(LogUtils.concat(read3, "duplicate key: "));
                        }
                        map.put(read3, read4);
                    }
                    jsonReader.endObject();
                }
                return map;
            default:
                return this.delegate.read(jsonReader);
        }
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                ZonedDateTime zonedDateTime = (ZonedDateTime) obj;
                if (zonedDateTime == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginObject();
                jsonWriter.name("dateTime");
                ((DateTimeAdapter) this.source).write(jsonWriter, zonedDateTime.toLocalDateTime());
                jsonWriter.name("offset");
                this.delegate.write(jsonWriter, zonedDateTime.getOffset());
                jsonWriter.name("zone");
                ((ValueAdapter) this.extra).write(jsonWriter, zonedDateTime.getZone());
                jsonWriter.endObject();
                return;
            case 1:
                Map map = (Map) obj;
                if (map == null) {
                    jsonWriter.nullValue();
                    return;
                }
                // Maps are always written in the object form, never as the array of pairs that
                // read also accepts.
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Keys pass through String.valueOf, so a null key is written as the name null
                    // and every key is reduced to its text.
                    jsonWriter.name(String.valueOf(entry.getKey()));
                    ((FlexibleTypeAdapter) this.delegate).write(jsonWriter, entry.getValue());
                }
                jsonWriter.endObject();
                return;
            default:
                Type declaredType = (Type) this.extra;
                Type type;
                // The runtime class is used only for a non-null value whose declared type is a raw
                // Class or a TypeVariable; parameterized types keep the declared adapter.
                if (obj != null && ((declaredType instanceof Class) || (declaredType instanceof TypeVariable))) {
                    type = obj.getClass();
                } else {
                    type = declaredType;
                }
                ValueAdapter valueAdapter = this.delegate;
                // When the runtime type differs, Gson is asked for its adapter, as for a Dog
                // stored under a declared Animal.
                if (type != declaredType) {
                    ValueAdapter adapter = ((Gson) this.source).b(new TypeKey<>(type));
                    if (adapter instanceof ReflectiveAdapter) {
                        // keep a user-registered adapter over a reflective one for the runtime type
                        ValueAdapter current = valueAdapter;
                        ValueAdapter unwrapped;
                        // Wrappers are peeled until unwrapTimeline returns the same object, so a
                        // wrapped reflective adapter still counts as reflective.
                        while ((current instanceof ForwardingTimelineWrapper) && (unwrapped = ((ForwardingTimelineWrapper) current).unwrapTimeline()) != current) {
                            current = unwrapped;
                        }
                        // A reflective runtime adapter is chosen only if the declared adapter is
                        // also reflective, so Dog's extra fields are written when Animal has no
                        // custom adapter; a non-reflective runtime adapter is always chosen.
                        if (current instanceof ReflectiveAdapter) {
                            valueAdapter = adapter;
                        }
                    } else {
                        valueAdapter = adapter;
                    }
                }
                valueAdapter.write(jsonWriter, obj);
                return;
        }
    }
}
