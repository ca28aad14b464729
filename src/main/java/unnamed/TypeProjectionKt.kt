/*
 * Wraps a type in an invariant projection, as for a plain type argument.
 */
package unnamed

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KType as TypeRef
import kotlin.reflect.KVariance as Variance

fun invariant(type : TypeRef) : KTypeProjection{
  return KTypeProjection(Variance.INVARIANT,type)
}
