/*
 * Decides whether a user may use a capability by looking up the user's access type for it and
 * comparing that with the configured ACCESS_TYPE.
 */
package dalberio.custom.tie.services;

import dalberio.aml.web.rfm_old.GetRoles;
import dalberio.platform.logger.CxpsLogger;

public class TieAuthorizer {

    private static final CxpsLogger logger = CxpsLogger.getLogger(TieAuthorizer.class);

    public static boolean isUserAuthorized(String userName, String capability) {
        String accessType = "";

        try {
            accessType = GetRoles.getCapability(userName,capability);
        } catch (Exception e) {
            logger.error("Unable to fetch capability for user " + userName,e);
        }

        // A null access type denies access. Otherwise access needs a case-insensitive match with
        // ACCESS_TYPE.
        if(accessType == null)
            return false;

        else
            return accessType.equalsIgnoreCase(TieBootStrap.ACCESS_TYPE);

    }
}
