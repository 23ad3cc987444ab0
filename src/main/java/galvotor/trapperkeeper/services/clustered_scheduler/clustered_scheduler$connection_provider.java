/*
 * Wraps a DataSource as a Quartz ConnectionProvider, so the scheduler's job store takes
 * connections from the caller's pool.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.quartz.utils.ConnectionProvider;

/**
 * connection-provider: hands out the consumer's connections; shutdown leaves the pool open.
 */
public final class clustered_scheduler$connection_provider extends AFunction {
   public Object invoke(Object dataSource) {
      DataSource ds = (DataSource)dataSource;
      return new ConnectionProvider() {
         public Connection getConnection() throws SQLException {
            return ds.getConnection();
         }

         // Does nothing, so scheduler shutdown leaves the pool open, and the service's stop closes
         // it.
         public void shutdown() {
         }

         // Needs no setup, because each getConnection call goes straight to the DataSource.
         public void initialize() {
         }
      };
   }
}
