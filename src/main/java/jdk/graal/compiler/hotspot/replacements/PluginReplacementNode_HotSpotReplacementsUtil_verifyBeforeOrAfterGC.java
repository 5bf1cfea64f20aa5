/*
 * Evaluates HotSpotReplacementsUtil.verifyBeforeOrAfterGC while the graph is built and replaces
 * the call with its result. The boolean is taken from the injected GraalHotSpotVMConfig and turned
 * into an int constant, so code that branches on it sees a fixed 1 or 0 in the graph.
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
final class PluginReplacementNode_HotSpotReplacementsUtil_verifyBeforeOrAfterGC implements PluginReplacementNode.ReplacementFunction {
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_HotSpotReplacementsUtil_verifyBeforeOrAfterGC();

    @Override
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args) {
        // The config argument must be the null constant; the config actually used comes from the
        // injection provider.
        assert args.get(0).isNullConstant() : "Must be null constant " + args.get(0);
        GraalHotSpotVMConfig config = injection.getInjectedArgument(GraalHotSpotVMConfig.class);
        boolean result = HotSpotReplacementsUtil.verifyBeforeOrAfterGC(config);
        JavaConstant constant = JavaConstant.forInt(result ? 1 : 0);
        var node = ConstantNode.forConstant(constant, b.getMetaAccess(), b.getGraph());
        b.push(JavaKind.Int, node);
        // Returns true on every path that gets past the assertion.
        return true;
    }
}
