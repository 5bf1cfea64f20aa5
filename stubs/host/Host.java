/*
 * Stand-in for the runtime that loads the generated plug-ins (not part of this code): it registers
 * what the factories found by ServiceLoader give, hands the plug-ins snippet reflection over
 * JVMCI's object constants, resolves methods and makes constants through JVMCI, and runs the
 * plug-in of a call.
 */
package host;

import java.util.ServiceLoader;

import jdk.graal.compiler.api.replacements.SnippetReflectionProvider;
import jdk.graal.compiler.nodes.ConstantNode;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginFactory;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.GraphBuilderContext;
import jdk.graal.compiler.nodes.graphbuilderconf.InvocationPlugins;
import jdk.vm.ci.hotspot.HotSpotConstantReflectionProvider;
import jdk.vm.ci.hotspot.HotSpotObjectConstant;
import jdk.vm.ci.meta.JavaConstant;
import jdk.vm.ci.meta.ResolvedJavaMethod;
import jdk.vm.ci.runtime.JVMCI;
import jdk.vm.ci.runtime.JVMCIBackend;

public final class Host implements GeneratedPluginInjectionProvider, SnippetReflectionProvider {

    public final InvocationPlugins plugins = new InvocationPlugins();
    private final JVMCIBackend backend = JVMCI.getRuntime().getHostJVMCIBackend();

    public Host() {
        for (GeneratedPluginFactory factory : ServiceLoader.load(GeneratedPluginFactory.class)) {
            factory.registerPlugins(plugins, this);
        }
    }

    public ResolvedJavaMethod resolve(Class<?> declaringClass, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        return backend.getMetaAccess().lookupJavaMethod(declaringClass.getDeclaredMethod(name, parameterTypes));
    }

    public ConstantNode constant(Object value) {
        return new ConstantNode(((HotSpotConstantReflectionProvider) backend.getConstantReflection()).forObject(value));
    }

    /**
     * Runs the plug-in registered for {@code method} on a call with {@code args}; returns whether
     * the call was handled.
     */
    public boolean invoke(GraphBuilderContext b, ResolvedJavaMethod method, ValueNode... args) {
        return plugins.lookupInvocation(method).execute(b, method, null, args);
    }

    @Override
    public <T> T getInjectedArgument(Class<T> type) {
        if (type != SnippetReflectionProvider.class) {
            throw new IllegalArgumentException("nothing to inject for " + type.getName());
        }
        return type.cast(this);
    }

    @Override
    public <T> T asObject(Class<T> type, JavaConstant constant) {
        return constant instanceof HotSpotObjectConstant ? ((HotSpotObjectConstant) constant).asObject(type) : null;
    }
}
