/*
 * Holds the single transaction-code key of a CIMBAMLCCODEMAPPING row and carries the static table
 * operations for it. A key object is bound to an RDBMSSession by setMapper, which looks up that
 * session's mapper. select and delete then pass the key itself to that mapper, so setMapper, or
 * the session constructor, must run first. Static helpers create or drop the table, load seed rows
 * from a CSV, and fetch records either all at once or by lists of keys in batches. Mapper failures
 * go to session.convertException; null or -1 is returned only if that call returns.
 */
package dalberio.custom.mapper;

import dalberio.custom.mapper.mappers.CIMBAMLCCODEMAPPINGMapper;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.rdbms.ObjectKeys;
import dalberio.platform.rdbms.RDBMS;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.rdbms.RdbmsObj;
import dalberio.platform.rdbms.SeedHelper;

import cxps.apex.exceptions.RuntimeFatalException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CIMBAMLCCODEMAPPINGKey extends RdbmsObj
{
	protected RDBMSSession session = null;
	protected CIMBAMLCCODEMAPPINGMapper mapper = null;
	/**
	 * Sole key column; getKey, equals, hashCode and getMap are all built from it.
	 */
	protected String tRANCODE;

	public CIMBAMLCCODEMAPPINGKey()
	{
		super(false);
	}

	public CIMBAMLCCODEMAPPINGKey(RDBMSSession session)
	{
		this();
		setMapper(session);
	}

	public void clear()
	{
		super.clear();
		
		tRANCODE = null;
	}

	public String getKey()
	{
		StringBuffer sb = new StringBuffer();
		// StringBuffer appends a null reference as the text null, so getKey never returns null and
		// two keys with unset codes compare equal.
		sb.append(tRANCODE);
		return sb.toString();
	}

	/**
	 * Compares the key strings that hashCode hashes; equals(Object) delegates here.
	 */
	public boolean equals(CIMBAMLCCODEMAPPINGKey m)
	{
		if (m == null) return false;
		String mk  = m.getKey();

		if (mk == null) return false;
		return mk.equals(this.getKey());
	}

	public boolean equals(Object o)
	{
		return o instanceof CIMBAMLCCODEMAPPINGKey && equals((CIMBAMLCCODEMAPPINGKey) o);
	}

	public void setMapper(RDBMSSession s)
	{
		session = s;
		mapper = getMapper(s);
	}

	protected static CIMBAMLCCODEMAPPINGMapper getMapper(RDBMSSession session)
	{
		try
		{
			return session.getMapper(CIMBAMLCCODEMAPPINGMapper.class);
		}
		catch (Exception e)
		{
			// Any lookup failure becomes a fatal configuration error, so callers never receive a
			// null mapper from here.
			throw new RuntimeFatalException.ResourceConfigError("RDBMS",
				"Unable to find object mapper for [CIMBAMLCCODEMAPPING]");
		}
	}

	public static void createObjectIfNotExist(RDBMSSession session)
		throws RdbmsException
	{
		CIMBAMLCCODEMAPPINGMapper mapper = getMapper(session);
		try
		{
			// Seeding runs only after a successful create: when the table exists the create fails,
			// the seed step is skipped, and an ObjectAlreadyExist from convertException is
			// swallowed.
			mapper.createObject();
			loadSeedData(session);
		}
		catch (Exception ex)
		{
			try
			{
				session.convertException("CIMBAMLCCODEMAPPING", ex);
			}
			catch (RdbmsException.ObjectAlreadyExist ignore)
			{
			}
		}
	}

	public static void dropObject(RDBMSSession session)
		throws RdbmsException
	{
		CIMBAMLCCODEMAPPINGMapper mapper = getMapper(session);
		try
		{
			mapper.dropObject();
		}
		catch (Exception ex)
		{
			try
			{
				session.convertException("CIMBAMLCCODEMAPPING", ex);
			}
			catch (RdbmsException.ObjectDoesNotExist ignore)
			{
			}
		}
	}

	public static List<CIMBAMLCCODEMAPPING> getAllRecords(RDBMSSession session)
		throws RdbmsException
	{
		CIMBAMLCCODEMAPPINGMapper mapper = getMapper(session);
		try
		{
			return mapper.getAllRecords();
		}
		catch (Exception ex)
		{
			session.convertException("CIMBAMLCCODEMAPPING", ex);
		}

		return null;
	}

	public static List<CIMBAMLCCODEMAPPING> getAllKeyRecords(RDBMSSession session, List<CIMBAMLCCODEMAPPINGKey> keys)
		throws RdbmsException
	{
		// Returns null, not an empty list, for a null or empty key list or a null session.
		if (keys == null || keys.size() == 0 || session == null)
			return null;
		List<String> recordKeys  = new ArrayList();
		for (CIMBAMLCCODEMAPPINGKey r: keys)
			recordKeys.add(r.getKey());

		return getAllRecords(session, recordKeys);
	}

	public static List<CIMBAMLCCODEMAPPING> getAllRecords(RDBMSSession session, List<String> keys)
		throws RdbmsException
	{
		if (keys == null || keys.size() == 0 || session == null)
			return null;
		
		CIMBAMLCCODEMAPPINGMapper mapper = getMapper(session);

		List<String> batch = new java.util.ArrayList();
		List<CIMBAMLCCODEMAPPING> output = new ArrayList();
		int size = keys.size();
		int start_index = 0;
		int batch_size = 32;

		// fetch in batches of 32, halving the batch size for the remainder
		while (start_index != size)
		{
			// Shrinks the batch until it fits the remaining keys, and it never grows back. For 45
			// keys the batches are 32, 8, 4 and 1, ending exactly at 45 because halving from 32
			// always reaches 1.
			while (size - start_index < batch_size)
				batch_size = batch_size / 2;
			
			for (int i = 0; i < batch_size; ++i)
				batch.add(keys.get(i + start_index));

			output.addAll(mapper.selectRecords(new ObjectKeys(batch)));
			start_index += batch_size;
			// The batch list is reused, so it is emptied once the mapper call has consumed it.
			batch.clear();
		}

		return output;
	}

	public static void loadSeedData(RDBMSSession session)
		throws Exception
	{
		CIMBAMLCCODEMAPPING obj = new CIMBAMLCCODEMAPPING(session);

		SeedHelper helper = null;
		try
		{
			helper = new SeedHelper("CIMBAMLCCODEMAPPING.csv");
			List<String> records;
			// Reads the seed file 20 lines at a time into one reused record object, cleared before
			// each line so no field carries over. Duplicate rows are skipped, and each chunk is
			// committed. An IOException ends loading silently, and the helper is closed in every
			// case.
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

	public CIMBAMLCCODEMAPPING select()
		throws RdbmsException
	{
		assert mapper != null;
		try
		{
			CIMBAMLCCODEMAPPING obj = mapper.select(this);
			// Binds the found record to this key's session so it can be updated or deleted
			// directly.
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

	public CIMBAMLCCODEMAPPING select(String dbName)
		throws RdbmsException
	{
		boolean sessionSet = (session != null);

		// With no bound session, opens a temporary one and, in the finally block, closes it and
		// unbinds session and mapper; a key that already had a session keeps it.
		if (!sessionSet) {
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

	public String getTRANCODE()
	{
		return tRANCODE;
	}
	public void setTRANCODE(String v)
	{
		// Null is ignored, so clear is the only way to reset the code.
		if (v != null)
			tRANCODE = v;
	}

	public Map<String, Object> getMap()
	{
		Map<String, Object> map = new HashMap();
		map.put("tRANCODE", tRANCODE);
		return map;
	}

	public void from(Map<String, Object> map)
		throws RdbmsException
	{
		Object v;
		
		// A missing or non-String value leaves the current code unchanged.
		if ((v = map.get("tRANCODE")) != null && v instanceof String)
		{
			setTRANCODE((String)v);
		}
	}
	
	public int hashCode()
	{
		return this.getKey().hashCode();
	}
}
