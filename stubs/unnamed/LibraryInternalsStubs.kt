// Stand-ins for library internals merged into AppUtils by the decompiler: Firebase component
// registration (ComponentInfo & co.), kotlin's Result failure, coroutine flow fusion, a date-time
// parse error, WorkManager's generational id (ConstraintsTracker / CacheKey), a future's completer
// (Task, TaskBuilder, TaskResult), a closeable cursor, an object pool and the androidx tracing
// error path. Only what AppUtils names.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class ObjectPool(val capacity: Int)

class HolderBox(val value: Int)

/** Rethrows an invoked method's checked failure (androidx tracing's reflective path). */
object ErrorLogger {
    @JvmStatic
    fun logThrowable(cause: Throwable?): Nothing = throw RuntimeException(cause)
}

class ComponentImpl(val name: String, val version: String)

interface ComponentRegistration

class Dependency private constructor(val type: Class<*>, val required: Boolean) {
    companion object {
        @JvmStatic
        fun required(type: Class<*>): Dependency = Dependency(type, true)
    }
}

class ComponentFactory(val value: Any?, val kind: Int)

class BoundFactory(val kind: Int, val name: String, val registration: ComponentRegistration)

class ComponentInfo private constructor(
    val type: Class<*>,
    val kind: Int,
    val dependencies: List<Dependency>,
    val factory: Any?
) {
    class Builder(private val componentType: Class<*>) {
        var type = 0
        var factory: Any? = null
        private val dependencies = ArrayList<Dependency>()

        fun add(dependency: Dependency): Builder {
            dependencies.add(dependency)
            return this
        }

        /**
         * build() keeps a null factory here, unlike Firebase's Component.Builder.build(), which
         * throws when no factory was set.
         */
        fun build(): ComponentInfo = ComponentInfo(componentType, type, dependencies.toList(), factory)
    }

    companion object {
        @JvmStatic
        fun builder(type: Class<*>): Builder = Builder(type)
    }
}

class Failure(@JvmField val exception: Throwable)

interface DataFlow

interface FusibleSource {
    fun fuse(context: CoroutineContext?, capacity: Int, onBufferOverflow: BufferOverflow?): DataFlow
}

class ParseError(message: String, val input: String) : IllegalArgumentException(message)

class ConstraintsTracker(val key: String, val timestamp: Int)

class CacheKey(val key: String, val timestamp: Int)

interface SqlCursor : AutoCloseable

interface Task<T> {
    fun run(builder: TaskBuilder): Any?
}

class TaskBuilder {
    var errorHandler: d2? = null
    var result: TaskResult? = null
    var type: Any? = null
}

class TaskResult(val builder: TaskBuilder) {
    var error: Throwable? = null
        private set

    fun setError(e: Throwable) {
        error = e
    }
}
