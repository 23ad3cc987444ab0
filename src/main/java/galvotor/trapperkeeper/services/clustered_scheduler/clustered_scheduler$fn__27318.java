/*
 * Defines create-scheduler when the namespace loads, by setting the var's metadata and binding its
 * root to a function. That function validates opts against SchedulerConfig and registers a
 * connection provider over the caller's DataSource with Quartz's global DBConnectionManager. It
 * then builds a clustered JDBC-backed scheduler from properties. The function returns the var
 * itself.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.Properties;

import org.quartz.impl.StdSchedulerFactory;
import org.quartz.utils.ConnectionProvider;
import org.quartz.utils.DBConnectionManager;

/**
 * Defines create-scheduler.
 */
public final class clustered_scheduler$fn__27318 extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var createSchedulerVar = RT.var(NS, "create-scheduler");
   public static final Var schedulerConfigVar = RT.var(NS, "SchedulerConfig");
   public static final Var connectionProviderVar = RT.var(NS, "connection-provider");
   public static final Var validateVar = RT.var("schema.core", "validate");
   public static final Keyword instanceNameKw = RT.keyword(null, "instance-name");
   public static final Keyword threadCountKw = RT.keyword(null, "thread-count");
   public static final Keyword misfireThresholdKw = RT.keyword(null, "misfire-threshold");
   public static final Keyword dataSourceKw = RT.keyword(null, "data-source");

   public Object invoke() {
      // The metadata is set before the root is bound, and the function body also validates
      // explicitly.
      createSchedulerVar.setMeta(RT.map(
            RT.keyword(null, "always-validate"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern("opts")))),
            RT.keyword(null, "doc"), "Builds a clustered JobStoreTX `Scheduler` on PostgreSQL from `opts`\n  (SchedulerConfig), taking connections from `:data-source`. The scheduler is\n  returned in standby: nothing fires until it is started."));
      createSchedulerVar.bindRoot(new AFunction() {
         public Object invoke(Object opts) {
            ((IFn)validateVar.getRawRoot()).invoke(schedulerConfigVar.getRawRoot(), opts);
            String instanceName = (String)RT.get(opts, instanceNameKw);
            // For example, instance name "pe" registers the provider as "clustered-scheduler-pe",
            // the same name the jobStore.dataSource property points at below.
            String dataSourceName = "clustered-scheduler-" + instanceName;
            // Registered by name so the job store borrows the consumer's pool; the provider never
            // closes it.
            DBConnectionManager.getInstance().addConnectionProvider(dataSourceName, (ConnectionProvider)((IFn)connectionProviderVar.getRawRoot()).invoke(RT.get(opts, dataSourceKw)));
            Properties props = new Properties();
            props.setProperty("org.quartz.scheduler.instanceName", instanceName);
            // AUTO makes Quartz generate a distinct instance id for each node. Clustering needs
            // this because every node shares the instance name.
            props.setProperty("org.quartz.scheduler.instanceId", "AUTO");
            props.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
            props.setProperty("org.quartz.threadPool.threadCount", String.valueOf(RT.get(opts, threadCountKw)));
            props.setProperty("org.quartz.jobStore.class", "org.quartz.impl.jdbcjobstore.JobStoreTX");
            props.setProperty("org.quartz.jobStore.driverDelegateClass", "org.quartz.impl.jdbcjobstore.PostgreSQLDelegate");
            props.setProperty("org.quartz.jobStore.dataSource", dataSourceName);
            // The Quartz tables are expected under the QRTZ_ prefix, in the database behind the
            // given DataSource.
            props.setProperty("org.quartz.jobStore.tablePrefix", "QRTZ_");
            // Clustering lets several nodes share these tables, and each trigger fires on only one
            // node.
            props.setProperty("org.quartz.jobStore.isClustered", "true");
            // useProperties makes Quartz store job data as strings, which is why build-job-detail
            // keeps its job data string-only.
            props.setProperty("org.quartz.jobStore.useProperties", "true");
            props.setProperty("org.quartz.jobStore.misfireThreshold", String.valueOf(RT.get(opts, misfireThresholdKw)));
            try {
               // StdSchedulerFactory throws the checked SchedulerException, which sneakyThrow
               // rethrows unchanged.
               return new StdSchedulerFactory(props).getScheduler();
            } catch (Exception e) {
               throw Util.sneakyThrow(e);
            }
         }
      });
      // Returning the var gives the definition its usual value.
      return createSchedulerVar;
   }
}
