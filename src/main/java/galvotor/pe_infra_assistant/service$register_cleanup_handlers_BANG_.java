/*
 * Registers two handlers with the clustered scheduler, each called with a stored job's data map.
 * Each handler reads :purge-age-days from that map, purges through the AI service and logs the
 * count at info level. The two keys match the job and handler keys that store-cleanup-jobs! uses.
 * The service's start registers these handlers before it hands over the task that stores the jobs.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import com.veltenor.ai.AiService;

/**
 * register-cleanup-handlers!: the conversation-purge and tool-call-purge handlers, each purging
 * through the AI service at the age the job's data carries.
 */
public final class service$register_cleanup_handlers_BANG_ extends AFunction {
   public static final Var registerHandlerVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "register-handler!");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern("galvotor.pe-infra-assistant.service");
   public static final Keyword infoKw = RT.keyword(null, "info");
   public static final Keyword conversationPurgeKw = RT.keyword("pe-infra-assistant", "conversation-purge");
   public static final Keyword toolCallPurgeKw = RT.keyword("pe-infra-assistant", "tool-call-purge");
   public static final Keyword purgeAgeDaysKw = RT.keyword(null, "purge-age-days");

   public Object invoke(Object clusteredScheduler, Object aiService) {
      // The cast happens once, at registration, so a value that is not an AiService fails here
      // rather than when a job fires.
      AiService service = (AiService)aiService;
      IFn registerHandler = (IFn)registerHandlerVar.getRawRoot();
      registerHandler.invoke(clusteredScheduler, conversationPurgeKw, new AFunction() {
         public Object invoke(Object data) {
            // A missing or nil :purge-age-days fails inside RT.longCast, so the purge never runs
            // and the log line is not written.
            int purged = service.purgeConversationsOlderThan(RT.longCast(RT.get(data, purgeAgeDaysKw)));
            return ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), infoKw, null, "Purged " + purged + " conversation(s)");
         }
      });
      // The tool-call handler reads the same :purge-age-days key. The result of this second
      // registration is the function's return value.
      return registerHandler.invoke(clusteredScheduler, toolCallPurgeKw, new AFunction() {
         public Object invoke(Object data) {
            int purged = service.purgeToolCallsOlderThan(RT.longCast(RT.get(data, purgeAgeDaysKw)));
            return ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), infoKw, null, "Purged " + purged + " tool call(s)");
         }
      });
   }
}
