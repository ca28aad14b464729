/*
 * Builds a new EntryHolder on every get call from the EntrySource its delegate returns; the
 * Context constructor builds that delegate from one PreferencesStore shared by PlayServiceFactory
 * and PlayContextSupplier.
 */
package unnamed;

import android.content.Context;

public final class EntryProvider implements EntryProviderApi {
  public final LazyProvider delegate;

  public EntryProvider(Context context) {
    PreferencesStore preferencesStore = new PreferencesStore(context, '\0');
    delegate = LazyProviders.wrap(new EntryProvider(
        LazyProviders.wrap(new PlayServiceFactory(preferencesStore,
                                 LazyProviders.wrap(PlayContextModule.INSTANCE),
                                 new PlayContextSupplier(preferencesStore)))));
  }

  @Override
  public Object get() {
    return new EntryHolder((EntrySource) delegate.get());
  }

  public EntryProvider(LazyProvider delegate) {
    this.delegate = delegate;
  }
}
