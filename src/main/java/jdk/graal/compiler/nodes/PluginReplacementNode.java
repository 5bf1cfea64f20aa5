package jdk.graal.compiler.nodes;

import jdk.graal.compiler.core.common.type.Stamp;
import jdk.graal.compiler.graph.NodeInputList;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.GraphBuilderContext;

/**
 * Stands for a call whose plugin was deferred until its arguments are known.
 */
public final class PluginReplacementNode {

    /**
     * The generated completion of a deferred plugin.
     */
    public interface ReplacementFunction {
        /**
         * @return whether the plugin's node was added to {@code b}
         */
        boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args);
    }
}
