package dalberio.platform.rdbms;

import dalberio.rdbms.Rdbms;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

import java.sql.SQLException;

/**
 * Stands in for the host platform's database session: a MyBatis SqlSession on a connection from
 * the Rdbms settings. A mapper interface is registered on first use, which loads the mapper XML
 * beside it (same package, same name). Work is kept only when commit is called before close.
 */
public class RDBMSSession implements AutoCloseable {

    private static SqlSessionFactory factory;

    private final SqlSession session;

    RDBMSSession() {
        try {
            session = factory().openSession(Rdbms.getAppConnection());
        } catch (SQLException e) {
            throw new IllegalStateException("Unable to connect to " + Rdbms.getUrl(), e);
        }
    }

    private static synchronized SqlSessionFactory factory() {
        if (factory == null) {
            // Sessions are opened on Rdbms connections, so the data source here is never used.
            Configuration configuration = new Configuration(new Environment("rdbms", new JdbcTransactionFactory(), new UnpooledDataSource()));
            configuration.setMapUnderscoreToCamelCase(true);
            factory = new SqlSessionFactoryBuilder().build(configuration);
        }
        return factory;
    }

    public <T> T getMapper(Class<T> type) {
        Configuration configuration = session.getConfiguration();
        synchronized (configuration) {
            if (!configuration.hasMapper(type)) configuration.addMapper(type);
        }
        return session.getMapper(type);
    }

    public void commit() {
        session.commit(true);
    }

    @Override
    public void close() {
        session.close();
    }

    /**
     * Always throws: the RdbmsException kind that matches the driver's error (MariaDB error codes)
     * found in the cause chain of ex, named after objectName.
     */
    public void convertException(String objectName, Exception ex) throws RdbmsException {
        SQLException sql = null;
        for (Throwable t = ex; t != null && sql == null; t = t.getCause()) {
            if (t instanceof SQLException) sql = (SQLException) t;
        }
        String message = objectName + ": " + (sql != null ? sql.getMessage() : ex);
        switch (sql == null ? 0 : sql.getErrorCode()) {
            case 1062: throw new RdbmsException.RecordAlreadyExists(message, ex);
            case 1050: throw new RdbmsException.ObjectAlreadyExist(message, ex);
            case 1051:
            case 1146: throw new RdbmsException.ObjectDoesNotExist(message, ex);
            default: throw new RdbmsException(message, ex);
        }
    }
}
