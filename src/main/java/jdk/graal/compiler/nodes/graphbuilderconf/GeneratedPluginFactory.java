package jdk.graal.compiler.nodes.graphbuilderconf;

/**
 * A generated factory that registers the invocation plugins of one class. Factories are found
 * with {@link java.util.ServiceLoader}.
 */
public interface GeneratedPluginFactory {
    void registerPlugins(InvocationPlugins plugins, GeneratedPluginInjectionProvider injection);
}
