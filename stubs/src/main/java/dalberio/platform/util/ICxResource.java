package dalberio.platform.util;

/** Stands in for the host platform's marker of a resource configured from Hocon. */
public interface ICxResource {
    void configure(Hocon h);
}
