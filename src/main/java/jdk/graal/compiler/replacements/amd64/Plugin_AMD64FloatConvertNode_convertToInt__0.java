/*
 * Intrinsifies convertToInt(FloatConvert, float) while a graph is built. A constant first argument
 * becomes a FloatConvert, and an AMD64FloatConvertNode over the float is pushed as an int. A
 * non-constant one is handed to the convertToInt__0 replacement function for a later retry.
 */
package jdk.graal.compiler.replacements.amd64;

import java.lang.annotation.Annotation;

import jdk.graal.compiler.api.replacements.SnippetReflectionProvider;
import jdk.graal.compiler.core.common.calc.FloatConvert;
import jdk.graal.compiler.graph.Node;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedNodeIntrinsicInvocationPlugin;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.GraphBuilderContext;
import jdk.graal.compiler.nodes.graphbuilderconf.InvocationPlugin;
import jdk.vm.ci.meta.JavaKind;
import jdk.vm.ci.meta.ResolvedJavaMethod;

// @formatter:off
final class Plugin_AMD64FloatConvertNode_convertToInt__0 extends GeneratedNodeIntrinsicInvocationPlugin {

    @Override
    public boolean execute(GraphBuilderContext b,
            ResolvedJavaMethod targetMethod,
            InvocationPlugin.Receiver receiver,
            ValueNode[] args) {
        // If the plugin is disabled for this builder, false reports the call as not handled.
        if (!b.isPluginEnabled(this)) {
            return false;
        }
        if (!args[0].isConstant()) {
            // replacePlugin stores FUNCTION with the current arguments for a later attempt, and
            // true marks the call as handled now.
            if (b.shouldDeferPlugin(this)) {
                b.replacePlugin(this, targetMethod, args, PluginReplacementNode_AMD64FloatConvertNode_convertToInt__0.FUNCTION);
                return true;
            }
            // A non-constant kind is only expected where deferral is possible at all. The message
            // names the builder class and the argument.
            assert b.canDeferPlugin(this) : b.getClass().toString() + " " + args[0];
            return false;
        }
        FloatConvert arg0 = snippetReflection.asObject(FloatConvert.class, args[0].asJavaConstant());
        assert arg0 != null;
        ValueNode arg1 = args[1];
        AMD64FloatConvertNode node = new AMD64FloatConvertNode(arg0, arg1);
        b.addPush(JavaKind.Int, node);
        return true;
    }

    @Override
    public Class<? extends Annotation> getSource() {
        return Node.NodeIntrinsic.class;
    }

    private final SnippetReflectionProvider snippetReflection;

    Plugin_AMD64FloatConvertNode_convertToInt__0(GeneratedPluginInjectionProvider injection) {
        // The name and parameter types pick which overload this plugin matches.
        super("convertToInt", FloatConvert.class, float.class);
        this.snippetReflection = injection.getInjectedArgument(SnippetReflectionProvider.class);
    }
}
// @formatter:on
