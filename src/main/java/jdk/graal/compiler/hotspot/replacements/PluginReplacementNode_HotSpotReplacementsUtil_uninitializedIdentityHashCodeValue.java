/*
 * Folds HotSpotReplacementsUtil.uninitializedIdentityHashCodeValue into an int constant during
 * graph building. replace checks that the config argument is a null placeholder and computes the
 * value from the injected GraalHotSpotVMConfig. It then pushes a ConstantNode, so the call's
 * result is fixed in the graph.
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
final class PluginReplacementNode_HotSpotReplacementsUtil_uninitializedIdentityHashCodeValue implements PluginReplacementNode.ReplacementFunction {
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_HotSpotReplacementsUtil_uninitializedIdentityHashCodeValue();

    @Override
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args) {
        assert args.get(0).isNullConstant() : "Must be null constant " + args.get(0);
        GraalHotSpotVMConfig config = injection.getInjectedArgument(GraalHotSpotVMConfig.class);
        int result = HotSpotReplacementsUtil.uninitializedIdentityHashCodeValue(config);
        // JavaConstant.forInt keeps the exact int, so a value such as -1 or 0 reaches the graph
        // unchanged.
        JavaConstant constant = JavaConstant.forInt(result);
        var node = ConstantNode.forConstant(constant, b.getMetaAccess(), b.getGraph());
        // Pushed as Int because the value comes from a method that returns int.
        b.push(JavaKind.Int, node);
        return true;
    }
}
