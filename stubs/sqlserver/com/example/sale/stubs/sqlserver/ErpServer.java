/*
 * Stand-in for the ERP's SQL Server (test side only): the real server cannot be had here.
 * An H2 TCP server on 127.0.0.1 holds the ERP tables the app reads and writes; JtdsH2Driver
 * takes the app's jdbc:jtds:sqlserver URLs to it.
 */
package com.example.sale.stubs.sqlserver;

import org.h2.tools.Server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;

/**
 * The ERP database {@value #DATABASE} (user {@value #USER}, password {@value #PASSWORD}) served by
 * H2 in SQL Server mode on {@value #HOST}. The connection screen's fields take HOST, getPort(),
 * DATABASE, USER and PASSWORD.
 * <p>
 * Seed, and what the app's imports make of it:
 * <ul>
 * <li>Product: 5 rows; the import query returns 3 (ids 1, 2, 3). Id 4 is not a POS product
 * (productPOS 'false'), id 5 is deleted (GCRecord 1).</li>
 * <li>Company + Address: 5 companies; the import query returns 2. C001 (landline and Street set),
 * C002 (no landline, so cellPhone; no Street, so City "Oran"). F001 is a supplier, C003 is deleted,
 * one customer has no code.</li>
 * <li>Employé: 4 rows; the import query returns 2 cashiers, V001 and V002 (password 1234 and
 * 5678). V003 is not a cashier, one row has no matricule.</li>
 * <li>Export tables: bon1 holds RECORDID 41, carnet_c RECORDID 12, bon2 RECORDID 87 and 88.</li>
 * </ul>
 */
public final class ErpServer implements AutoCloseable {
    public static final String HOST = "127.0.0.1";
    public static final String DATABASE = "ERP";
    public static final String USER = "sa";
    public static final String PASSWORD = "secret";

    static {
        // the stand-in listens on the loopback address only
        if (System.getProperty("h2.bindAddress") == null)
            System.setProperty("h2.bindAddress", HOST);
        JtdsH2Driver.register();
    }

    private static final String[] SCHEMA = {
            "create table Product (id int primary key, name nvarchar(200), EAN13Code varchar(20),"
                    + " salePrice_tax_included decimal(18,2), GCRecord int, productPOS varchar(5))",
            "create table Address (oid int primary key, Street nvarchar(200), City nvarchar(100))",
            "create table Company (code varchar(50), barCode varchar(50), name nvarchar(200),"
                    + " landline varchar(30), cellPhone varchar(30), balance decimal(18,2), GCRECORD int,"
                    + " isCustomer bit, address int)",
            "create table Employé (matricule_employé varchar(50), nom_arabe nvarchar(100),"
                    + " password varchar(50), cashier bit)",
            "create table bon1 (RECORDID int primary key, NUM_BON varchar(100), BLOCAGE varchar(1),"
                    + " CODE_CLIENT varchar(50), CODE_DEPOT varchar(50), CODE_VENDEUR varchar(50),"
                    + " DATE_BON datetime, HEURE varchar(10), TYPE_BON varchar(20))",
            "create table carnet_c (RECORDID int primary key, VERSEMENTS decimal(18,2), SOURCE varchar(20),"
                    + " CODE_CLIENT varchar(50), DATE_CARNET datetime, HEURE varchar(10), MODE_RG varchar(20),"
                    + " BLOCAGE varchar(1), CODE_VENDEUR varchar(50), NUM_BON varchar(100))",
            "create table bon2 (RECORDID int primary key, NUM_BON varchar(100), QTE decimal(18,3),"
                    + " PV_HT decimal(18,2), PRODUIT varchar(50), BLOCAGE varchar(1), REMISE decimal(18,2))",
    };

    private static final String[] SEED = {
            "insert into Product values (1, 'Eau minérale 1.5L', '6130000000011', 45.00, null, 'true'),"
                    + " (2, 'Lait UHT 1L', '6130000000028', 110.00, null, 'true'),"
                    + " (3, 'Café moulu 250g', '6130000000035', 380.50, null, 'true'),"
                    + " (4, 'Sucre 1kg', '6130000000042', 120.00, null, 'false'),"
                    + " (5, 'Huile 5L', '6130000000059', 950.00, 1, 'true')",
            "insert into Address values (1, '12 Rue Didouche Mourad', 'Alger'), (2, null, 'Oran'),"
                    + " (3, '5 Boulevard Zighout', 'Constantine')",
            "insert into Company values"
                    + " ('C001', '2000000000011', 'Epicerie El Baraka', '021456789', '0550123456', 1500.00, null, 1, 1),"
                    + " ('C002', '2000000000028', 'Superette Ennour', null, '0661987654', 0.00, null, 1, 2),"
                    + " ('F001', '2000000000035', 'Grossiste Atlas', '031222333', null, 0.00, null, 0, 3),"
                    + " ('C003', '2000000000042', 'Kiosque fermé', null, '0770111222', 300.00, 1, 1, 1),"
                    + " (null, '2000000000059', 'Client sans code', null, '0770333444', 0.00, null, 1, 1)",
            "insert into Employé values ('V001', 'أحمد', '1234', 1), ('V002', 'سارة', '5678', 1),"
                    + " ('V003', 'كريم', '0000', 0), (null, 'مجهول', '9999', 1)",
            "insert into bon1 values (41, 'BL-0041', 'F', 'C001', '', 'V001',"
                    + " CAST('2024-01-15 09:30:00' as datetime), '9:30', 'VENTE')",
            "insert into carnet_c values (12, 200.00, 'BL-VENTE', 'C001', CAST('2024-01-15 09:30:00' as datetime),"
                    + " '9:30', 'ESPECE', 'F', 'V001', 'BL-0041')",
            "insert into bon2 values (87, 'BL-0041', 2, 45.00, '1', 'F', 0), (88, 'BL-0041', 1, 110.00, '2', 'F', 0)",
    };

    private final Path baseDir;
    private final Connection holder;
    private final Server server;

    private ErpServer(int port) throws SQLException, IOException {
        baseDir = Files.createTempDirectory("erp-sqlserver");
        Properties login = new Properties();
        login.setProperty("user", USER);
        login.setProperty("password", PASSWORD);
        // Created in this process and kept open, so the TCP sessions share this database.
        holder = new org.h2.Driver().connect("jdbc:h2:" + baseDir.toAbsolutePath() + "/" + DATABASE
                + JtdsH2Driver.H2_SETTINGS, login);
        try (Statement st = holder.createStatement()) {
            for (String sql : SCHEMA)
                st.execute(sql);
            for (String sql : SEED)
                st.execute(sql);
        }
        server = Server.createTcpServer("-tcpPort", String.valueOf(port), "-baseDir",
                baseDir.toAbsolutePath().toString()).start();
    }

    /** Starts the stand-in on a free port. */
    public static ErpServer start() throws SQLException, IOException {
        return start(0);
    }

    /** Starts the stand-in on the given port (0: a free one). */
    public static ErpServer start(int port) throws SQLException, IOException {
        return new ErpServer(port);
    }

    public int getPort() {
        return server.getPort();
    }

    /** The URL the app builds from the connection screen's fields for this server. */
    public String jtdsUrl() {
        return "jdbc:jtds:sqlserver://" + HOST + ":" + getPort() + ";databaseName=" + DATABASE + ";user="
                + USER + ";password=" + PASSWORD + ";loginTimeout=600;socketTimeout=3600";
    }

    /** A new connection through the stand-in driver, to read back what the app wrote. */
    public Connection connect() throws SQLException {
        return DriverManager.getConnection(jtdsUrl());
    }

    /** Stops the server and deletes the database files. */
    public void stop() {
        server.stop();
        try {
            holder.close();
        } catch (SQLException ignored) {
        }
        try (Stream<Path> files = Files.walk(baseDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    @Override
    public void close() {
        stop();
    }

    /** Starts the stand-in (on the port given as first argument, or a free one) until killed. */
    public static void main(String[] args) throws Exception {
        ErpServer erp = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(erp::stop));
        System.out.println("SQL Server stand-in on " + HOST + " port " + erp.getPort() + ": database "
                + DATABASE + ", user " + USER + ", password " + PASSWORD);
        System.out.flush();
        Thread.currentThread().join();
    }
}
