package jdk.graal.compiler.nodes.graphbuilderconf;

/**
 * Hands the generated plugins the values they are injected with, such as snippet reflection.
 */
public interface GeneratedPluginInjectionProvider {
    <T> T getInjectedArgument(Class<T> type);
}
