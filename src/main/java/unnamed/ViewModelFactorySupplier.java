/*
 * Each invoke calls the TrashActivity's getter afresh, so the result reflects the activity's
 * current state. The twelve index cases repeat the same three lookups.
 */
package unnamed;

import com.galtanex.recordaudio.activities.TrashActivity;

import kotlin.jvm.functions.Function0;

// Supplies the activity's view-model factory, store or creation extras, chosen by index.
public final class ViewModelFactorySupplier implements Function0 {
   public final int index;
   /**
    * The activity that every invoke reads from; the supplier keeps a reference to it for as long
    * as the supplier exists.
    */
   public final TrashActivity secret;

   public ViewModelFactorySupplier(TrashActivity activity, int index) {
      this.index = index;
      this.secret = activity;
   }

   @Override
   public final Object invoke() {
      // Indices 0, 3, 6 and 9 give the factory, 1, 4, 7 and 10 give the store, and 2, 5, 8 and
      // every other value give the extras. For example, 7 gives the store, and 12 gives the extras
      // rather than the factory.
      switch (this.index) {
         case 0:
            return this.secret.getDefaultViewModelProviderFactory();
         case 1:
            return this.secret.getViewModelStore();
         case 2:
            return this.secret.getDefaultViewModelCreationExtras();
         case 3:
            return this.secret.getDefaultViewModelProviderFactory();
         case 4:
            return this.secret.getViewModelStore();
         case 5:
            return this.secret.getDefaultViewModelCreationExtras();
         case 6:
            return this.secret.getDefaultViewModelProviderFactory();
         case 7:
            return this.secret.getViewModelStore();
         case 8:
            return this.secret.getDefaultViewModelCreationExtras();
         case 9:
            return this.secret.getDefaultViewModelProviderFactory();
         case 10:
            return this.secret.getViewModelStore();
         default:
            return this.secret.getDefaultViewModelCreationExtras();
      }
   }
}
