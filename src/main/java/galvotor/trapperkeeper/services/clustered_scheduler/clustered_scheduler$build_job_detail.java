/*
 * Assembles the Quartz JobDetail for a stored job. serialize-job-data turns the handler key and
 * data into the job data map, the fingerprint is added beside them, and the job class comes from
 * the job-class var.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Map;

import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobKey;

/**
 * build-job-detail: a durable JobDetail of the clustered AOT job with string-only job data: the
 * serialized handler and data, plus the fingerprint.
 */
public final class clustered_scheduler$build_job_detail extends AFunction {
   public static final Var jobClassVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "job-class");
   public static final Var serializeJobDataVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.job", "serialize-job-data");

   @SuppressWarnings("unchecked")
   public Object invoke(Object jobKey, Object handlerKey, Object data, Object fingerprint) {
      // The serialized result is cast to a java.util.Map for JobDataMap, so serialize-job-data
      // must return one.
      JobDataMap jobData = new JobDataMap((Map<String, Object>)((IFn)serializeJobDataVar.getRawRoot()).invoke(handlerKey, data));
      // The fingerprint is written after the serialized entries, so it replaces any "fingerprint"
      // entry among them.
      jobData.put("fingerprint", (String)fingerprint);
      // storeDurably keeps the job stored even when no trigger points at it.
      return JobBuilder.newJob((Class<? extends Job>)jobClassVar.getRawRoot())
            .withIdentity((JobKey)jobKey)
            .usingJobData(jobData)
            .storeDurably()
            .build();
   }
}
