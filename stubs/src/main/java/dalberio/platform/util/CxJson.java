/*
 * Wraps one Jackson JsonNode that parse or a constructor supplies; put and append change it in
 * place, and get and the iterator hand out new CxJson objects over the same child nodes. parse,
 * json2obj and the value conversion in put and append share the camel-case MAPPER, while each
 * obj2json call builds a new mapper that reads fields of any visibility and names properties in
 * the chosen case.
 */
package dalberio.platform.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for the host platform's JSON object, on Jackson. A new CxJson is an empty object; the
 * first append turns an empty one into an array. get and getDouble throw KeyNotFound for a missing
 * key, getString gives null.
 */
public class CxJson implements Iterable<CxJson> {

    /** Property naming of obj2json. */
    public enum JsonCase { CAMEL_CASE, LOWER_CASE, SNAKE_CASE }

    /** A key the object does not hold. */
    public static class KeyNotFound extends RuntimeException {
        public KeyNotFound(String key) {
            super("Key not found: " + key);
        }
    }

    private static final ObjectMapper MAPPER = mapper(JsonCase.CAMEL_CASE);

    private JsonNode node;

    public CxJson() {
        this(MAPPER.createObjectNode());
    }

    private CxJson(JsonNode node) {
        this.node = node;
    }

    private static ObjectMapper mapper(JsonCase jsonCase) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        if (jsonCase == JsonCase.LOWER_CASE) mapper.setPropertyNamingStrategy(PropertyNamingStrategies.LOWER_CASE);
        if (jsonCase == JsonCase.SNAKE_CASE) mapper.setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE);
        return mapper;
    }

    public static CxJson parse(String json) throws IOException {
        return new CxJson(MAPPER.readTree(json));
    }

    public static String obj2json(Object o) {
        return obj2json(o, JsonCase.CAMEL_CASE);
    }

    /** Dates are written as the host writes them, "yyyy-MM-dd HH:mm:ss.SSS" in local time. */
    public static String obj2json(Object o, JsonCase jsonCase) {
        try {
            return mapper(jsonCase).setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")).writeValueAsString(o);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> T json2obj(String json, Class<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }

    private ObjectNode object() {
        return (ObjectNode) node;
    }

    public CxJson put(String key, Object value) {
        object().set(key, value instanceof CxJson ? ((CxJson) value).node : MAPPER.valueToTree(value));
        return this;
    }

    public CxJson append(Object value) {
        if (node.isObject() && node.isEmpty()) node = MAPPER.createArrayNode();
        ((ArrayNode) node).add(value instanceof CxJson ? ((CxJson) value).node : MAPPER.valueToTree(value));
        return this;
    }

    public boolean hasKey(String key) {
        return node.has(key);
    }

    public boolean isArray() {
        return node.isArray();
    }

    public CxJson get(String key) {
        if (!node.has(key)) throw new KeyNotFound(key);
        return new CxJson(node.get(key));
    }

    public CxJson get(String key, CxJson def) {
        return node.has(key) ? new CxJson(node.get(key)) : def;
    }

    private static String text(JsonNode value) {
        return value == null || value.isNull() ? null : value.isValueNode() ? value.asText() : value.toString();
    }

    public String getString(String key) {
        return text(node.get(key));
    }

    public String getString(String key, String def) {
        return node.has(key) ? text(node.get(key)) : def;
    }

    public int getInt(String key, int def) {
        return node.has(key) ? node.get(key).asInt() : def;
    }

    public double getDouble(String key) {
        if (!node.has(key)) throw new KeyNotFound(key);
        return node.get(key).asDouble();
    }

    public double getDouble(String key, double def) {
        return node.has(key) ? node.get(key).asDouble() : def;
    }

    @Override
    public Iterator<CxJson> iterator() {
        List<CxJson> items = new ArrayList<>();
        node.forEach(n -> items.add(new CxJson(n)));
        return items.iterator();
    }

    public String toJson() {
        return node.toString();
    }

    @Override
    public String toString() {
        return node.isValueNode() ? node.asText() : node.toString();
    }
}
