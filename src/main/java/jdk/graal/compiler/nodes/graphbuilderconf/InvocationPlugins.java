package jdk.graal.compiler.nodes.graphbuilderconf;

import java.lang.reflect.Type;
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
        for (InvocationPlugin plugin : registrations.getOrDefault(method.getDeclaringClass().toJavaName(), List.of())) {
            if (plugin.name.equals(method.getName()) && hasParameterTypes(method.getSignature(), plugin.argumentTypes)) {
                return plugin;
            }
        }
        return null;
    }

    private static boolean hasParameterTypes(Signature signature, Type[] types) {
        if (signature.getParameterCount(false) != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (!types[i].getTypeName().equals(signature.getParameterType(i, null).toJavaName())) {
                return false;
            }
        }
        return true;
    }
}
