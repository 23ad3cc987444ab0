package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.LazilyPersistentVector;
import clojure.lang.RT;
import clojure.lang.Sequential;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * canonical-str: prints x with every map and set rendered as a vector sorted by the printed form
 * of its keys (or elements), recursively, and every sequential as a vector.
 */
public final class clustered_scheduler$canonical_str extends AFunction {
   public static final Var prStrVar = RT.var("clojure.core", "pr-str");

   static String printed(Object x) {
      return (String)((IFn)prStrVar.getRawRoot()).invoke(x);
   }

   static Object canonical(Object x) {
      List<Object> items = new ArrayList<>();
      if (x instanceof Map || x instanceof Set) {
         for (ISeq s = RT.seq(x); s != null; s = s.next()) {
            Object item = s.first();
            if (x instanceof Map) {
               Map.Entry<?, ?> entry = (Map.Entry<?, ?>)item;
               items.add(RT.vector(canonical(entry.getKey()), canonical(entry.getValue())));
            } else {
               items.add(canonical(item));
            }
         }
         // A map entry sorts by its printed key, a set element by its printed self.
         items.sort(Comparator.comparing(item -> printed(x instanceof Map ? ((IPersistentVector)item).nth(0) : item)));
      } else if (x instanceof Sequential) {
         for (ISeq s = RT.seq(x); s != null; s = s.next()) {
            items.add(canonical(s.first()));
         }
      } else {
         return x;
      }
      return LazilyPersistentVector.create(items);
   }

   public Object invoke(Object x) {
      return printed(canonical(x));
   }
}
