package jdk.graal.compiler.nodes;

import jdk.graal.compiler.core.common.type.Stamp;
import jdk.graal.compiler.graph.NodeInputList;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.GraphBuilderContext;

/**
 * Stands for a call whose plugin was deferred until its arguments are known. The host sets the
 * arguments that have become known, then replaces the node by running its function.
 */
public final class PluginReplacementNode extends ValueNode {

    /**
     * The generated completion of a deferred plugin.
     */
    public interface ReplacementFunction {
        /**
         * @return whether the plugin's node was added to {@code b}
         */
        boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args);
    }

    private final Stamp stamp;
    private final NodeInputList<ValueNode> args;
    private final ReplacementFunction function;

    public PluginReplacementNode(Stamp stamp, ValueNode[] args, ReplacementFunction function) {
        this.stamp = stamp;
        this.args = new NodeInputList<>(args);
        this.function = function;
    }

    public NodeInputList<ValueNode> getArguments() {
        return args;
    }

    /**
     * Runs the function on the builder and injection provider that the host gives.
     *
     * @return whether the node was replaced
     */
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection) {
        return function.replace(b, injection, stamp, args);
    }

    @Override
    public String toString() {
        return "PluginReplacementNode(" + stamp + ", " + args + ")";
    }
}
