/*
 * Installs schedule-cluster-cron, which turns validated cron options into a Quartz cron schedule
 * builder and then hands off to schedule-cluster!. The builder is optionally pinned to a time zone
 * and has the misfire policy applied. The function also derives the schedule expression that goes
 * into the fingerprint, from the cron string plus the zone ID.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.TimeZone;

import org.quartz.CronScheduleBuilder;

/**
 * Defines schedule-cluster-cron.
 */
public final class clustered_scheduler$fn__27480 extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var scheduleClusterCronVar = RT.var(NS, "schedule-cluster-cron");
   public static final Var cronOptsVar = RT.var(NS, "CronOpts");
   public static final Var applyCronMisfireVar = RT.var(NS, "apply-cron-misfire");
   public static final Var scheduleClusterVar = RT.var(NS, "schedule-cluster!");
   public static final Var validateVar = RT.var("schema.core", "validate");
   public static final Keyword cronKw = RT.keyword(null, "cron");
   public static final Keyword timeZoneKw = RT.keyword(null, "time-zone");
   public static final Keyword misfireKw = RT.keyword(null, "misfire");
   public static final Keyword startAtKw = RT.keyword(null, "start-at");
   public static final Keyword fireAndProceedKw = RT.keyword(null, "fire-and-proceed");

   public Object invoke() {
      scheduleClusterCronVar.setMeta(RT.map(
            RT.keyword(null, "always-validate"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern("handle"), Symbol.intern("opts")))),
            RT.keyword(null, "doc"), "Stores, reconcile-on-change, a durable job under `(:key opts)` (CronOpts)\n  that calls the `:handler` with `:data` on the `:cron` expression, in\n  `:time-zone` when given. `:misfire` defaults to `:fire-and-proceed`. Returns\n  the ReconcileResult, or nil when the store operation failed."));
      scheduleClusterCronVar.bindRoot(new AFunction() {
         public Object invoke(Object handle, Object opts) {
            ((IFn)validateVar.getRawRoot()).invoke(cronOptsVar.getRawRoot(), opts);
            // Read only after validation has passed, so these casts rely on the CronOpts schema.
            String cron = (String)RT.get(opts, cronKw);
            TimeZone timeZone = (TimeZone)RT.get(opts, timeZoneKw);
            // An absent :misfire becomes :fire-and-proceed, and that resolved keyword, not nil, is
            // what reaches the fingerprint.
            Object misfire = RT.get(opts, misfireKw, fireAndProceedKw);
            // Quartz parses the expression here and throws on an invalid one, before anything
            // reaches the store.
            CronScheduleBuilder builder = CronScheduleBuilder.cronSchedule(cron);
            if (timeZone != null) {
               builder = builder.inTimeZone(timeZone);
            }
            // The time zone is set before the misfire policy is applied; apply-cron-misfire must
            // return a CronScheduleBuilder for this cast to hold.
            builder = (CronScheduleBuilder)((IFn)applyCronMisfireVar.getRawRoot()).invoke(builder, misfire);
            // Appending the zone ID makes a change of zone alter the fingerprint: "0 0 12 * * ?"
            // in zone UTC becomes "0 0 12 * * ?@UTC", and with no zone it stays "0 0 12 * * ?".
            String scheduleExpr = timeZone == null ? cron : cron + "@" + timeZone.getID();
            return ((IFn)scheduleClusterVar.getRawRoot()).invoke(handle, opts, scheduleExpr, misfire, builder, RT.get(opts, startAtKw));
         }
      });
      return scheduleClusterCronVar;
   }
}
