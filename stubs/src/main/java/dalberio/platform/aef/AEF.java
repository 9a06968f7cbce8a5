package dalberio.platform.aef;

import dalberio.platform.aef.features.ITable;

/** Stands in for the host platform's entity framework: finds the table class of an event. */
public class AEF {

    /**
     * The class named after obj's class with "Impl" appended, created and bound to obj, so its
     * row operations work on obj.
     */
    @SuppressWarnings("unchecked")
    public static <T> ITable<T> getITable(T obj) {
        String name = obj.getClass().getName() + "Impl";
        try {
            AEFBasic<T> impl = (AEFBasic<T>) Class.forName(name).getDeclaredConstructor().newInstance();
            impl.object = obj;
            return (ITable<T>) impl;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No table class " + name, e);
        }
    }
}
