/*
 * Stand-in for the graph builder that runs the plug-ins (not part of this code): it keeps what is
 * pushed, kind and node, in order, and is told whether plug-ins are enabled and whether it defers.
 * When it defers, it answers replacePlugin by pushing a PluginReplacementNode of the call's kind.
 */
package host;

import java.util.ArrayList;
import java.util.List;

import jdk.graal.compiler.core.common.type.Stamp;
import jdk.graal.compiler.nodes.PluginReplacementNode;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedNodeIntrinsicInvocationPlugin;
import jdk.graal.compiler.nodes.graphbuilderconf.GraphBuilderContext;
import jdk.vm.ci.meta.JavaKind;
import jdk.vm.ci.meta.ResolvedJavaMethod;

public final class HostGraphBuilder implements GraphBuilderContext {

    /**
     * A node pushed as a value of a kind.
     */
    public record Push(JavaKind kind, ValueNode node) {
        @Override
        public String toString() {
            return kind.getJavaName() + " " + node;
        }
    }

    public final List<Push> pushed = new ArrayList<>();
    private final boolean pluginsEnabled;
    private final boolean defers;

    public HostGraphBuilder(boolean pluginsEnabled, boolean defers) {
        this.pluginsEnabled = pluginsEnabled;
        this.defers = defers;
    }

    @Override
    public boolean isPluginEnabled(GeneratedNodeIntrinsicInvocationPlugin plugin) {
        return pluginsEnabled;
    }

    @Override
    public boolean shouldDeferPlugin(GeneratedNodeIntrinsicInvocationPlugin plugin) {
        return defers;
    }

    @Override
    public boolean canDeferPlugin(GeneratedNodeIntrinsicInvocationPlugin plugin) {
        return defers;
    }

    @Override
    public void replacePlugin(GeneratedNodeIntrinsicInvocationPlugin plugin, ResolvedJavaMethod targetMethod, ValueNode[] args, PluginReplacementNode.ReplacementFunction replacementFunction) {
        JavaKind kind = targetMethod.getSignature().getReturnKind();
        addPush(kind, new PluginReplacementNode(new Stamp(kind), args, replacementFunction));
    }

    @Override
    public void addPush(JavaKind kind, ValueNode value) {
        pushed.add(new Push(kind, value));
    }
}
