/*
 * Finishes a deferred convertToInt(FloatConvert, float) call. The matching plugin hands over
 * FUNCTION when the conversion kind is not yet constant, and replace later retries the same work
 * on the stored arguments. The constant kind is turned into a FloatConvert through the injected
 * SnippetReflectionProvider, and an AMD64FloatConvertNode over the float value is pushed as an
 * int.
 */
package jdk.graal.compiler.replacements.amd64;

import jdk.graal.compiler.api.replacements.SnippetReflectionProvider;
import jdk.graal.compiler.core.common.calc.FloatConvert;
import jdk.graal.compiler.core.common.type.Stamp;
import jdk.graal.compiler.graph.NodeInputList;
import jdk.graal.compiler.nodes.PluginReplacementNode;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.GraphBuilderContext;
import jdk.graal.compiler.options.ExcludeFromJacocoGeneratedReport;
import jdk.vm.ci.meta.JavaKind;

// @formatter:off
@ExcludeFromJacocoGeneratedReport("deferred plugin support that is only called in libgraal")
final class PluginReplacementNode_AMD64FloatConvertNode_convertToInt__0 implements PluginReplacementNode.ReplacementFunction {
    /**
     * A single shared instance with no state, passed by the plugin to replacePlugin.
     */
    static PluginReplacementNode.ReplacementFunction FUNCTION = new PluginReplacementNode_AMD64FloatConvertNode_convertToInt__0();

    @Override
    public boolean replace(GraphBuilderContext b,
            GeneratedPluginInjectionProvider injection,
            Stamp stamp,
            NodeInputList<ValueNode> args) {
        // The kind is still not constant, so no node can be built and false reports that nothing
        // was replaced.
        if (!args.get(0).isConstant()) {
            return false;
        }

        FloatConvert arg0 = injection.getInjectedArgument(SnippetReflectionProvider.class).asObject(FloatConvert.class, args.get(0).asJavaConstant());
        assert arg0 != null;
        ValueNode arg1 = args.get(1);
        AMD64FloatConvertNode node = new AMD64FloatConvertNode(arg0, arg1);
        b.addPush(JavaKind.Int, node);
        return true;
    }
}
// @formatter:on
