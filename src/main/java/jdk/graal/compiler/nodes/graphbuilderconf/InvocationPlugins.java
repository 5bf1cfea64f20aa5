package jdk.graal.compiler.nodes.graphbuilderconf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jdk.vm.ci.meta.ResolvedJavaMethod;
import jdk.vm.ci.meta.Signature;

/**
 * The invocation plugins registered for a graph builder, kept under their declaring class.
 */
public class InvocationPlugins {

    private final Map<String, List<InvocationPlugin>> registrations = new HashMap<>();

    public void register(Class<?> declaringClass, InvocationPlugin plugin) {
        registrations.computeIfAbsent(declaringClass.getTypeName(), c -> new ArrayList<>()).add(plugin);
    }

    /**
     * Gets the plugin registered for the declaring class, name and parameter types of
     * {@code method}, or null if there is none.
     */
    public InvocationPlugin lookupInvocation(ResolvedJavaMethod method) {
        Signature signature = method.getSignature();
        for (InvocationPlugin plugin : registrations.getOrDefault(method.getDeclaringClass().toJavaName(), List.of())) {
            if (plugin.name.equals(method.getName()) && plugin.argumentTypes.length == signature.getParameterCount(false)) {
                int i = 0;
                while (i < plugin.argumentTypes.length && plugin.argumentTypes[i].getTypeName().equals(signature.getParameterType(i, null).toJavaName())) {
                    i++;
                }
                if (i == plugin.argumentTypes.length) {
                    return plugin;
                }
            }
        }
        return null;
    }
}
