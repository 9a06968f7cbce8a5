package dalberio.custom.tie.utils;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Random alphanumeric strings of a fixed length, for the sequence numbers, request ids and audit
 * ids sent with TIE requests.
 */
public class RandomString {

    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final char[] buf;

    public RandomString(int length) {
        this.buf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buf.length; i++)
            buf[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        return new String(buf);
    }

    /**
     * A UUID made from the next string of the given generator, e.g. for a request id.
     */
    public String getUuid(RandomString randomString) {
        return UUID.nameUUIDFromBytes(randomString.nextString().getBytes()).toString();
    }
}
