package dalberio.platform.rdbms;

/** Stands in for the host platform's base of table records. The records pass false and keep no state here. */
public abstract class RdbmsObj {

    protected RdbmsObj(boolean flag) {
    }

    public void clear() {
    }
}
