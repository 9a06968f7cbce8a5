/*
 * Adds a customer to a negative list by posting a JSON entry to the same endpoint under the
 * LOCAL_DN environment value. addToInternalList fills the entry from an incident's closure custom
 * fields and from the customer row's name and birth date, then posts it with Apache HttpClient and
 * only logs the status code. addToLocalPH sends a name-only watchlist entry with java.net.http and
 * Basic authentication, and returns true only for a 204 answer. Both paths read the customer row
 * through getDataFromCustomerTable and tag the entry with an id from getCustomId.
 */
package dalberio.custom.reports;

import dalberio.custom.tie.services.TieBootStrap;
import dalberio.platform.util.CxJson;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;

import cxps.apex.utils.CxpsLogger;
import cxps.eoi.Incident;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.json.JSONObject;

public class WatchlistAdditionClient {
	private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger(WatchlistAdditionClient.class);

	/**
	 * Holds the customFields key whose closure value becomes blacklist_source. It is read once
	 * from the "reports" block of the config by the static initializer below.
	 */
	private static final String blacklistSource;
	private static final String reasonForListing;
	
	static {
		// Runs once, on first use of the class. An exception here fails class initialization, so
		// every later use of the class fails as well.
		Hocon hocon = new Hocon();
		hocon.loadFromContext("custom-ctr-str-module.conf");
		blacklistSource = hocon.get("reports").getString("blacklist_source");
		reasonForListing = hocon.get("reports").getString("reason_for_listing");
		
		cxpsLogger.debug("Addition To Internal Blacklist loaded");
	}
	 
	/**
	 * Any exception is caught and logged by the outer catch, so callers never see a failure from
	 * this method.
	 */
	public static void addToInternalList(CxJson closureJson, Incident incident) {

	    cxpsLogger.debug("Addition To Internal Blacklist Started"); 
	    
	    try {
	    String blacklistsourcefromjson = null;
	    String reasonforlistingfromjson = null;
	    String dobfromcustomertable = null;
	    String namefromcustomertable = null;
	    
		cxpsLogger.debug("Preparing to add to the internal blacklist");

		
		cxpsLogger.debug("blacklist_source id from configured conf file ::"+blacklistSource);
		if(blacklistSource!=null) {
		// A key that is absent from customFields leaves this value null.
		if(closureJson.get("customFields").get(blacklistSource)!=null) {
		blacklistsourcefromjson = closureJson.get("customFields").get(blacklistSource).toString();
		cxpsLogger.debug("blacklistsourcefrom clouser json ::" + blacklistsourcefromjson);
		}
		}
		
		cxpsLogger.debug("reason_for_listing id from configured conf file ::"+reasonForListing);
		if(reasonForListing!=null) {
	    if(closureJson.get("customFields").get(reasonForListing)!=null) {
	    reasonforlistingfromjson = closureJson.get("customFields").get(reasonForListing).toString();
	    cxpsLogger.debug("reasonforlistingfrom clouser json ::" + reasonforlistingfromjson);
		}
		}
		
	    String entitiyidfromincident = incident.entityId;
		cxpsLogger.debug("entitiyidfromincident :: " + entitiyidfromincident);
		cxpsLogger.debug("getting Customer first, middle, last name and dob from customer table");
		// The incident's entity id is used directly as CXCIFID, with no prefix added. An empty
		// map, from no row or a failed query, leaves the name and dob null.
		ConcurrentHashMap customertablemap  = getDataFromCustomerTable(entitiyidfromincident);
		
		// Joins whichever of first, middle and last name are non-empty, with single spaces between
		// them. For example, FIRST with no middle name and LAST gives "FIRST LAST", and LAST alone
		// gives "LAST".
		if(customertablemap.get("CUSTFIRSTNAME")!=null && !customertablemap.get("CUSTFIRSTNAME").toString().isEmpty()) {
		namefromcustomertable = customertablemap.get("CUSTFIRSTNAME").toString();
		}
		
		if(customertablemap.get("CUSTMIDDLENAME")!=null && !customertablemap.get("CUSTMIDDLENAME").toString().isEmpty()) {
		if(namefromcustomertable!=null && !namefromcustomertable.isEmpty()){
			namefromcustomertable = namefromcustomertable+" "+customertablemap.get("CUSTMIDDLENAME").toString();
		} else {
		    namefromcustomertable = customertablemap.get("CUSTMIDDLENAME").toString();
		}
		}
		
		if(customertablemap.get("CUSTLASTNAME")!=null && !customertablemap.get("CUSTLASTNAME").toString().isEmpty()) {
		if(namefromcustomertable!=null && !namefromcustomertable.isEmpty()) {
			namefromcustomertable = namefromcustomertable+" "+customertablemap.get("CUSTLASTNAME").toString();
		} else {
			namefromcustomertable = customertablemap.get("CUSTLASTNAME").toString();
		}
		}
		
		cxpsLogger.debug("namefromtcustomerable to set watchlist_name::"+namefromcustomertable);
		
		if(customertablemap.get("CUSTDOB")!=null && !customertablemap.get("CUSTDOB").toString().isEmpty()) {
		cxpsLogger.debug("cusdob from customer table ::"  + customertablemap.get("CUSTDOB").toString());
		// The stored value comes from java.sql.Date's toString in yyyy-mm-dd form, so dropping the
		// hyphens gives yyyymmdd. For example, 1990-04-07 becomes 19900407.
		dobfromcustomertable = customertablemap.get("CUSTDOB").toString().replace("-", "");
		}
		cxpsLogger.debug("dobfromcustomertable to set dob::" + dobfromcustomertable);
		
	
		// org.json's put with a null value removes the key, so a missing name, dob, reason or
		// source is left out of the body rather than sent as null.
		JSONObject listEntry = new JSONObject(); 
        listEntry.put("source", "CSV2");
        listEntry.put("id", getCustomId());
        listEntry.put("list name", "Blacklist");
        listEntry.put("customer_name", namefromcustomertable);
        listEntry.put("dob", dobfromcustomertable);
        listEntry.put("reason_for_listing", reasonforlistingfromjson);
        listEntry.put("blacklist_source", blacklistsourcefromjson);
        listEntry.put("classification", "Blacklist");
        
        cxpsLogger.debug("JSONObject listEntry to send ::" + listEntry);
		
	    // The client is closed when this block ends. A failure in the request is caught here, so
	    // the outer catch sees only errors from building the entry.
	    try (CloseableHttpClient closeableHttpClient = HttpClientBuilder.create().build()) {
	    	String listAdditionUrl = System.getenv("LOCAL_DN") + "/efm/wl/rest/1.0/wl-match/negative-list-entity";
	    	cxpsLogger.debug("listAdditionUrl ::" + listAdditionUrl);
	        HttpPost httpPost = new HttpPost(listAdditionUrl);
	        StringEntity reqEntity = new StringEntity(listEntry.toString(), StandardCharsets.UTF_8); 
	        httpPost.setEntity(reqEntity);
	        cxpsLogger.debug("Request Entity for negative list addition : " + reqEntity.toString());
	        httpPost.setHeader("Accepts", "application/json"); 
	        httpPost.setHeader("Content-Type", "application/json");
	        // The status code is only logged and never compared, so a non-2xx answer is handled
	        // the same way as a success.
	        CloseableHttpResponse closeableHttpResponse = closeableHttpClient.execute(httpPost);
	        int responseCode = closeableHttpResponse.getStatusLine().getStatusCode();
	        cxpsLogger.debug("responseCode ::" + responseCode);
	    } catch(Exception e) {
	    	cxpsLogger.fatal("Error while calling the Negative List Addition API");
	    	e.printStackTrace();
	    }
		
	    } catch (Exception e) {
	    	cxpsLogger.fatal("Error while adding to the internal blacklist");
	    	e.printStackTrace();
	    }
    cxpsLogger.info("Added To Internal Blacklist");
	}
	
	/**
	 * Builds "CUSTOM_" plus a random number from 0 to 9999 plus the current nanoTime, for example
	 * CUSTOM_42_123456789. The id is not checked against ids that already exist.
	 */
	public static String getCustomId()
    {
        cxpsLogger.debug("Inside WatchlistAdditionClient : getCustomId method Start");
        String cutomid = "CUSTOM_" + new Random().nextInt(10000) + "_" + System.nanoTime();
        cxpsLogger.debug("custom id ::"+cutomid);
        cxpsLogger.debug("Inside WatchlistAdditionClient : getCustomId method End");
        return cutomid;
    }
	 
    /**
     * Runs one parameterised lookup by CXCIFID and collects the columns that are not null. If
     * several rows match, each non-null column of a later row overwrites the earlier value. On any
     * exception the error is logged and the map built so far is returned, which may be empty.
     */
    public static ConcurrentHashMap<String, String> getDataFromCustomerTable(String cxCifID) {
        cxpsLogger.debug("Inside WatchlistAdditionClient : getDataFromCustomerTable method Start");
        cxpsLogger.debug("cxCifID to get the data from customer table ::" + cxCifID);
        String sqlquery = "SELECT CUSTFIRSTNAME, CUSTMIDDLENAME, CUSTLASTNAME, CUSTDOB FROM CUSTOMER WHERE CXCIFID = ?";
        cxpsLogger.debug("executing query is :: " + sqlquery);
        ConcurrentHashMap<String, String> customertablemap = new ConcurrentHashMap<>();//NOPMD
        try (Connection con = Rdbms.getAppConnection();
                PreparedStatement ps = con.prepareStatement(sqlquery)) {
                ps.setString(1, cxCifID);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                    	// missing columns are left out of the map, which does not accept null values
                    	String firstName = rs.getString("CUSTFIRSTNAME");
                    	String middleName = rs.getString("CUSTMIDDLENAME");
                    	String lastName = rs.getString("CUSTLASTNAME");
                    	java.sql.Date dob = rs.getDate("CUSTDOB");
                    	if (firstName != null) customertablemap.put("CUSTFIRSTNAME",firstName);
                    	if (middleName != null) customertablemap.put("CUSTMIDDLENAME",middleName);
                    	if (lastName != null) customertablemap.put("CUSTLASTNAME",lastName);
                    	// String.valueOf on a java.sql.Date gives the yyyy-mm-dd text that
                    	// addToInternalList strips of hyphens.
                    	if (dob != null) customertablemap.put("CUSTDOB",String.valueOf(dob));
                    }
                }
            } catch (Exception exp) {
            	cxpsLogger.error("Exception while getting data from customer table\n"+exp);
                exp.printStackTrace();
            }
        cxpsLogger.debug("Inside WatchlistAdditionClient : getDataFromCustomerTable method End");
        return customertablemap;
    }
    
    /**
     * Unlike addToInternalList, this path adds the C_F_ prefix when it is missing, so "123" and
     * "C_F_123" both look up the row "C_F_123". It returns false, without any HTTP call, when the
     * customer has no name parts.
     */
    public static boolean addToLocalPH(String custId) {
    	
    	custId = custId.startsWith("C_F_")? custId : "C_F_" + custId;
    	ConcurrentHashMap<String, String> custData  = getDataFromCustomerTable(custId);
    	String custFirstName = custData.get("CUSTFIRSTNAME");
    	String custMiddleName = custData.get("CUSTMIDDLENAME");
    	String custLastName = custData.get("CUSTLASTNAME");
    	
    	String custName = getCustomerName(custFirstName, custMiddleName, custLastName);
    	if(custName.isEmpty()) {
    		return false;
    	}
    	boolean isAdded = false;
    	
    	// Unlike the entry in addToInternalList, this one carries no dob or blacklist_source and
    	// has a fixed reason text.
    	CxJson requestBody = new CxJson();
    	requestBody.put("source", "CSV2");
        requestBody.put("id", getCustomId());
        requestBody.put("list name", "Bank_Watchlist");
        requestBody.put("reason_for_listing", "Added by TIE Automation System");
        requestBody.put("customer_name", custName);
        
        String url = System.getenv("LOCAL_DN") + "/efm/wl/rest/1.0/wl-match/negative-list-entity";
        // The instance id and secret from the environment become the Basic credentials for the
        // request.
        String usr = System.getenv("INSTANCEID");
      	String pass = System.getenv("APPSECRET");
      	
      	try {
      		// The timeout applies to this single request and is TieBootStrap.API_CALL_TIMEOUT
      		// seconds.
      		HttpRequest httpRequest = HttpRequest.newBuilder()
      				.uri(URI.create(url))
      				.timeout(Duration.of(TieBootStrap.API_CALL_TIMEOUT, ChronoUnit.SECONDS))
      				.header("Accept", "*/*")
      				.header("Content-Type", "application/json")
      				.header("mode", "PROG")
      				.header("Authorization", getBasicAuthenticationHeader(usr,pass))
      				.POST(HttpRequest.BodyPublishers.ofString(requestBody.toString()))
      				.build();
      		
      		HttpClient httpClient = HttpClient.newHttpClient();
      		HttpResponse<String> httpResponse = httpClient.send(httpRequest, HttpResponse.BodyHandlers.ofString());
      		// Only 204 counts as added, so a 200 or 201 answer still returns false.
      		isAdded = httpResponse.statusCode() == 204;
      		
      		} catch (Exception e) {
  			// Every failure, including a timeout or an interrupt, is logged with the body and
  			// leaves isAdded false.
  			cxpsLogger.fatal("Error while adding the following details to black list : "+requestBody.toJson());
  			cxpsLogger.fatal(e);
      		}
      		
    	return isAdded;
    }
    
    
    /**
     * Encodes "username:password" in Base64 behind "Basic ". getBytes uses the platform default
     * charset.
     */
    private static String getBasicAuthenticationHeader(String username, String password) {
        String valueToEncode = username + ":" + password;
        return "Basic " + Base64.getEncoder().encodeToString(valueToEncode.getBytes());
    }
    
    private static String getCustomerName(String custFirstName, String custMiddleName, String custLastName) {
    	String fname = (custFirstName != null && custFirstName.length() >= 1)? custFirstName : "";
    	String mname = (custMiddleName != null && custMiddleName.length() >= 1)? custMiddleName : "";
    	String lname = (custLastName != null && custLastName.length() >= 1)? custLastName : "";
    	// A space is added after a non-empty first name and between a non-empty middle and last
    	// name. For example, first A, no middle, last B gives "A " + "" + "" + "B" = "A B". First
    	// A alone gives "A ", and the trim makes it "A". All three missing gives "".
    	String completeName = fname + (fname.isEmpty()? "" : " ") + mname +  (mname.isEmpty() || lname.isEmpty() ? "" : " ") + lname;
		return completeName.trim();
    }

}
