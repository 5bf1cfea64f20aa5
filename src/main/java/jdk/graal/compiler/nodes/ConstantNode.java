/*
 * Holds a JVMCI constant known while the graph is built, overriding ValueNode so that isConstant
 * gives true and asJavaConstant gives the stored value instead of null.
 */
package jdk.graal.compiler.nodes;

import jdk.vm.ci.meta.JavaConstant;

/**
 * A value known while the graph is built.
 */
public final class ConstantNode extends ValueNode {

    private final JavaConstant value;

    public ConstantNode(JavaConstant value) {
        this.value = value;
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public JavaConstant asJavaConstant() {
        return value;
    }

    @Override
    public String toString() {
        return "Constant(" + value.toValueString() + ")";
    }
}
