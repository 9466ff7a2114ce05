package com.example.sale.helpers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A link to the ERP's SQL Server through the jTDS driver, built from a URL such as
 * jdbc:jtds:sqlserver://IP:PORT;databaseName=DB;user=U;password=P.
 * The connect, every read and every write run one after the other on a single worker thread, so
 * the callbacks arrive off the main thread, and a read started from an After() runs once that
 * After() has returned.
 */
public class SqlServerCnx {
    /**
     * Rows of the latest read. It stays open while that read's After() runs and is closed when the
     * next read or write starts.
     */
    public ResultSet r;

    private Connection connection;
    private Statement statement;
    /** One thread at most, ending after a minute without work; tasks wait their turn in order. */
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), task -> {
        Thread thread = new Thread(task, "SqlServerCnx");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Connects in the background: before(), then After() once connected or echec() when the
     * server cannot be reached or refuses the login.
     */
    public SqlServerCnx(String url, doAfterBeforeConnect callback) {
        worker.execute(() -> {
            callback.before();
            try {
                connection = DriverManager.getConnection(url);
            } catch (SQLException e) {
                e.printStackTrace();
                callback.echec();
                return;
            }
            callback.After();
        });
    }

    /**
     * Runs a query into r with a scrollable statement, so that r.isLast() can be asked, then calls
     * After(); echec(e) when the query fails or there is no connection.
     */
    public void read(String sql, doAfterBeforeGettingData callback) {
        worker.execute(() -> {
            callback.before();
            try {
                Statement st = newStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                r = st.executeQuery(sql);
            } catch (SQLException e) {
                callback.echec(e);
                return;
            }
            callback.After();
        });
    }

    /**
     * Runs one or more statements (separated by ';') and reads every update count, so that an
     * error in any of them reaches echec(e). A blank text has nothing to write and goes straight
     * to After().
     */
    public void write(String sql, doAfterBeforeGettingData callback) {
        worker.execute(() -> {
            callback.before();
            if (sql != null && !sql.trim().isEmpty()) {
                try {
                    Statement st = newStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    boolean isResultSet = st.execute(sql);
                    while (isResultSet || st.getUpdateCount() != -1) {
                        isResultSet = st.getMoreResults();
                    }
                } catch (SQLException e) {
                    callback.echec(e);
                    return;
                }
            }
            callback.After();
        });
    }

    /** Closes the previous statement (and with it r) and opens a new one on the connection. */
    private Statement newStatement(int type, int concurrency) throws SQLException {
        if (connection == null)
            throw new SQLException("Not connected to the server");
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException ignored) {
            }
            statement = null;
            r = null;
        }
        statement = connection.createStatement(type, concurrency);
        return statement;
    }

    /** Connection callbacks. */
    public interface doAfterBeforeConnect {
        void before();

        void After();

        void echec();
    }

    /** Read and write callbacks. */
    public interface doAfterBeforeGettingData {
        void before();

        void After();

        void echec(SQLException e);
    }
}
