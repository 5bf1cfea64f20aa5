/*
 * Substitutes a call to HotSpotReplacementsUtil.useStackLocking with the flag's value as a
 * constant int node. The flag is read through the injected config, encoded as 1 for true or 0 for
 * false, and pushed onto the builder's stack as the call's result.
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
final class PluginReplacementNode_HotSpotReplacementsUtil_useStackLocking implements PluginReplacementNode.ReplacementFunction {
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_HotSpotReplacementsUtil_useStackLocking();

    @Override
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args) {
        assert args.get(0).isNullConstant() : "Must be null constant " + args.get(0);
        // getInjectedArgument supplies the config the flag is computed from; the value of the
        // call's own argument is never read.
        GraalHotSpotVMConfig config = injection.getInjectedArgument(GraalHotSpotVMConfig.class);
        boolean result = HotSpotReplacementsUtil.useStackLocking(config);
        JavaConstant constant = JavaConstant.forInt(result ? 1 : 0);
        var node = ConstantNode.forConstant(constant, b.getMetaAccess(), b.getGraph());
        // Int kind, not Boolean, since the constant was built with forInt.
        b.push(JavaKind.Int, node);
        return true;
    }
}
