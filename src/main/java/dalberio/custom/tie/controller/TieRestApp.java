/*
 * Registers one TieRestController instance as a JAX-RS singleton, so that same object serves every
 * request to its endpoints.
 */
package dalberio.custom.tie.controller;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

public class TieRestApp extends Application {

    private Set<Object> singletons = new HashSet();

    public Set<Class<?>> getClasses() {
        return null;
    }

    public TieRestApp() {
        // The controller keeps only static fields, so sharing one instance carries no per-request
        // state.
        this.singletons.add(new TieRestController());
    }

    public Set<Object> getSingletons() {
        return this.singletons;
    }
}
