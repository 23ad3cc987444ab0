/*
 * Shared helpers for tests that need PostgreSQL or Clojure code. Every database helper uses
 * DATABASE both as database name and as user, with PASSWORD. execute and count open a fresh JDBC
 * connection per call. pool returns a Hikari pool that the caller owns and must close. Schema
 * helpers rebuild the public schema and can run the migrations through a Clojure var, which call
 * loads by requiring its namespace first.
 */
package galvotor;

import clojure.java.api.Clojure;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.BooleanSupplier;

/**
 * The tests' access to PostgreSQL (role and database pe_infra_assistant_test, as the README sets
 * up) and to Clojure vars.
 */
public final class TestSupport {
    public static final String DATABASE = "pe_infra_assistant_test";
    public static final String PASSWORD = "DB_PASSWORD_PLACEHOLDER";

    private TestSupport() {}

    public static Keyword kw(String name) {
        return Keyword.intern(name);
    }

    public static IPersistentMap map(Object... keyvals) {
        return RT.map(keyvals);
    }

    /** Calls the var ns/name after requiring ns. */
    public static Object call(String ns, String name, Object... args) {
        // require does nothing for a namespace already loaded, so repeated calls cost only the
        // lookup.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(ns));
        // An empty args array makes RT.seq return null, and the var is then called with no
        // arguments.
        return Clojure.var(ns, name).applyTo(RT.seq(args));
    }

    public static IPersistentMap dbSpec(String database) {
        // Like connect and pool, this spec logs in as the user named after the database.
        return map(kw("subprotocol"), "postgresql", kw("subname"), database, kw("user"), DATABASE, kw("password"), PASSWORD);
    }

    public static Connection connect(String database) throws SQLException {
        // The jdbc:postgresql:name form connects to the local host on the default port.
        return DriverManager.getConnection("jdbc:postgresql:" + database, DATABASE, PASSWORD);
    }

    public static void execute(String sql, Object... params) throws SQLException {
        try (Connection c = connect(DATABASE); PreparedStatement ps = c.prepareStatement(sql)) {
            // JDBC parameters are 1-based, hence i + 1.
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            ps.execute();
        }
    }

    public static long count(String sql, Object... params) {
        try (Connection c = connect(DATABASE); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            try (ResultSet rs = ps.executeQuery()) {
                // Expects at least one row and reads its first column as a long, as for a count(*)
                // query.
                rs.next();
                return rs.getLong(1);
            }
        } catch (SQLException e) {
            // Wrapped unchecked so count can be called inside assertions and lambdas without a
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Empties the test database: a fresh public schema. */
    public static void resetSchema() throws SQLException {
        // CASCADE drops every object in the schema with it, and the next statement recreates the
        // schema empty.
        execute("DROP SCHEMA public CASCADE");
        execute("CREATE SCHEMA public");
    }

    /** A fresh public schema with every migration under migrations/ applied. */
    public static void migratedSchema() throws SQLException {
        resetSchema();
        call("galvotor.jdbc-util.core", "migrate", dbSpec(DATABASE));
    }

    public static HikariDataSource pool(String database) {
        HikariDataSource ds = new HikariDataSource();
        ds.setJdbcUrl("jdbc:postgresql:" + database);
        ds.setUsername(DATABASE);
        ds.setPassword(PASSWORD);
        // Obtaining a connection fails after one second instead of after the pool's longer
        // default.
        ds.setConnectionTimeout(1000);
        // A negative value lets the pool be created even when the database cannot be reached yet;
        // connections are attempted on first use.
        ds.setInitializationFailTimeout(-1);
        return ds;
    }

    public static void dropDatabase(String database) throws SQLException {
        // WITH (FORCE) ends other sessions on that database, so the drop does not fail while they
        // are connected.
        execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
    }

    public static void createDatabase(String database) throws SQLException {
        execute("CREATE DATABASE " + database);
    }

    /** Polls condition every 100 ms until it holds or timeoutMs passes; returns the last result. */
    public static boolean eventually(long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // The condition is checked again after each sleep, so a timeout of 0 still gets one
            // check. Example with 250 ms: checks run at about 0, 100, 200 and 300 ms, and false is
            // returned after the 300 ms check.
            if (System.currentTimeMillis() > deadline) return false;
            Thread.sleep(100);
        }
        return true;
    }
}
