/*
 * Replaces a call to HotSpotReplacementsUtil.threadExceptionPcOffset with an int constant while
 * the graph is being built. replace takes the VM config from the injection provider rather than
 * from the call's null argument, evaluates the offset at that point, and pushes the resulting
 * constant node as the call's value.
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
final class PluginReplacementNode_HotSpotReplacementsUtil_threadExceptionPcOffset implements PluginReplacementNode.ReplacementFunction {
    /**
     * Holds no state, so this single instance serves every call site.
     */
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_HotSpotReplacementsUtil_threadExceptionPcOffset();

    @Override
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args) {
        // The config argument must be a null placeholder, since the value used is the config
        // injected on the next line.
        assert args.get(0).isNullConstant() : "Must be null constant " + args.get(0);
        GraalHotSpotVMConfig config = injection.getInjectedArgument(GraalHotSpotVMConfig.class);
        int result = HotSpotReplacementsUtil.threadExceptionPcOffset(config);
        JavaConstant constant = JavaConstant.forInt(result);
        var node = ConstantNode.forConstant(constant, b.getMetaAccess(), b.getGraph());
        b.push(JavaKind.Int, node);
        return true;
    }
}
