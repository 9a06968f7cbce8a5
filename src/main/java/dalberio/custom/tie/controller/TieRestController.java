/*
 * Serves four JSON POST endpoints. Each one takes the user name from the container's security
 * context, overwriting any name in the body, and checks it against a single capability through
 * TieAuthorizer before doing any work. Allowed calls are handed to TieServices for questions,
 * question answers or feedback, while refused calls get a 401 and a warning log. The two submit
 * endpoints first check the body with TieServices.isExtInputValid and answer 400 on failure. They
 * also turn any exception raised during submission or JSON writing into a bare 500.
 */
package dalberio.custom.tie.controller;

import dalberio.custom.tie.models.IntResp;
import dalberio.custom.tie.models.TieExternal;
import dalberio.custom.tie.models.TieInitRespModel;
import dalberio.custom.tie.models.TieInternal;
import dalberio.custom.tie.services.TieAuthorizer;
import dalberio.custom.tie.services.TieBootStrap;
import dalberio.custom.tie.services.TieServices;
import dalberio.platform.logger.CxpsLogger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

/**
 * This path is joined to each method path, so submitting feedback is a POST to /rest/v1/submit/fb
 * under wherever the application is mounted.
 */
@Path("/rest/v1")
public class TieRestController {

    private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger(TieRestController.class);

    /**
     * This is read once when the class loads. All four endpoints check this same capability, so
     * holding it opens every endpoint at once.
     */
    private static final String capability = TieBootStrap.CAPABILITY;

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/init")
    public Response tieInit(TieInternal tieInternal, @Context SecurityContext securityContext) {

        // The name is replaced before the check so the decision rests on the authenticated caller.
        // When there is no principal, the name is null and the check receives null.
        tieInternal.setUserName(caller(securityContext));
        boolean isAllowed = TieAuthorizer.isUserAuthorized(tieInternal.getUserName(), capability);
        if (isAllowed) {
            TieInitRespModel tModel = new TieInitRespModel();
            tModel.setAccessType(TieBootStrap.ACCESS_TYPE);
            tModel.setUserName(tieInternal.getUserName());
            // The status in the body matches the HTTP status: 200 here and 401 below. The body is
            // whatever TieInitRespModel.toString returns, not a Jackson serialization.
            tModel.setStatus(200);
            tModel.setMsg("successful");
            return Response.status(Response.Status.OK).entity(tModel.toString()).build();
        }
        TieInitRespModel tModel = new TieInitRespModel();
        tModel.setAccessType(null);
        tModel.setUserName(tieInternal.getUserName());
        tModel.setStatus(401);
        tModel.setMsg("unauthorized");
        cxpsLogger.warn("User " + tieInternal.getUserName() + " is not authorized to access : " + capability);
        return Response.status(Response.Status.UNAUTHORIZED).entity(tModel.toString()).build();
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/qsns")
    public Response tieGetQuestions(TieInternal tieInternal, @Context SecurityContext securityContext) {
        tieInternal.setUserName(caller(securityContext));
        boolean isAllowed = TieAuthorizer.isUserAuthorized(tieInternal.getUserName(), capability);
        // The questions result is passed to the response exactly as returned, with no Jackson
        // writer, unlike the submit endpoints.
        if (isAllowed)
            return Response.status(Response.Status.OK).entity(TieServices.getQuestions(tieInternal.getAlertId())).build();
        cxpsLogger.warn("User " + tieInternal.getUserName() + " is not authorized to access : " + capability);
        return Response.status(Response.Status.UNAUTHORIZED).entity(TieServices.getUnauthResp()).build();
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/submit/qsns")
    public Response tieSubmitQuestions(TieExternal tieExternal, @Context SecurityContext securityContext) {
        // Validation runs on the body as sent, before its user name is replaced, and it comes
        // ahead of authorization. An invalid body therefore gets a 400 even from a caller who
        // would be refused. This 400 has a reason header but no body.
        if (!TieServices.isExtInputValid(tieExternal))
            return Response.status(Response.Status.BAD_REQUEST).header("X-Status-Reason", "Validation failed").build();
        tieExternal.setUserName(caller(securityContext));
        boolean isAllowed = TieAuthorizer.isUserAuthorized(tieExternal.getUserName(), capability);
        // Only the allowed branch is inside the try. An exception from submitQuestions, or from
        // writing the result as pretty-printed JSON, is logged and gives a 500 with no body. A
        // refused user skips the try's work and falls through to the 401 below.
        try {
            if (isAllowed) {
                ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
                IntResp res = TieServices.submitQuestions(tieExternal);
                return Response.status(Response.Status.OK).entity(ow.writeValueAsString(res)).build();
            }
        } catch (Exception e) {
            cxpsLogger.warn(e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
        }
        cxpsLogger.warn("User " + tieExternal.getUserName() + " is not authorized to access : " + capability);
        return Response.status(Response.Status.UNAUTHORIZED).entity(TieServices.getUnauthResp()).build();
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/submit/fb")
    public Response tieSubmitFeedback(TieExternal tieExternal, @Context SecurityContext securityContext) {
        // The writer is built on every request, including ones rejected just below.
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        if (!TieServices.isExtInputValid(tieExternal))
            return Response.status(Response.Status.BAD_REQUEST).header("X-Status-Reason", "Validation failed").entity(TieServices.getInavlidateInputResp()).build();
        tieExternal.setUserName(caller(securityContext));
        boolean isAllowed = TieAuthorizer.isUserAuthorized(tieExternal.getUserName(), capability);
        try {
            // A failure in submitFeedback or in JSON writing ends here as a logged 500, before any
            // 401 handling.
            if (isAllowed) {
                IntResp resp = TieServices.submitFeedback(tieExternal);
                return Response.status(Response.Status.OK).entity(ow.writeValueAsString(resp)).build();
            }
        } catch (Exception e) {
            cxpsLogger.warn(e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
        }
        cxpsLogger.warn("User " + tieExternal.getUserName() + " is not authorized to access : " + capability);
        return Response.status(Response.Status.UNAUTHORIZED).entity(TieServices.getUnauthResp()).build();
    }

    /** The user the container authenticated (the host's sign-in), not a name in the body; null, which no role grants, without one. */
    private static String caller(SecurityContext securityContext) {
        return securityContext.getUserPrincipal() == null ? null : securityContext.getUserPrincipal().getName();
    }

}
