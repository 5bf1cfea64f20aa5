package jdk.graal.compiler.nodes.graphbuilderconf;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A generated plugin for a method that carries a node intrinsic annotation.
 */
public abstract class GeneratedNodeIntrinsicInvocationPlugin extends InvocationPlugin {

    protected GeneratedNodeIntrinsicInvocationPlugin(String name, Type... argumentTypes) {
        super(name, argumentTypes);
    }

    /**
     * The annotation from which this plugin was generated.
     */
    public abstract Class<? extends Annotation> getSource();
}
