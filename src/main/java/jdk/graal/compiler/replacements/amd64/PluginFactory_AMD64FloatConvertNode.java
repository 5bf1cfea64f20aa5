/*
 * Registers four invocation plugins against AMD64FloatConvertNode, one for each pairing of
 * convertToInt or convertToLong with a float or double source. All four plugins get the same
 * injection provider, and each uses it to fetch its SnippetReflectionProvider.
 */
package jdk.graal.compiler.replacements.amd64;

import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginFactory;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.InvocationPlugins;

// @formatter:off
public class PluginFactory_AMD64FloatConvertNode implements GeneratedPluginFactory {
    /**
     * Each plugin's constructor passes its method name and parameter types to the superclass.
     * Those types are what tell the two overloads of each method apart.
     */
    @Override
    public void registerPlugins(InvocationPlugins plugins, GeneratedPluginInjectionProvider injection) {

        // AMD64FloatConvertNode.convertToInt (FloatConvert, float)
        plugins.register(AMD64FloatConvertNode.class, new Plugin_AMD64FloatConvertNode_convertToInt__0(injection));
        // AMD64FloatConvertNode.convertToInt (FloatConvert, double)
        plugins.register(AMD64FloatConvertNode.class, new Plugin_AMD64FloatConvertNode_convertToInt__1(injection));
        // AMD64FloatConvertNode.convertToLong (FloatConvert, float)
        plugins.register(AMD64FloatConvertNode.class, new Plugin_AMD64FloatConvertNode_convertToLong__2(injection));
        // AMD64FloatConvertNode.convertToLong (FloatConvert, double)
        plugins.register(AMD64FloatConvertNode.class, new Plugin_AMD64FloatConvertNode_convertToLong__3(injection));
    }
}
// @formatter:on
