/*
 * Folds HotSpotReplacementsUtil.verifyOopBits into a long constant during graph building. Unlike
 * the int and boolean variants above, the value is wrapped with JavaConstant.forLong and pushed
 * with Long kind, so the full 64-bit value reaches the graph.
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
final class PluginReplacementNode_HotSpotReplacementsUtil_verifyOopBits implements PluginReplacementNode.ReplacementFunction {
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_HotSpotReplacementsUtil_verifyOopBits();

    @Override
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args) {
        assert args.get(0).isNullConstant() : "Must be null constant " + args.get(0);
        GraalHotSpotVMConfig config = injection.getInjectedArgument(GraalHotSpotVMConfig.class);
        // The bits are computed from the injected config; the call's null argument only marks the
        // config parameter.
        long result = HotSpotReplacementsUtil.verifyOopBits(config);
        JavaConstant constant = JavaConstant.forLong(result);
        var node = ConstantNode.forConstant(constant, b.getMetaAccess(), b.getGraph());
        // Long kind matches the forLong constant and the long return of verifyOopBits.
        b.push(JavaKind.Long, node);
        return true;
    }
}
