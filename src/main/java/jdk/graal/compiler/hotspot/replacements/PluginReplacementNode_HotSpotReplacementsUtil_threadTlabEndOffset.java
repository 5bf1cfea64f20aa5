/*
 * Evaluates HotSpotReplacementsUtil.threadTlabEndOffset at graph-building time and replaces the
 * call with the resulting int constant. Inside replace the steps run in a fixed order: fetch the
 * injected config, compute the offset, wrap it as a JavaConstant, build a ConstantNode in the
 * current graph, then push it.
 */
package jdk.graal.compiler.hotspot.replacements;

import jdk.graal.compiler.core.common.type.Stamp;
import jdk.graal.compiler.graph.NodeInputList;
import jdk.graal.compiler.hotspot.GraalHotSpotVMConfig;
import jdk.graal.compiler.nodes.ConstantNode;
import jdk.graal.compiler.nodes.PluginReplacementNode;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.GraphBuilderContext;
import jdk.graal.compiler.options.ExcludeFromJacocoGeneratedReport;
import jdk.vm.ci.meta.JavaConstant;
import jdk.vm.ci.meta.JavaKind;

@ExcludeFromJacocoGeneratedReport("deferred plugin support that is only called in libgraal")
final class PluginReplacementNode_HotSpotReplacementsUtil_threadTlabEndOffset implements PluginReplacementNode.ReplacementFunction {
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_HotSpotReplacementsUtil_threadTlabEndOffset();

    @Override
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args) {
        assert args.get(0).isNullConstant() : "Must be null constant " + args.get(0);
        GraalHotSpotVMConfig config = injection.getInjectedArgument(GraalHotSpotVMConfig.class);
        // The offset depends only on the injected config, so every replacement made with the same
        // config folds to the same value.
        int result = HotSpotReplacementsUtil.threadTlabEndOffset(config);
        JavaConstant constant = JavaConstant.forInt(result);
        var node = ConstantNode.forConstant(constant, b.getMetaAccess(), b.getGraph());
        b.push(JavaKind.Int, node);
        // Returns true on every path that gets past the assertion.
        return true;
    }
}
