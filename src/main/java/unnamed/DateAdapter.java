package unnamed;

import java.util.Date;

/**
 * Date adapter that keeps values as they are.
 */
public final class DateAdapter extends com.google.gson.internal.bind.a {
   public DateAdapter(Class type) {
      super(type);
   }

   @Override
   public final Date b(Date date) {
      return date;
   }
}
