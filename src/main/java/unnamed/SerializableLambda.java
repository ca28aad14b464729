/*
 * Base for serializable Kotlin lambda objects: getArity returns the arity fixed at construction,
 * and toString renders the lambda through Kotlin's Reflection.renderLambdaToString.
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SerializableLambda implements FunctionBase, Serializable {
    private final int arity;

    public SerializableLambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    @NotNull
    public String toString() {
        String result = Reflection.renderLambdaToString(this);
        return result;
    }
}
