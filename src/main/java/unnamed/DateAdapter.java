/*
 * Gson date type whose deserialize hook hands back the given Date unchanged, so no subtype
 * conversion happens.
 */
package unnamed;

import java.util.Date;

public final class DateAdapter extends com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType {
   public DateAdapter(Class type) {
      super(type);
   }

   @Override
   public final Date deserialize(Date date) {
      return date;
   }
}
