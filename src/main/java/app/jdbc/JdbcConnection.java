/*
 * Adapts the SQLite driver's JDBC3Connection to the java.sql API. Statement factories first check
 * that the connection is open and that the cursor settings are accepted, then return JDBC4
 * statement objects bound to this connection. Validity is tested with a trivial query. LOB, XML,
 * array and client-info features are refused, answered with null or ignored.
 */
package app.jdbc;

import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Statement;
import java.util.Properties;

import org.sqlite.jdbc3.JDBC3Connection;
import org.sqlite.jdbc4.JDBC4PreparedStatement;
import org.sqlite.jdbc4.JDBC4Statement;

/**
 * A JDBC connection to the database.
 */
public class JdbcConnection extends JDBC3Connection {

    public JdbcConnection(String url, String schemaName, Properties properties) throws SQLException {
        super(url, schemaName, properties);

    }

    /**
     * Both checks run before the statement object is built, so no statement exists for a closed
     * connection or for rejected cursor arguments.
     */
    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        checkOpen();
        checkCursor(resultSetType, resultSetConcurrency, resultSetHoldability);
        return new JDBC4PreparedStatement(this, sql);
    }

    @Override
    public boolean isValid(int timeout) throws SQLException {
        // The timeout is ignored. A closed connection gives false without running a query;
        // otherwise the result is what execute reports for select 1, and the finally block closes
        // the probe statement even if execute throws.
        if (isClosed()) return false;
        Statement stmt = createStatement();
        try {
            return stmt.execute("select 1");
        } finally {
            stmt.close();
        }
    }

    /**
     * The XML and LOB factories throw instead of creating an object.
     */
    @Override
    public SQLXML createSQLXML() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public Blob createBlob() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public Clob createClob() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public NClob createNClob() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * The array factory and both client-info getters return null, and the two setters discard
     * their input, so client info never reads back.
     */
    @Override
    public Array createArrayOf(String typeName, Object[] elements) {
        return null;
    }

    @Override
    public String getClientInfo(String label) {
        return null;
    }

    @Override
    public Properties getClientInfo() {
        return null;
    }

    @Override
    public void setClientInfo(String label, String value) {

    }

    @Override
    public void setClientInfo(Properties properties) {
    }

    @Override
    public boolean isWrapperFor(Class iface) {
        return iface.isInstance(this);
    }

    /**
     * Class.cast throws ClassCastException when this connection is not an instance of iface, so
     * check isWrapperFor first.
     */
    @Override
    public Object unwrap(Class iface) {
        return iface.cast(this);
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        checkOpen();
        checkCursor(resultSetType, resultSetConcurrency, resultSetHoldability);
        return new JDBC4Statement(this);
    }

    @Override
    public boolean isClosed() throws SQLException {
        return super.isClosed();
    }
}
