/*
 * Fills Jira custom fields on each incident built for the case system and pushes a link field to
 * the parent Jira case. The static block loads field names and watchlist fact names from config
 * once, shared by all instances. populateIncidentJson builds the base JSON through the parent,
 * sends the link update as its own Jira request, then calls updateCustomFields. That method
 * resolves the evidence's event ids to stored events, groups their transaction keys by account and
 * event time, and writes the rendered text into the accounts-details field; for watchlist facts it
 * overwrites it with an account looked up by customer id.
 */
package dalberio.custom.dev;

import dalberio.aml.cms.CmsException;
import dalberio.aml.cms.newjira.CmsJira;
import dalberio.aml.cms.newjira.CmsModule;
import dalberio.aml.cms.newjira.DefaultCmsFormatter;
import dalberio.aml.cms.newjira.JiraInstance;
import dalberio.cmq.client.model.Loggers;
import dalberio.custom.commons.CustomUtility;
import dalberio.hfdb.Hfdb;
import dalberio.hfdb.HostEventHelper;
import dalberio.jiraclient.JiraClient;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.rdbms.RDBMS;
import dalberio.platform.util.CxJson;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;
import dalberio.trace.ConType;
import dalberio.trace.ConnectionWrapper;
import dalberio.trace.mappers.EventMapper;
import dalberio.trace.wsrel.WsRelationUtil;

import cxps.apex.shared.IWSEvent;
import cxps.eoi.Incident;
import cxps.events.FT_AccountTxnEvent;
import cxps.events.NFT_RejectedApplicationEvent;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CustomCmsFormatter extends DefaultCmsFormatter{

    /**
     * Character cap on the rendered transaction text; above it the text is rendered again with a
     * per-account limit.
     */
    private static final int EVIDENCE_MAX_LENGTH = 32000;

    protected static CxpsLogger logger = CxpsLogger.getLogger(CustomCmsFormatter.class);
    /**
     * Static state is loaded once by the block below; tieField and tieLink stay null if loading
     * throws before they are read.
     */
    static Hocon customFieldConf = new Hocon();
    public static List<String> FACT_NAME_WL_ALERT = new ArrayList<>();
    static String tieField = null;
    static String tieLink = null;

    static {
        try {

            customFieldConf.loadFromContext("custom_field_value.conf");
            tieField = customFieldConf.getString("tieField");
            tieLink = customFieldConf.getString("tieLink");

            Hocon hocon = new Hocon();
            hocon.loadFromContext("custom-newcmsjira-module.conf");
            // The value is split on bare commas, so spaces around a comma stay part of the fact
            // name.
            String[] facts = hocon.get("newcmsjira").getString("fact-name-wl-alert").split(",");

            FACT_NAME_WL_ALERT.addAll(List.of(facts));
        } catch (Exception e) {

            // Fallback fact names, used only when any loading step throws.
            FACT_NAME_WL_ALERT.add("WL_SL_GWL_BL");       //0
            FACT_NAME_WL_ALERT.add("WL_EMPLOYER");        //1
            Loggers.syncerLogger.error("Unable to load custom configurations for syncer", e);
        }
    }

    @Override
    public CxJson populateIncidentJson(Incident event, String jiraParentId, boolean isUpdate) throws CmsException, IOException{

        // The parent builds the base JSON; the link update below goes to Jira separately and does
        // not change the returned JSON.
        CxJson cxjson = super.populateIncidentJson(event, jiraParentId, isUpdate);

       updateTieUrl(event);
       updateCustomFields(event, cxjson);

       return cxjson;
    }

    /**
     * The URL is the SECURE_DN environment value, then tieLink, then the case key, so an unset
     * variable or missing config yields the text "null" in it. Every exception is logged and
     * swallowed, so incident formatting goes on.
     */
    public static void updateTieUrl(Incident incident){

        logger.debug("updateTieUrl => Case Update On Incident Update -> "+incident.jiraParentid);
        try {
            String tieURL = null;
            String caseKey = incident.jiraParentid;
            String uri = System.getenv("SECURE_DN");

            tieURL = uri + tieLink + caseKey;

            // The incident's module gives the Jira instance whose parameters build the client.
            CmsJira cmsJira = (CmsJira) Dalberio.getResource("newcmsjira");
            CmsModule cmsModule = (CmsModule) cmsJira.get(incident.moduleId);

            JiraInstance jiraInstance = cmsModule.getInstance();
            JiraClient jiraClient = new JiraClient(jiraInstance.getInstanceParams());

            CxJson fieldsJson = new CxJson();
            fieldsJson.put(tieField, tieURL);

            CxJson updateJson = new CxJson();
            updateJson.put("fields", fieldsJson);

            logger.debug("updateTieUrl => Update Json for Case (Update Incident) " + incident.jiraParentid +" is : " + updateJson.toString());
            jiraClient.updateIssueRequest(updateJson.toString(), incident.jiraParentid);
        } catch (Exception e){
            logger.error("exception getting while update the TieUrl", e);
        }
    }

    public void updateCustomFields(Incident event, CxJson customFields) throws IOException{

        // The incident is turned into camel-case JSON so its evidence can be read by path.
        String eventJson = CxJson.obj2json(event, CxJson.JsonCase.CAMEL_CASE);
        Hocon h = new Hocon(eventJson);
        CmsJira cmsJira = (CmsJira) Dalberio.getResource("newcmsjira");
        System.out.println("===========> cmsJira " + cmsJira);
        CmsModule cmsMod = (CmsModule) cmsJira.get(event.moduleId);
        System.out.println("===========> cmsMod " + cmsMod);
        Map<String, Map<Long, List<String>>> acctTranMap;

        // Runs only when the module configures an accountsDetails field and the incident carries
        // evidence.
        if (cmsMod.getCustomFields().containsKey("accountsDetails") && h.getString("evidence") != null) {

            String jiraId_accountsDetails = cmsMod.getCustomFields().get("accountsDetails").getJiraId();

            CxJson evidenceJson = CxJson.parse(h.getString("evidence"));

            acctTranMap = populateAccountAndTransactionDetails(evidenceJson.toJson());

            if (acctTranMap != null && acctTranMap.size() > 0) {

                String transactionValue = getTransactions(acctTranMap, -1);

                // For example, text of 40000 characters is re-rendered with at most
                // getMaxTransactionCount() ids per account; the shorter result is not checked
                // against the cap again.
                if (transactionValue.length() > EVIDENCE_MAX_LENGTH) {
                    transactionValue = getTransactions(acctTranMap, CmsJira.getMaxTransactionCount());
                }

                // The value is written only if the parent JSON already has a "fields" object.
                if (customFields.get("fields") != null) {
                    customFields.get("fields").put(jiraId_accountsDetails, transactionValue);
                }
            }


            // Watchlist facts replace the value just written; if that lookup throws, it is logged
            // as a warning and the earlier value stays.
            if(FACT_NAME_WL_ALERT.contains(event.factName)) {

                if(customFields.get("fields")!= null) {
                    try {
                        // customfield_11401 is read as the customer id passed to the account
                        // lookup.
                        String tranValue = getCustomField10114(customFields.get("fields").getString("customfield_11401"));
                        customFields.get("fields").put(jiraId_accountsDetails, tranValue);
                    }catch (Exception e){
                        Loggers.syncerLogger.warn("Unable to fill customfield_10114 for watchlist match alert", e);
                    }
                }
            }
        }
    }


    /**
     * Returns account key to a map from event time (newest first) to transaction keys. Any
     * exception is logged and the map built so far is returned, empty if it failed early.
     */
    public  Map<String, Map<Long, List<String>>> populateAccountAndTransactionDetails(String evidenceJson) {

        Map<String, Map<Long, List<String>>> acctTranMap = new LinkedHashMap<>();

        Set<String> eventIds = new HashSet<>();
        try {
            Hocon h = new Hocon(evidenceJson);
            for (Hocon evidence : h.getList("evidenceData")) {
                // Ids from every evidence entry are merged; the set drops duplicates.
                eventIds.addAll(evidence.getStringList("eventIds"));
            }
            if (eventIds.isEmpty())
                return acctTranMap;

            RDBMS rdbms = Dalberio.rdbms();
            if (rdbms == null)
                throw new RuntimeException("RDBMS as a resource is unavailable");


            // Convert this to respective IWsEvent and then retrieve the required information
            List<IWSEvent> events = new ArrayList<>();
            // The connection is closed by try-with-resources once every event type is fetched.
            try (CxConnection con = rdbms.get()) {
                // Ids are grouped by event name so each group is read with its own mapper.
                Map<String, Set<String>> eventMap = WsRelationUtil.getEventNameToEventIdsMap(new ArrayList<String>(eventIds));

                for (String eventName : eventMap.keySet()) {
                    EventMapper mapper = EventMapper.getInstance(eventName);
                    ConnectionWrapper wrapper = ConnectionWrapper.getConnectionWrapper(con, ConType.RDBMS);

                    // A first fetch has no date range; if it finds nothing or fewer events than
                    // ids, its result is dropped and the group is fetched again over the last 366
                    // days (366 × 86400000 ms).
                    List<IWSEvent> eventList = HostEventHelper.fetchEvents(eventMap.get(eventName), mapper, wrapper, false, null, null, CmsJira.getEventFetchSize());
                    if (eventList == null || eventList.size() == 0 || (eventList.size() < eventMap.get(eventName).size())) {
                        Date to = new Date(System.currentTimeMillis());
                        Date from = new Date(System.currentTimeMillis() - 366 * 86400000L);
                        events.addAll(HostEventHelper.fetchEvents(eventMap.get(eventName), mapper, wrapper, true, from, to, CmsJira.getEventFetchSize()));
                    } else {
                        events.addAll(eventList);
                    }
                }
            }
            if (events.isEmpty())
                return acctTranMap;

            // Extract the data here
            for (IWSEvent ev : events) {
                String accountId = null;
                String tranid = null;
                CxJson json = CxJson.parse(CxJson.obj2json(ev, CxJson.JsonCase.LOWER_CASE));

                // Only these two event types yield an account; others leave accountId null and are
                // skipped.
                if (ev instanceof FT_AccountTxnEvent) {
                    accountId = json.getString("accountid");

                    // The key is tranid, the date as yyyyMMdd and parttransrlnum joined by
                    // underscores; a null field shows as "null".
                    if (accountId != null && !accountId.isEmpty())
                        tranid = json.getString("tranid") + "_" + getTransactionDate(json.getString("trandate")) + "_" + json.getString("parttransrlnum");


                } else if (ev instanceof NFT_RejectedApplicationEvent) {

                    accountId = json.getString("accountid");

                    if (accountId != null && !accountId.isEmpty()) {
                        tranid = json.getString("tranid") + "_" + getTransactionDate(json.getString("trandate")) + "_" + json.getString("parttransrlnum");

                    }
                }

                if (accountId != null && !accountId.isEmpty()) {
                    // The account id plus a fixed source suffix is turned into the internal
                    // account key used for grouping.
                    String actId = Hfdb.getCxKeyGivenDisplayKey(accountId + " | Finacle Core", "ACCOUNT");
                    Map<Long, List<String>> eventTsToTranIdsMap = acctTranMap.get(actId);
                    if (eventTsToTranIdsMap == null) {
                        // Reverse ordering makes the newest event time come first when rendered.
                        eventTsToTranIdsMap = new TreeMap<>(Collections.reverseOrder());
                        List<String> tranIds = new ArrayList<>();
                        tranIds.add(tranid);
                        eventTsToTranIdsMap.put(ev.getEventTS().getTime(), tranIds);
                    } else {
                        if (eventTsToTranIdsMap.containsKey(ev.getEventTS().getTime())) {
                            List<String> tranIdsList = eventTsToTranIdsMap.get(ev.getEventTS().getTime());
                            tranIdsList.add(tranid);
                        } else {
                            List<String> tranIds = new ArrayList<>();
                            tranIds.add(tranid);
                            eventTsToTranIdsMap.put(ev.getEventTS().getTime(), tranIds);
                        }
                    }
                    // Re-putting an existing key keeps its first-insertion place in the
                    // LinkedHashMap.
                    acctTranMap.put(actId, eventTsToTranIdsMap);
                }
            }

        } catch (Exception e) {
            Loggers.syncerLogger.error("Encountered an exception while populating accounts and transactions details: " + e.getMessage(), e);
        }
        return acctTranMap;
    }

    /**
     * Renders each account key, then its transaction keys one per line in map order, with a blank
     * line between accounts. maxTranCount -1 means no limit; otherwise the count is per account.
     * Returns a single space for an empty map or on any exception.
     */
    public  String getTransactions(Map<String, Map<Long, List<String>>> acctTransMap, int maxTranCount){

        try {

            if (acctTransMap == null || acctTransMap.size() <= 0)
                return " ";

            StringBuilder transactions = new StringBuilder();
            List<String> tranIdsList = null;

            for (Map.Entry<String, Map<Long, List<String>>> acctEntry : acctTransMap.entrySet()) {

                int trancount = 0;

                transactions.append(acctEntry.getKey());

                Map<Long, List<String>> eventTstoTranIdMap = acctEntry.getValue();

                for (Long eventTs : eventTstoTranIdMap.keySet()) {

                    tranIdsList = eventTstoTranIdMap.get(eventTs);

                    if (tranIdsList != null && tranIdsList.size() > 0) {

                        transactions.append("\r\n");

                        for (String businessKey : tranIdsList) {

                            // With a limit of 2 and three keys, two are appended and the third
                            // hits the equal case and breaks. Later time groups of that account
                            // then add only a line break, which the deletion below removes.
                            if (maxTranCount != -1 && trancount < maxTranCount) {
                                transactions.append(businessKey).append("\r\n");
                                trancount++;
                            } else if (maxTranCount != -1 && trancount == maxTranCount) {
                                break;
                            } else {
                                transactions.append(businessKey).append("\r\n");
                            }
                        }
                        // Drops the line break after the group's last key.
                        int index = transactions.lastIndexOf("\r\n");
                        transactions.delete(index, index + 2);
                    }
                }
                transactions.append("\r\n\r\n");
            }
            // Drops the separator after the last account. For account A with keys x and y,
            // "A\r\nx\r\ny\r\n\r\n" becomes "A\r\nx\r\ny".
            int index = transactions.lastIndexOf("\r\n\r\n");
            transactions.delete(index, index + 4);
            return  transactions.toString();

        }catch (Exception e){
            return " ";
        }
    }

    /**
     * Keeps the first ten characters without dashes; shorter input throws
     * StringIndexOutOfBoundsException, which ends the caller through its catch.
     */
    private static String getTransactionDate(String date) {
        if (date != null && !"".equalsIgnoreCase(date)) {
            date = date.substring(0, 10).replaceAll("-", "");
            return date;
        }
        return null;
    }

    /**
     * Returns the first account id found for the customer, a line break, then a generated key. If
     * the query fails, the error is logged and only the line break and key are returned.
     */
    private static String getCustomField10114(String custId){

        String acctQuery = "select acctID from dda where acctCustID=? limit 1";

        StringBuilder tranDetails = new StringBuilder();
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(acctQuery)
        ){
            // The customer id gets the "C_F_" prefix unless it already has it, so "123" and
            // "C_F_123" match the same row.
            ps.setString(1, custId.startsWith("C_F_") ? custId : "C_F_"+custId);
            try(ResultSet rs = ps.executeQuery()){
                while(rs.next()){
                    tranDetails.append(rs.getString(1));
                }
            }
        }catch (Exception e){
            Loggers.syncerLogger.error("Unable to fetch acctId for custId "+custId+" from DDA table", e);
        }
        // The key joins the customer id without underscores, System.nanoTime(), the current date
        // without dashes and a fixed "1"; "C_F_123" gives "CF123" then the nanosecond digits.
        tranDetails.append("\r\n").append(custId.replaceAll("_","")).append(System.nanoTime()).append("_").append(CustomUtility.getCurrentDate().replaceAll("-","")).append("_").append("1");
        return tranDetails.toString();
    }

}
