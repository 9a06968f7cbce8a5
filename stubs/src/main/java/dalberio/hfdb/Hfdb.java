package dalberio.hfdb;

/** Stands in for the host platform's host-data access. */
public class Hfdb {

    private static final CxKeyHelper CX_KEY_HELPER = new CxKeyHelper();

    public static CxKeyHelper getCxKeyHelper() {
        return CX_KEY_HELPER;
    }
}
