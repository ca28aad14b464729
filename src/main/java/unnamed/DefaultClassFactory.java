/*
 * Builds each requested model class through AppState.createInstance. The extras-based and
 * Kotlin-class entry points convert their input and funnel into createForClass, dropping the
 * extras along the way.
 */
package unnamed;
import kotlin.reflect.KClass;

public class DefaultClassFactory implements ModelFactory
{
    public static DefaultClassFactory instance;
    @Override
    public CloseableRegistry createForClass(final Class modelClass)
    {
        return AppState.createInstance(modelClass);
    }
    
    @Override
    public CloseableRegistry createForClassWithExtras(final Class modelClass, final androidx.lifecycle.viewmodel.CreationExtras extras) {
        return this.createForClass(modelClass);
    }
    
    @Override
    public final CloseableRegistry createForKClass(final KClass kClass, final androidx.lifecycle.viewmodel.CreationExtras extras) {
        // Converts the KClass to its Java Class so the Class-based path can be reused.
        return this.createForClassWithExtras(kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass), extras);
    }
}
