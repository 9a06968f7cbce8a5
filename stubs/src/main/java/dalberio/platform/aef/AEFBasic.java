package dalberio.platform.aef;

import dalberio.platform.aef.annotations.Field;
import dalberio.platform.aef.features.IBasic;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/** Stands in for the host platform's base of the table classes: the bound object and its JSON. */
public abstract class AEFBasic<T> implements IBasic<T> {

    /** The object whose row this table class works on; set by AEF.getITable. */
    protected T object;

    /**
     * Reads snake_case JSON such as toDBJson writes: timestamps in AEFHelper.sdf's pattern, values
     * that are strings of numbers or booleans, keys the class does not know ignored.
     */
    protected ObjectMapper getObjectMapperWithSnakeCase() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setDateFormat(new SimpleDateFormat(AEFHelper.sdf.toPattern()));
        return mapper;
    }

    @Override
    public String toJson(IBasic.JsonCase jsonCase) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        for (java.lang.reflect.Field f : object.getClass().getFields()) {
            if (!f.isAnnotationPresent(Field.class)) continue;
            Object value;
            try {
                value = f.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) continue;
            if (value instanceof Timestamp) value = AEFHelper.sdf.format(value);
            node.set(name(f.getName(), jsonCase), mapper.valueToTree(value));
        }
        return node.toString();
    }

    private static String name(String field, IBasic.JsonCase jsonCase) {
        switch (jsonCase) {
            case SNAKE_CASE: return PropertyNamingStrategies.SnakeCaseStrategy.INSTANCE.translate(field);
            case LOWER_CASE: return field.toLowerCase();
            default: return field;
        }
    }
}
