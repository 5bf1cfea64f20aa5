package jdk.graal.compiler.nodes.graphbuilderconf;

import java.lang.reflect.Type;

import jdk.graal.compiler.nodes.ValueNode;
import jdk.vm.ci.meta.ResolvedJavaMethod;

/**
 * Handles calls of one method while a graph is built, instead of the call itself.
 */
public abstract class InvocationPlugin {

    /**
     * The receiver of a call to a non-static method.
     */
    public interface Receiver {
    }

    /**
     * The name and the parameter types of the method this plugin handles.
     */
    final String name;
    final Type[] argumentTypes;

    protected InvocationPlugin(String name, Type... argumentTypes) {
        this.name = name;
        this.argumentTypes = argumentTypes;
    }

    /**
     * Handles a call of {@code targetMethod} with {@code args}.
     *
     * @return whether the call was handled; if not, the call stays as it is
     */
    public abstract boolean execute(GraphBuilderContext b, ResolvedJavaMethod targetMethod, Receiver receiver, ValueNode[] args);
}
