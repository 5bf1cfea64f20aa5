/*
 * Turns a call to HotSpotReplacementsUtil.threadPendingExceptionOffset into a constant node while
 * a method's graph is built. The injected GraalHotSpotVMConfig stands in for the call's null
 * argument. The offset is computed from that config at that moment, and the int result is pushed
 * where the call's return value would go.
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
final class PluginReplacementNode_HotSpotReplacementsUtil_threadPendingExceptionOffset implements PluginReplacementNode.ReplacementFunction {
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_HotSpotReplacementsUtil_threadPendingExceptionOffset();

    @Override
    public boolean replace(GraphBuilderContext b, GeneratedPluginInjectionProvider injection, Stamp stamp, NodeInputList<ValueNode> args) {
        // Holds only when the config argument is the null constant; that node is checked here and
        // never read for its value.
        assert args.get(0).isNullConstant() : "Must be null constant " + args.get(0);
        GraalHotSpotVMConfig config = injection.getInjectedArgument(GraalHotSpotVMConfig.class);
        int result = HotSpotReplacementsUtil.threadPendingExceptionOffset(config);
        JavaConstant constant = JavaConstant.forInt(result);
        var node = ConstantNode.forConstant(constant, b.getMetaAccess(), b.getGraph());
        // Int kind matches the int return of threadPendingExceptionOffset, so the builder's stack
        // holds a value of the type the call would have left.
        b.push(JavaKind.Int, node);
        return true;
    }
}
