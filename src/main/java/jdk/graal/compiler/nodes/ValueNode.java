package jdk.graal.compiler.nodes;

import jdk.graal.compiler.graph.Node;
import jdk.vm.ci.meta.JavaConstant;

/**
 * A node that produces a value.
 */
public abstract class ValueNode extends Node {

    /**
     * Whether the value is known while the graph is built.
     */
    public boolean isConstant() {
        return false;
    }

    /**
     * The value of a constant node, or null.
     */
    public JavaConstant asJavaConstant() {
        return null;
    }
}
