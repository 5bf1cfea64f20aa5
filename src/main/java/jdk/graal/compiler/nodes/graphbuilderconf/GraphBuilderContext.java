package jdk.graal.compiler.nodes.graphbuilderconf;

import jdk.graal.compiler.nodes.PluginReplacementNode;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.vm.ci.meta.JavaKind;
import jdk.vm.ci.meta.ResolvedJavaMethod;

/**
 * The graph builder as the invocation plugins see it.
 */
public interface GraphBuilderContext {

    boolean isPluginEnabled(GeneratedNodeIntrinsicInvocationPlugin plugin);

    /**
     * Whether a plugin whose arguments are not yet constant is replaced by a
     * {@link PluginReplacementNode} that completes it later.
     */
    boolean shouldDeferPlugin(GeneratedNodeIntrinsicInvocationPlugin plugin);

    boolean canDeferPlugin(GeneratedNodeIntrinsicInvocationPlugin plugin);

    /**
     * Adds a {@link PluginReplacementNode} that runs {@code replacementFunction} on
     * {@code args} later, in place of the call of {@code targetMethod}.
     */
    void replacePlugin(GeneratedNodeIntrinsicInvocationPlugin plugin, ResolvedJavaMethod targetMethod, ValueNode[] args, PluginReplacementNode.ReplacementFunction replacementFunction);

    /**
     * Adds {@code value} to the graph and pushes it on the stack as a value of {@code kind}.
     */
    void addPush(JavaKind kind, ValueNode value);
}
