/*
 * Holds the report-date key of a CUSTOMREPORTCOUNT row together with the static table operations
 * for it. setMapper binds a session and fetches its mapper; the instance select and delete pass
 * this key to that mapper, so binding must come first. Static helpers create the table and seed it
 * from a CSV, drop it, or fetch records in full or by key lists in shrinking batches. Failures are
 * routed through session.convertException, after which null or -1 is returned if it does not
 * throw.
 */
package dalberio.custom.mapper;

import dalberio.custom.mapper.mappers.CUSTOMREPORTCOUNTMapper;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.rdbms.ObjectKeys;
import dalberio.platform.rdbms.RDBMS;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.rdbms.RdbmsObj;
import dalberio.platform.rdbms.SeedHelper;

import cxps.apex.exceptions.RuntimeFatalException;

import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CUSTOMREPORTCOUNTKey extends RdbmsObj
{
	protected RDBMSSession session = null;
	protected CUSTOMREPORTCOUNTMapper mapper = null;
	/**
	 * The only key column; getKey renders it with java.sql.Date.toString, which gives yyyy-mm-dd
	 * form.
	 */
	protected Date rEPORTDATE;

	public CUSTOMREPORTCOUNTKey()
	{
		super(false);
	}

	public CUSTOMREPORTCOUNTKey(RDBMSSession session)
	{
		this();
		setMapper(session);
	}

	public void clear()
	{
		super.clear();
		
		rEPORTDATE = null;
	}

	public String getKey()
	{
		StringBuffer sb = new StringBuffer();
		// An unset date is appended as the text null, so every key string is non-null and unset
		// keys equal each other.
		sb.append(rEPORTDATE);
		return sb.toString();
	}

	/**
	 * Compares the key strings that hashCode hashes; equals(Object) delegates here.
	 */
	public boolean equals(CUSTOMREPORTCOUNTKey m)
	{
		if (m == null) return false;
		String mk  = m.getKey();

		if (mk == null) return false;
		return mk.equals(this.getKey());
	}

	public boolean equals(Object o)
	{
		return o instanceof CUSTOMREPORTCOUNTKey && equals((CUSTOMREPORTCOUNTKey) o);
	}

	public void setMapper(RDBMSSession s)
	{
		session = s;
		mapper = getMapper(s);
	}

	protected static CUSTOMREPORTCOUNTMapper getMapper(RDBMSSession session)
	{
		try
		{
			return session.getMapper(CUSTOMREPORTCOUNTMapper.class);
		}
		catch (Exception e)
		{
			// Turns any lookup failure into a fatal configuration error instead of returning null.
			throw new RuntimeFatalException.ResourceConfigError("RDBMS",
				"Unable to find object mapper for [CUSTOMREPORTCOUNT]");
		}
	}

	public static void createObjectIfNotExist(RDBMSSession session)
		throws RdbmsException
	{
		CUSTOMREPORTCOUNTMapper mapper = getMapper(session);
		try
		{
			// loadSeedData shares this try, so seeding happens only when the create succeeds; an
			// ObjectAlreadyExist raised by convertException is ignored.
			mapper.createObject();
			loadSeedData(session);
		}
		catch (Exception ex)
		{
			try
			{
				session.convertException("CUSTOMREPORTCOUNT", ex);
			}
			catch (RdbmsException.ObjectAlreadyExist ignore)
			{
			}
		}
	}

	public static void dropObject(RDBMSSession session)
		throws RdbmsException
	{
		CUSTOMREPORTCOUNTMapper mapper = getMapper(session);
		try
		{
			mapper.dropObject();
		}
		catch (Exception ex)
		{
			try
			{
				// A missing table counts as already dropped; any other converted error propagates.
				session.convertException("CUSTOMREPORTCOUNT", ex);
			}
			catch (RdbmsException.ObjectDoesNotExist ignore)
			{
			}
		}
	}

	public static List<CUSTOMREPORTCOUNT> getAllRecords(RDBMSSession session)
		throws RdbmsException
	{
		CUSTOMREPORTCOUNTMapper mapper = getMapper(session);
		try
		{
			return mapper.getAllRecords();
		}
		catch (Exception ex)
		{
			session.convertException("CUSTOMREPORTCOUNT", ex);
		}

		return null;
	}

	public static List<CUSTOMREPORTCOUNT> getAllKeyRecords(RDBMSSession session, List<CUSTOMREPORTCOUNTKey> keys)
		throws RdbmsException
	{
		// Null, not an empty list, is returned for null or empty keys or a null session.
		if (keys == null || keys.size() == 0 || session == null)
			return null;
		List<String> recordKeys  = new ArrayList();
		for (CUSTOMREPORTCOUNTKey r: keys)
			recordKeys.add(r.getKey());

		return getAllRecords(session, recordKeys);
	}

	public static List<CUSTOMREPORTCOUNT> getAllRecords(RDBMSSession session, List<String> keys)
		throws RdbmsException
	{
		if (keys == null || keys.size() == 0 || session == null)
			return null;
		
		CUSTOMREPORTCOUNTMapper mapper = getMapper(session);

		List<String> batch = new java.util.ArrayList();
		List<CUSTOMREPORTCOUNT> output = new ArrayList();
		int size = keys.size();
		int start_index = 0;
		int batch_size = 32;

		// fetch in batches of 32, halving the batch size for the remainder
		while (start_index != size)
		{
			// Halves until the batch fits what remains: for 20 keys the batches are 16 and then 4,
			// since 32 exceeds 20 and 16 exceeds the last 4.
			while (size - start_index < batch_size)
				batch_size = batch_size / 2;
			
			for (int i = 0; i < batch_size; ++i)
				batch.add(keys.get(i + start_index));

			output.addAll(mapper.selectRecords(new ObjectKeys(batch)));
			start_index += batch_size;
			batch.clear();
		}

		return output;
	}

	public static void loadSeedData(RDBMSSession session)
		throws Exception
	{
		CUSTOMREPORTCOUNT obj = new CUSTOMREPORTCOUNT(session);

		SeedHelper helper = null;
		try
		{
			helper = new SeedHelper("CUSTOMREPORTCOUNT.csv");
			List<String> records;
			// Commits after each chunk of up to 20 seed lines. Already-present rows are skipped,
			// and an IOException stops the load without error.
			while ((records = helper.loadSeed(20)) != null)
			{
				for (String r: records)
				{
					obj.clear();
					obj.from(r);
					try
					{
						obj.insert();
					}
					catch (RdbmsException.RecordAlreadyExists ex) {}
				}
				session.commit();
			}
		}
		catch (IOException e) {}
		finally
		{
			if (helper != null)
				helper.close();
		}
	}

	public CUSTOMREPORTCOUNT select()
		throws RdbmsException
	{
		assert mapper != null;
		try
		{
			CUSTOMREPORTCOUNT obj = mapper.select(this);
			// Gives the result this key's session so later writes on it reuse the same session.
			if (obj != null)
				obj.setMapper(session);
		
			return obj;
		}
		catch (Exception ex)
		{
			session.convertException(this.getClass().getName(), ex);
			return null;
		}
	}

	public CUSTOMREPORTCOUNT select(String dbName)
		throws RdbmsException
	{
		boolean sessionSet = (session != null);

		if (!sessionSet) {
    		// Opens a session only for this call; the finally block closes it and resets the
    		// fields to null.
    		session = ((RDBMS) Dalberio.getResource("rdbms")).openContextRdbmsSession();
			setMapper(session);
		}

		try
		{
			return mapper.select(this);
		}
		catch (Exception ex)
		{
			session.convertException(this.getClass().getName(), ex);
			return null;
		}
		finally {
			if(!sessionSet) {
				session.close();
				session = null;
				mapper = null;
			}
		}
	}

	public int delete()
		throws RdbmsException
	{
		assert mapper != null;
		try
		{
			return mapper.delete(this);
		}
		catch (Exception ex)
		{
			session.convertException(this.getClass().getName(), ex);
			return -1;
		}
	}

	public Date getREPORTDATE()
	{
		return rEPORTDATE;
	}
	public void setREPORTDATE(Date v)
	{
		// Null input is ignored, so a stored date cannot be cleared here; use clear.
		if (v != null)
			rEPORTDATE = v;
	}

	public void setREPORTDATE(String v)
	{
		// Date.valueOf accepts only yyyy-[m]m-[d]d text and throws IllegalArgumentException
		// otherwise.
		if (v != null)
			rEPORTDATE = Date.valueOf(v);
	}

	public Map<String, Object> getMap()
	{
		Map<String, Object> map = new HashMap();
		map.put("rEPORTDATE", rEPORTDATE);
		return map;
	}

	public void from(Map<String, Object> map)
		throws RdbmsException
	{
		Object v;
		
		if ((v = map.get("rEPORTDATE")) != null)
		{
			// A Date is stored directly, a String is parsed, and any other type leaves the date
			// unchanged.
			if (v instanceof Date)
				setREPORTDATE((Date)v);
			else if (v instanceof String)
				setREPORTDATE((String)v);
		}
	}
	
	public int hashCode()
	{
		return this.getKey().hashCode();
	}
}
