package dalberio.custom.tie.services;

import dalberio.aml.web.rfm_old.GetRoles;
import dalberio.platform.logger.CxpsLogger;

public class TieAuthorizer {

    private static final CxpsLogger logger = CxpsLogger.getLogger(TieAuthorizer.class);

    public static boolean isUserAuthorized(String userName, String baseUrl) {
        String capability = "";

        try {
            // A lookup failure is logged, not rethrown.
            capability = GetRoles.getCapability(userName,baseUrl);
        } catch (Exception e) {
            logger.error("Unable to fetch capability for user " + userName,e);
        }

        // A null capability denies access. Otherwise access needs a case-insensitive match with
        // ACCESS_TYPE.
        if(capability == null)
            return false;

        else
            return capability.equalsIgnoreCase(TieBootStrap.ACCESS_TYPE);

    }
}
