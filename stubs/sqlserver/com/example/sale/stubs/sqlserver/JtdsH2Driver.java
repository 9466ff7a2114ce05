/*
 * Stand-in for the ERP's SQL Server (test side only): the real server cannot be had here.
 * This JDBC driver answers the app's jTDS URLs and passes the SQL on to an H2 TCP server.
 */
package com.example.sale.stubs.sqlserver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Accepts {@code jdbc:jtds:sqlserver://HOST[:PORT][/DB][;databaseName=DB][;user=U][;password=P][;...]}
 * and opens {@code jdbc:h2:tcp://HOST:PORT/DB} in SQL Server mode with that user and password.
 * Other jTDS properties (loginTimeout, socketTimeout, ...) are read and ignored.
 * <p>
 * The class registers itself with DriverManager when it is loaded: through
 * META-INF/services/java.sql.Driver when DriverManager first looks for drivers, or when
 * {@link ErpServer} is loaded, which calls {@link #register()}.
 */
public final class JtdsH2Driver implements Driver {
    static final String PREFIX = "jdbc:jtds:sqlserver://";
    /** Per-session settings that make H2 read the app's SQL Server statements as written. */
    static final String H2_SETTINGS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    private static final int DEFAULT_PORT = 1433;

    static {
        try {
            DriverManager.registerDriver(new JtdsH2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Makes sure the driver is registered (loading the class does it). */
    public static void register() {
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        Properties props = new Properties();
        if (info != null)
            props.putAll(info);
        String rest = url.substring(PREFIX.length());
        int semicolon = rest.indexOf(';');
        String server = semicolon < 0 ? rest : rest.substring(0, semicolon);
        if (semicolon >= 0) {
            for (String pair : rest.substring(semicolon + 1).split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    props.setProperty(pair.substring(0, eq).trim().toLowerCase(Locale.ROOT), pair.substring(eq + 1));
            }
        }
        String database = null;
        int slash = server.indexOf('/');
        if (slash >= 0) {
            database = server.substring(slash + 1);
            server = server.substring(0, slash);
        }
        String host = server;
        int port = DEFAULT_PORT;
        int colon = server.lastIndexOf(':');
        if (colon >= 0) {
            host = server.substring(0, colon);
            try {
                port = Integer.parseInt(server.substring(colon + 1).trim());
            } catch (NumberFormatException e) {
                throw new SQLException("Invalid port in " + url, "08001");
            }
        }
        if (host.isEmpty())
            throw new SQLException("No server name in " + url, "08001");
        database = props.getProperty("databasename", database);
        if (database == null || database.isEmpty())
            throw new SQLException("No databaseName in " + url, "08001");

        Properties h2 = new Properties();
        h2.setProperty("user", props.getProperty("user", props.getProperty("USER", "")));
        h2.setProperty("password", props.getProperty("password", props.getProperty("PASSWORD", "")));
        String h2Url = "jdbc:h2:tcp://" + host + ":" + port + "/" + database + ";IFEXISTS=TRUE" + H2_SETTINGS;
        return new org.h2.Driver().connect(h2Url, h2);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 3;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
