// Stand-ins for the library types of the first-commit ResultConverter interface (a single-method
// converter merged by the decompiler from a library's internals): its input and result, as types
// only.
package unnamed

open class ConversionInput

open class ConversionResult
