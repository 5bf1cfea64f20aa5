/*
 * Stand-in for a parameter of the method being built: a value that is not known while the graph
 * is built.
 */
package host;

import jdk.graal.compiler.nodes.ValueNode;

public final class ParameterNode extends ValueNode {

    private final int index;

    public ParameterNode(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "Parameter(" + index + ")";
    }
}
