package dalberio.platform.host;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.SecurityContext;

import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Base64;

/**
 * Stands in for the host platform's sign-in in front of the TIE REST service: HTTP Basic
 * credentials whose password is the TIE_PASSWORD setting (environment, default "tie") sign in
 * their user name as the request's principal; any other request goes on with no principal.
 */
public class BasicSignInFilter implements ContainerRequestFilter {

    private static String password() {
        return System.getenv().getOrDefault("TIE_PASSWORD", "tie");
    }

    @Override
    public void filter(ContainerRequestContext request) {
        String header = request.getHeaderString(HttpHeaders.AUTHORIZATION);
        if (header == null || !header.startsWith("Basic ")) return;
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        if (credentials.length < 2 || credentials[0].isEmpty() || !credentials[1].equals(password())) return;
        Principal user = () -> credentials[0];
        boolean secure = request.getSecurityContext().isSecure();
        request.setSecurityContext(new SecurityContext() {
            public Principal getUserPrincipal() { return user; }
            public boolean isUserInRole(String role) { return false; }
            public boolean isSecure() { return secure; }
            public String getAuthenticationScheme() { return SecurityContext.BASIC_AUTH; }
        });
    }
}
